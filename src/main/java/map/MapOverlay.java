package map;

import android.animation.ValueAnimator;
import android.os.Handler;

import geo.LatLng;
import mapmodel.MarkerOptions;

/**
 * A moving marker (a car): a pin with a heading whose moves are animated.
 */
public class MapOverlay extends MarkerOptions {
    public float rotation;
    public ValueAnimator animator;
    public Handler handler;
    public Runnable runnable;
    public boolean rotationApplied;

    public MapOverlay(String title, double lat, double lng) {
        this(title, lat, lng, 0f);
    }

    public MapOverlay(String title, double lat, double lng, float rotation) {
        super(title, lat, lng);
        this.rotation = rotation;
    }

    /**
     * The point at fraction v of the straight line from (fromLat, fromLng) to (toLat, toLng).
     */
    public LatLng getInterpolate(float v, double fromLat, double fromLng, double toLat, double toLng) {
        return new LatLng(fromLat + (toLat - fromLat) * v, fromLng + (toLng - fromLng) * v);
    }

    public void updateLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Stops any move in progress and forgets the map's annotation.
     */
    public void remove() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler = null;
        runnable = null;
        marker = null;
    }
}
