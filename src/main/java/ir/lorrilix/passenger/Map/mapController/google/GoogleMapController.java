/*
 * Shows a Google map in a controller view and adapts the base map-controller calls to it.
 * onViewBound binds map_view, creates the MapView and asks for the map asynchronously. The map
 * then arrives in onMapReady, which builds the GoogleMapPresenter that all drawing and camera
 * calls go through. The activity's start, resume, pause and stop hooks are passed on to the
 * MapView, and onDestroyView destroys and nulls both the MapView and the presenter. Camera and
 * load events go to the host activity, which is cast to MapCallback and so must implement it.
 */
package ir.lorrilix.passenger.Map.mapController.google;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.HostActivity;
import ir.lorrilix.passenger.application.App;

import java.util.List;

import main.app.core.base.controller.BaseMapController;
import main.app.core.map.model.GeoPoint;
import main.app.core.map.model.MapMarker;
import main.app.core.map.presenter.GoogleMapPresenter;
import main.app.core.listener.MapCallback;

/**
 * Shows a Google MapView and forwards every map call to a GoogleMapPresenter. Until onMapReady receives a
 * non-null map, each forwarding method does nothing or returns null or a default.
 */
public class GoogleMapController<A extends HostActivity> extends BaseMapController<A> implements OnMapReadyCallback,
        GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnCameraIdleListener {
    /**
     * This is null before the map arrives in onMapReady and again after onDestroyView, so every use checks it first.
     */
    private GoogleMapPresenter controller;
    /**
     * Filled by GoogleMapController_ViewBinding from the view with id R.id.map and set to null in
     * onDestroyView, so each lifecycle hook checks it before use.
     */
    @BindView(R.id.map)
    MapView map_view;
    private View view;

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (controller != null) {
            controller.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public GeoPoint getMapCenter() {
        if (controller != null) {
            return controller.getCenter();
        }
        return null;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.google_map_view, container, false);
        return view;
    }

    @Override
    public boolean isMapReady() {
        // Returns false before onMapReady has built the presenter and after onDestroyView has
        // cleared it.
        if (controller != null)
            return controller.getMap() != null;
        return false;
    }

    @Override
    protected void onViewBound(View view1) {
        super.onViewBound(view1);
        // Any exception from binding, map creation or initialization is caught here; map_view or
        // controller then stay unset, and the forwarding methods do nothing.
        try {
            setUnbinder(ButterKnife.bind(this, view1));
            try {
                // Passing null gives the MapView no saved state, so it starts fresh each time the
                // view is bound; a failure here still lets the later steps run.
                map_view.onCreate(null);
            } catch (Exception e) {
            }
            // With no host activity, no map callback is registered, so onMapReady is never called and
            // controller stays null.
            if (getHostActivity() != null) {
                MapsInitializer.initialize(getHostActivity());

                map_view.getMapAsync(this);
                // onResume() runs here only when the preference allows it; otherwise it runs from onActivityResumed.
                if (App.getInstance().getPrefs().isMapResumeEnabled()) {
                    map_view.onResume();
                }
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
        if (controller != null) {
            return controller.getZoom();
        }
        // Zoom level 17 is returned while no presenter exists.
        return 17;
    }

    /**
     * Tells the host activity the map is ready, unless this controller is already released or has
     * no host activity.
     */
    public void notifyReady() {
        if (!isReleased() && getMapListener() != null)
            getMapListener().onMapReady();
    }


    public MapCallback getMapListener() {
        // A null host casts to null, which is why each caller checks the result; a host that does
        // not implement MapCallback throws ClassCastException here.
        return ((MapCallback) getHostActivity());
    }

    @Override
    protected void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        try {
            if (map_view != null) {
                map_view.onPause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        if (map_view != null)
            map_view.onResume();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        if (map != null) {
            // The presenter is given this controller, the map, the activity, and the primaryConfig
            // and secondaryConfig fields from the base class.
            controller = new GoogleMapPresenter(this, map, getActivity(), primaryConfig, secondaryConfig);
            // The host hears onMapInitialized first and onMapReady second, through notifyReady
            // below.
            if (getMapListener() != null)
                getMapListener().onMapInitialized();
        }
        // Runs even when map is null, so the host can receive onMapReady while isMapReady still
        // returns false.
        notifyReady();
    }

    @Override
    protected void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        try {
            if (map_view != null) {
                map_view.onStart();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void removePolyline(Object polyline) {
        // When a presenter exists, the argument must be a Google Maps Polyline; any other type
        // throws ClassCastException on the cast.
        if (controller != null) controller.removePolyline((com.google.android.gms.maps.model.Polyline) polyline);
    }

    @Override
    protected void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        if (map_view != null)
            map_view.onStop();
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
            // The MapView is destroyed before its reference is dropped; afterwards the lifecycle
            // hooks see null and skip it.
            map_view.onDestroy();
            map_view = null;
        }
        if (controller != null) {
            // The presenter is released, and nulling it returns every forwarding method to its
            // do-nothing branch.
            controller.destroy();
        }
        controller = null;
    }

    @Override
    public void animateTo(GeoPoint point, int zoom) {
        if (controller != null) {
            controller.animateTo(new LatLng(point.latitude, point.longitude), zoom);
        }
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
        if (controller != null) {
            controller.fitBounds(allLatLng, padding, animTime);
        }
    }

    @Override
    public void onCameraIdle() {
        // Camera idle, move and move-start events go to the host activity even before a presenter
        // exists.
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
        // Cancellation is the one camera event handled by the presenter instead of the host
        // activity.
        if (controller != null) {
            controller.onCameraChanged();
        }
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
        // Returns the same marker it was given once the presenter has added it, or null while the
        // map is not ready, so callers can tell the two cases apart.
        if (controller != null) {
            controller.addMarker(b, img);
            return b;
        }
        return null;
    }

    @Override
    public void q() {
    }

    @Override
    public void onMapLoaded() {
        if (getMapListener() != null)
            getMapListener().onMapLoaded();
    }

    @Override
    public void notifyHost() {
        if (getHostActivity() != null) {
            ((HostActivity) getHostActivity()).onMapControllerEvent();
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
