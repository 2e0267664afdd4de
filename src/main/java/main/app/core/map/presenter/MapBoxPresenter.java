/*
 * Drives a loaded Mapbox map for an OsmMapController. The constructor registers the controller for
 * camera events and builds a LineManager on the controller's view and the map's style; markers are
 * symbols of the given SymbolManager, each drawn from a style image stored under the marker's id.
 * destroy unregisters the listeners, destroys both annotation managers and drops the map. Padding
 * state lives in PaddedMapPresenter, which calls applyPadding here.
 */
package main.app.core.map.presenter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import ir.lorrilix.passenger.Map.mapController.osm.OsmMapController;

import java.util.HashMap;
import java.util.List;

import main.app.core.map.model.GeoPoint;
import main.app.core.map.model.MapMarker;

/**
 * Does the map work of an OsmMapController on its loaded Mapbox map: camera, padding, markers
 * (symbols of the SymbolManager) and lines. The controller hears the map's camera events.
 */
public class MapBoxPresenter extends PaddedMapPresenter {
    private final OsmMapController<?> controller;
    private final SymbolManager symbolManager;
    private final LineManager lineManager;
    private MapboxMap map;
    /**
     * Maps an id to the symbol now shown for it; addMarker, clear and destroy keep it in step with
     * the SymbolManager.
     */
    private final HashMap<String, Symbol> markers = new HashMap<>();

    public MapBoxPresenter(OsmMapController<?> controller, SymbolManager symbolManager, MapboxMap map,
                           Activity activity, Object primaryConfig, Object secondaryConfig) {
        this.controller = controller;
        this.symbolManager = symbolManager;
        this.map = map;
        // The controller's view must be a MapView and the map's style must already be loaded,
        // since the line manager works on that style.
        lineManager = new LineManager((MapView) controller.getView(), map, map.getStyle());
        map.addOnCameraIdleListener(controller);
        map.addOnCameraMoveListener(controller);
        map.addOnCameraMoveStartedListener(controller);
        map.addOnCameraMoveCancelListener(controller);
    }

    public MapboxMap getMap() {
        return map;
    }

    @Override
    protected void applyPadding(int left, int top, int right, int bottom) {
        // Skipped once destroy has nulled the map, so a running padding animation stops touching
        // it.
        if (map != null) map.setPadding(left, top, right, bottom);
    }

    public GeoPoint getCenter() {
        LatLng target = map.getCameraPosition().target;
        return new GeoPoint(target.getLatitude(), target.getLongitude());
    }

    public float getZoom() {
        // Mapbox keeps zoom as a double; the cast narrows it to float for callers.
        return (float) map.getCameraPosition().zoom;
    }

    public void refresh() {
        // Only asks for a redraw; the camera stays where it is.
        map.triggerRepaint();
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
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), animTime);
    }

    // In fly mode the app drives the camera: the user's gestures are off.
    public void setFlyMode(boolean on_fly) {
        map.getUiSettings().setAllGesturesEnabled(!on_fly);
    }

    public void onCameraChanged() {
        controller.notifyHost();
    }

    public void addMarker(MapMarker marker, Bitmap img) {
        Symbol old = markers.remove(marker.id);
        // Deleting the old symbol first keeps one symbol per id.
        if (old != null) symbolManager.delete(old);
        // The bitmap is stored in the style under the marker id, replacing an earlier image of
        // that id, and the symbol refers to it by the same id.
        map.getStyle().addImage(marker.id, img);
        SymbolOptions options = new SymbolOptions()
                .withLatLng(new LatLng(marker.latitude, marker.longitude))
                .withIconImage(marker.id);
        if (marker.rotation != null) options.withIconRotate(marker.rotation);
        markers.put(marker.id, symbolManager.create(options));
    }

    // Slides the marker of the same id from where it stands to the marker's position.
    public void animateMarker(MapMarker marker, int animTime) {
        Symbol shown = markers.get(marker.id);
        // Ids never added, or dropped by clear, are ignored.
        if (shown == null) return;
        LatLng from = shown.getLatLng();
        // The heading is set at once; only the position moves over time.
        if (marker.rotation != null) shown.setIconRotate(marker.rotation);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animTime);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            // Linear step: going from (35.0, 51.0) toward (35.2, 51.4), fraction 0.25 gives
            // (35.05, 51.1).
            shown.setLatLng(new LatLng(from.getLatitude() + (marker.latitude - from.getLatitude()) * f,
                    from.getLongitude() + (marker.longitude - from.getLongitude()) * f));
            // A symbol's new position shows only after update is called, hence the call on every
            // frame.
            symbolManager.update(shown);
        });
        animator.start();
    }

    public void removePolyline(Line polyline) {
        lineManager.delete(polyline);
    }

    public void clear() {
        symbolManager.deleteAll();
        // Only the annotations of these two managers go; the style images added by addMarker stay
        // in the style.
        lineManager.deleteAll();
        markers.clear();
    }

    public void destroy() {
        map.removeOnCameraIdleListener(controller);
        map.removeOnCameraMoveListener(controller);
        map.removeOnCameraMoveStartedListener(controller);
        map.removeOnCameraMoveCancelListener(controller);
        // The SymbolManager comes from the caller but is destroyed here, so it may not be used
        // after destroy.
        symbolManager.onDestroy();
        lineManager.onDestroy();
        markers.clear();
        map = null;
    }
}
