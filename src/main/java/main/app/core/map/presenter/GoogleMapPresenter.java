/*
 * Drives a GoogleMap for a GoogleMapController: the constructor registers the controller for the
 * map's camera and map-loaded events, and destroy removes those listeners and drops the map.
 * Markers are tracked by MapMarker id, so addMarker replaces and animateMarker moves the one
 * marker under that id, and clear empties the map and this table together. Padding goes through
 * PaddedMapPresenter, which stores it and calls applyPadding here.
 */
package main.app.core.map.presenter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import ir.lorrilix.passenger.Map.mapController.google.GoogleMapController;

import java.util.HashMap;
import java.util.List;

import main.app.core.map.model.GeoPoint;
import main.app.core.map.model.MapMarker;

/**
 * Does the map work of a GoogleMapController on its GoogleMap: camera, padding, markers and
 * polylines. The controller hears the map's camera events.
 */
public class GoogleMapPresenter extends PaddedMapPresenter {
    private final GoogleMapController<?> controller;
    private GoogleMap map;
    /**
     * Maps an id to the GoogleMap marker now shown for it; addMarker, clear and destroy keep it in
     * step with the map.
     */
    private final HashMap<String, Marker> markers = new HashMap<>();

    public GoogleMapPresenter(GoogleMapController<?> controller, GoogleMap map, Activity activity,
                              Object primaryConfig, Object secondaryConfig) {
        this.controller = controller;
        this.map = map;
        map.setOnCameraIdleListener(controller);
        map.setOnCameraMoveListener(controller);
        map.setOnCameraMoveStartedListener(controller);
        map.setOnCameraMoveCanceledListener(controller);
        map.setOnMapLoadedCallback(controller);
    }

    public GoogleMap getMap() {
        return map;
    }

    @Override
    protected void applyPadding(int left, int top, int right, int bottom) {
        // Skipped after destroy has set map to null, so a padding animation still running then
        // stops touching the map.
        if (map != null) map.setPadding(left, top, right, bottom);
    }

    public GeoPoint getCenter() {
        LatLng target = map.getCameraPosition().target;
        return new GeoPoint(target.latitude, target.longitude);
    }

    public float getZoom() {
        return map.getCameraPosition().zoom;
    }

    public void refresh() {
        // Re-applies the current camera position without animation.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(map.getCameraPosition()));
    }

    public void animateTo(LatLng point, int zoom) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, zoom));
    }

    public void moveTo(LatLng point) {
        map.moveCamera(CameraUpdateFactory.newLatLng(point));
    }

    public void fitBounds(List<GeoPoint> points, int padding, int animTime) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (GeoPoint point : points)
            builder.include(new LatLng(point.latitude, point.longitude));
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // points must not be empty; the null callback means nothing hears the end of the
        // animation.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), animTime, null);
    }

    // In fly mode the app drives the camera: the user's gestures are off.
    public void setFlyMode(boolean on_fly) {
        map.getUiSettings().setAllGesturesEnabled(!on_fly);
    }

    public void onCameraChanged() {
        controller.notifyHost();
    }

    public void addMarker(MapMarker marker, Bitmap img) {
        // Removing the old marker first keeps one marker per id; without it a repeated id would
        // leave the earlier marker on the map.
        Marker old = markers.remove(marker.id);
        if (old != null) old.remove();
        // A centre anchor and a flat icon make the marker turn about its middle and lie on the
        // map, so its rotation reads as a heading.
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(marker.latitude, marker.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(img))
                .anchor(0.5f, 0.5f)
                .flat(true);
        if (marker.rotation != null) options.rotation(marker.rotation);
        markers.put(marker.id, map.addMarker(options));
    }

    // Slides the marker of the same id from where it stands to the marker's position.
    public void animateMarker(MapMarker marker, int animTime) {
        Marker shown = markers.get(marker.id);
        // An id never added, or dropped by clear, is ignored.
        if (shown == null) return;
        LatLng from = shown.getPosition();
        // The heading jumps at once; only the position is animated.
        if (marker.rotation != null) shown.setRotation(marker.rotation);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animTime);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            // Linear step from the start point: moving from (35.0, 51.0) to (35.2, 51.4), fraction
            // 0.5 gives (35.1, 51.2).
            shown.setPosition(new LatLng(from.latitude + (marker.latitude - from.latitude) * f,
                    from.longitude + (marker.longitude - from.longitude) * f));
        });
        animator.start();
    }

    public void removePolyline(Polyline polyline) {
        polyline.remove();
    }

    public void clear() {
        // GoogleMap.clear also removes polylines and other shapes; the id table is emptied too, as
        // every marker in it is gone.
        map.clear();
        markers.clear();
    }

    public void destroy() {
        map.setOnCameraIdleListener(null);
        map.setOnCameraMoveListener(null);
        map.setOnCameraMoveStartedListener(null);
        map.setOnCameraMoveCanceledListener(null);
        map.setOnMapLoadedCallback(null);
        markers.clear();
        // Only applyPadding checks for null, so no other call may follow destroy.
        map = null;
    }
}
