package view;

import android.graphics.Bitmap;

import geo.LatLng;
import map.MapOverlay;
import mapmodel.MarkerOptions;
import maps.MapControllerBase;

/**
 * The map fragment as the ride screen sees it: the base map calls plus moving car markers. The
 * default methods are the names the screen calls, passed on to the fragment's own.
 */
public interface MapView2 extends MapControllerBase {

    void moveCamera(MapOverlay markerModel, double rotation);

    void animateMarker(MapOverlay markerModel, double lat, double lng, double rotation);

    void removeMarker(MapOverlay markerModel);

    void showPosition(MapOverlay markerModel, double lat, double lng);

    default void rotateMarker(MapOverlay markerModel, double rotation) {
        moveCamera(markerModel, rotation);
    }

    default void placeMarker(MapOverlay markerModel, double lat, double lng) {
        showPosition(markerModel, lat, lng);
    }

    default void animateCamera(LatLng latLng) {
        moveCameraTo(latLng);
    }

    default void centerOn(LatLng latLng, int zoom) {
        centerMapOn(latLng, zoom);
    }

    default MarkerOptions createMarker(MarkerOptions marker, int pinResId) {
        return addMarker(marker, pinResId);
    }

    default MarkerOptions createMarkerWithBitmap(MarkerOptions marker, Bitmap bmp) {
        return addMarkerWithBitmap(marker, bmp);
    }
}
