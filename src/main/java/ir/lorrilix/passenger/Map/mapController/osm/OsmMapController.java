/*
 * Shows a Mapbox map in a controller view and adapts the base map-controller calls to it.
 * onViewBound binds map_view and registers for the map, and onMapReady then loads a style. The
 * SymbolManager and MapBoxPresenter are built only inside the style-loaded callback, which also
 * turns on location and tells the host the map is initialized and loaded. The MapView is started,
 * resumed, paused and stopped from the activity hooks, and is also resumed on attach and paused on
 * detach. onDestroyView destroys it and nulls the presenter and symbol manager; until the
 * presenter exists, each map call does nothing or returns null or a default.
 */
package ir.lorrilix.passenger.Map.mapController.osm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.HostActivity;
import ir.lorrilix.passenger.application.App;

import java.util.List;

import main.app.core.base.controller.BaseMapController;
import main.app.core.map.model.GeoPoint;
import main.app.core.map.model.MapMarker;
import main.app.core.map.presenter.MapBoxPresenter;
import main.app.core.listener.MapCallback;

public class OsmMapController<A extends HostActivity> extends BaseMapController<A> implements MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveCanceledListener,
        MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveStartedListener, OnMapReadyCallback {

    /**
     * The SymbolManager built in createMapBoxController and passed to the presenter; null before
     * the style loads and after onDestroyView.
     */
    private SymbolManager mapBoxMap;
    @BindView(R.id.map)
    MapView map_view;
    /**
     * Null until the style-loaded callback in onMapReady runs and again after onDestroyView, so
     * every forwarding method checks it.
     */
    private MapBoxPresenter controller;
    private View view;
    private String styleUrl;
    /**
     * Set by enableLocation only when location permissions are granted; otherwise it stays null.
     */
    LocationComponent locationComponent;

    /**
     * Keeps the wrapper in mapBoxMap as well as returning it; onDestroyView clears that field.
     */
    private SymbolManager createMapBoxController(MapboxMap map, Style style) {
        mapBoxMap = new SymbolManager(map_view, map, style);
        // With overlap allowed and placement ignored, marker icons are drawn even where they
        // collide with other symbols.
        mapBoxMap.setIconAllowOverlap(Boolean.TRUE);
        mapBoxMap.setIconIgnorePlacement(Boolean.TRUE);
        return mapBoxMap;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (controller != null) {
            controller.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public GeoPoint getMapCenter() {
        if (controller != null)
            return controller.getCenter();
        return null;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.map_box_view, container, false);
        return view;
    }

    @Override
    public boolean isMapReady() {
        // Ready requires a presenter, its map, a non-null style on that map, and the style fully loaded.
        if (controller != null && controller.getMap() != null)
            return controller.getMap().getStyle() != null && controller.getMap().getStyle().isFullyLoaded();
        return false;
    }

    @Override
    protected void onViewBound(View view1) {
        super.onViewBound(view1);
        try {

            setUnbinder(ButterKnife.bind(this, view1));
            try {
                // Passing null gives the MapView no saved state; a failure here still lets the
                // registration below run.
                map_view.onCreate(null);
            } catch (Exception e) {
            }
            if (getHostActivity() != null) {
                map_view.onCreate(null);
                // Registers this controller, so onMapReady receives the map later. Without a host activity
                // nothing is registered.
                map_view.getMapAsync(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void refreshMap() {
        if (controller != null)
            controller.refresh();
    }

    @Override
    public float getZoom() {
        // getController returns the same field, so this is the same null check as in the other
        // methods.
        if (getController() != null) {
            return getController().getZoom();
        }
        // Zoom level 17 is returned while no presenter exists.
        return 17;
    }

    public void notifyReady() {
        // Skipped once this controller is released or when there is no host activity.
        if (!isReleased() && getMapListener() != null)
            getMapListener().onMapReady();
    }

    public void enableLocation(MapboxMap map) {
        // Only when the check on the application context passes
        try {
            // Permission is checked against the application context, while activation below uses
            // the host activity.
            if (PermissionsManager.areLocationPermissionsGranted(App.getInstance())) {
                locationComponent = map.getLocationComponent();

                // Activation needs the map's style, which is why this runs only from the
                // style-loaded callback.
                locationComponent.activateLocationComponent(LocationComponentActivationOptions.builder(getHostActivity(), map.getStyle()).build());

                locationComponent.setLocationComponentEnabled(true);

                // COMPASS mode draws the user location together with the device heading.
                locationComponent.setRenderMode(RenderMode.COMPASS);
            }
        } catch (Exception e) {
        }

    }

    public MapBoxPresenter getController() {
        return controller;
    }

    @Override
    protected void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        if (map_view != null)
            map_view.onPause();
    }

    public MapCallback getMapListener() {
        // A null host casts to null, which callers check; a host that does not implement
        // MapCallback throws ClassCastException.
        return ((MapCallback) getHostActivity());
    }

    @Override
    protected void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        if (map_view != null)
            map_view.onResume();
    }

    @Override
    protected void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        if (map_view != null)
            map_view.onStart();
    }

    @Override
    public void removePolyline(Object polyline) {
        // When a presenter exists, the argument must be a Mapbox annotation Line, or the cast
        // throws.
        if (controller != null) controller.removePolyline((Line) polyline);

    }

    @Override
    protected void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        if (map_view != null)
            map_view.onStop();
    }

    @Override
    protected void onAttach(View view1) {
        super.onAttach(view1);
        // onPause() and onResume() are each called from two lifecycle hooks: onResume() from
        // onActivityResumed and onAttach, onPause() from onActivityPaused and onDetach.
        if (map_view != null)
            map_view.onResume();
    }

    @Override
    public void setBottomPadding(int bottom, int duration) {
        if (controller != null) {
            controller.setBottomPadding(bottom, duration);
        }

    }

    @Override
    protected void onDestroyView(View view1) {
        super.onDestroyView(view1);
        if (map_view != null) {
            // Destroyed before the reference is dropped; the lifecycle hooks then see null and
            // skip the view.
            map_view.onDestroy();
            map_view = null;
        }
        if (controller != null) {
            // After the presenter is released, both it and the SymbolManager are nulled, so no
            // call reaches the destroyed map.
            controller.destroy();
        }
        controller = null;
        mapBoxMap = null;
    }

    @Override
    public void animateTo(GeoPoint point, int zoom) {
        if (controller != null) {
            controller.animateTo(new LatLng(point.latitude, point.longitude), zoom);
        }

    }

    @Override
    protected void onDetach(View view1) {
        super.onDetach(view1);
        if (map_view != null)
            map_view.onPause();
    }

    @Override
    public void setFlyMode(boolean on_fly) {
        if (controller != null) {
            controller.setFlyMode(on_fly);
        }

    }

    @Override
    public void clearMap() {
        if (controller != null) {
            controller.clear();
        }

    }

    @Override
    public void fitBounds(List<GeoPoint> allLatLng, int padding, int animTime) {
        if (controller != null)
            controller.fitBounds(allLatLng, padding, animTime);

    }

    @Override
    public void onCameraIdle() {
        if (getMapListener() != null)
            getMapListener().onCameraIdle();
    }

    @Override
    public void onCameraMove() {
        if (getMapListener() != null) {
            getMapListener().onCameraMove();
        }
    }

    @Override
    public void onCameraMoveCanceled() {
        // Cancellation is the one camera event handled by the presenter rather than the host.
        if (controller != null)
            controller.onCameraChanged();
    }

    @Override
    public void onCameraMoveStarted(int position) {
        if (getMapListener() != null)
            getMapListener().onCameraMoveStarted();
    }

    @Override
    public void moveTo(GeoPoint point) {
        if (controller != null) {
            controller.moveTo(new LatLng(point.latitude, point.longitude));
        }
    }

    @Override
    public MapMarker addMarker(MapMarker b, Bitmap img) {
        if (controller != null) {
            // Returns the marker it was given once it is added, or null while no presenter exists.
            controller.addMarker(b, img);
            return b;
        }
        return null;
    }

    @Override
    public void q() {

    }

    @Override
    public void notifyHost() {
        if (getHostActivity() != null)
            ((HostActivity) getHostActivity()).onMapControllerEvent();
    }

    @Override
    public void onMapReady(MapboxMap map) {
        // An exception thrown before notifyReady is caught here and also skips that notification.
        try {
            if (map != null) {
                Style.Builder builder = new Style.Builder();
                // Falls back to the stored style when none was set
                builder.fromUri(styleUrl != null ? styleUrl : App.getInstance().getPrefs().getMapStyle());
                // The style loads asynchronously, and everything that needs it waits for
                // onStyleLoaded.
                map.setStyle(builder, new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        // The presenter receives this controller, the SymbolManager built on the
                        // loaded style, the map, the activity and the two configs from the base
                        // class.
                        controller = new MapBoxPresenter(OsmMapController.this, createMapBoxController(map, style), map, getActivity(), primaryConfig, secondaryConfig);
                        // Location is enabled only after the presenter exists and the style is
                        // loaded.
                        enableLocation(map);
                        // The host hears onMapInitialized and then onMapLoaded back to back; here
                        // the loaded event comes from this callback, not from a separate load
                        // listener.
                        if (getMapListener() != null)
                            getMapListener().onMapInitialized();
                        if (getMapListener() != null) {
                            getMapListener().onMapLoaded();
                        }
                    }
                });
            }
            // This runs once setStyle returns, which may be before the callback has created the
            // presenter. onMapReady can therefore come while isMapReady is false.
            notifyReady();
        } catch (Exception e) {
        }
    }

    @Override
    public MapMarker animateMarker(MapMarker b, int animTime) {
        if (controller != null) {
            controller.animateMarker(b, animTime);
            return b;
        }
        return null;
    }
}
