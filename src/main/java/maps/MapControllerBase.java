/*
 * Map operations a screen calls on its map fragment, whatever map library backs it: camera moves,
 * markers, routes, padding and gestures all go through this interface.
 */
package maps;

import android.graphics.Bitmap;

import java.util.List;

import geo.LatLng;
import mapmodel.MarkerOptions;

/**
 * What a map screen asks of its map fragment (Mapbox or Google).
 */
public interface MapControllerBase {
    void moveCameraTo(LatLng latLng);

    void centerMapOn(LatLng latLng, int zoomLevel);

    void clearAll();

    boolean isMapReady();

    MarkerOptions addMarker(MarkerOptions markerOptions, int res);

    MarkerOptions addMarkerWithBitmap(MarkerOptions markerOptions, Bitmap markerImage);

    void removeMarkerView(Object marker);

    void setGesturesEnabled(boolean enabled);

    void resetMap();

    LatLng getCenter();

    float getZoomLevel();

    void drawRoute(List<LatLng> points, int topPadding, int bottomPadding);

    void stopAnimation();

    void setPadding(int left, int top, int right, int bottom);

    void notifyActivityBack();

    void onViewportChanged(int width, int height);

    /**
     * Both defaults only forward, so an implementation needs centerMapOn and moveCameraTo alone to
     * serve all four camera calls.
     */
    default void moveCamera(LatLng latLng, int zoom) {
        centerMapOn(latLng, zoom);
    }

    default void setCenter(LatLng latLng) {
        moveCameraTo(latLng);
    }
}
