package ir.lorrilix.passenger.Map.mapController.osm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.k_2;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.b0;
import com.mapbox.mapboxsdk.maps.o_2;
import com.mapbox.mapboxsdk.maps.t;
import com.mapbox.mapboxsdk.r.a.j_2;
import com.mapbox.mapboxsdk.r.a.l_2;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.HostActivity;
import ir.lorrilix.passenger.application.App;

import java.util.List;

import main.app.core.base.controller.BaseMapController;
import main.app.core.map.model.GeoPoint;
import main.app.core.map.model.MapMarker;
import main.app.core.map.presenter.MapBoxPresenter;
import main.app.core.listener.MapCallback;

/**
 * The Mapbox counterpart. The presenter is created only inside the style-loaded callback, so
 * forwarding calls are no-ops until the style has loaded.
 */
public class OsmMapController<A extends HostActivity> extends BaseMapController<A> implements o_2.f, o_2.c,
        o_2.d, o_2.e, t {

    private l_2 mapBoxMap;
    @BindView(R.id.map)
    MapView map_view;
    private MapBoxPresenter controller;
    private View view;
    private String styleUrl;
    k_2 locationComponent;

    /**
     * Keeps the wrapper in mapBoxMap as well as returning it; a1 clears that field.
     */
    private l_2 createMapBoxController(o_2 map, b0 style) {
        mapBoxMap = new l_2(map_view, map, style);
        mapBoxMap.v(Boolean.TRUE);
        mapBoxMap.w(Boolean.TRUE);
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
        // Ready requires a presenter, its map, a non-null C() on that map, and n() returning true.
        if (controller != null && controller.getMap() != null)
            return controller.getMap().C() != null && controller.getMap().C().n();
        return false;
    }

    @Override
    protected void onViewBound(View view1) {
        super.onViewBound(view1);
        try {

            setUnbinder(ButterKnife.bind(this, view1));
            try {
                // An exception from this first call is swallowed so the rest of the setup still
                // runs.
                map_view.A(null);
            } catch (Exception e) {
            }
            if (getHostActivity() != null) {
                map_view.A(null);
                // Registers this controller, so u receives the map later. Without a host activity
                // nothing is registered.
                map_view.r(this);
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
        if (getController() != null) {
            return getController().getZoom();
        }
        return 17;
    }

    public void notifyReady() {
        if (!isReleased() && getMapListener() != null)
            getMapListener().onMapReady();
    }

    public void enableLocation(o_2 map) {
        // Only when the check on the application context passes
        try {
            // Location setup runs only when this check on the application context passes. Any
            // exception leaves the map usable, but the location component may be unset or only
            // partly configured.
            if (j.d.a.a.e.a.a(App.getInstance())) {
                locationComponent = map.v();

                locationComponent.q(com.mapbox.mapboxsdk.location.l_2.a(getHostActivity(), map.C()).a());

                locationComponent.N(true);

                locationComponent.Q(4);
            }
        } catch (Exception e) {
        }

    }

    public MapBoxPresenter getController() {
        return controller;
    }

    @Override
    protected void M0(Activity activity) {
        super.M0(activity);
        if (map_view != null)
            map_view.D();
    }

    public MapCallback getMapListener() {
        return ((MapCallback) getHostActivity());
    }

    @Override
    protected void O0(Activity activity) {
        super.O0(activity);
        if (map_view != null)
            map_view.E();
    }

    @Override
    protected void P0(Activity activity) {
        super.P0(activity);
        if (map_view != null)
            map_view.G();
    }

    @Override
    public void removePolyline(Object polyline) {
        if (controller != null) controller.removePolyline((j_2) polyline);

    }

    @Override
    protected void Q0(Activity activity) {
        super.Q0(activity);
        if (map_view != null)
            map_view.H();
    }

    @Override
    protected void R0(View view1) {
        super.R0(view1);
        // D() and E() are each called from two lifecycle hooks: E() from O0 and R0, D() from M0
        // and b1.
        if (map_view != null)
            map_view.E();
    }

    @Override
    public void setBottomPadding(int bottom, int duration) {
        if (controller != null) {
            controller.setBottomPadding(bottom, duration);
        }

    }

    @Override
    protected void a1(View view1) {
        super.a1(view1);
        if (map_view != null) {
            map_view.B();
            map_view = null;
        }
        if (controller != null) {
            controller.destroy();
        }
        controller = null;
        // mapBoxMap is cleared together with the presenter, so neither keeps the destroyed view.
        mapBoxMap = null;
    }

    @Override
    public void animateTo(GeoPoint point, int zoom) {
        if (controller != null) {
            controller.animateTo(new LatLng(point.latitude, point.longitude), zoom);
        }

    }

    @Override
    protected void b1(View view1) {
        super.b1(view1);
        if (map_view != null)
            map_view.D();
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
    public void j() {
        if (getMapListener() != null)
            getMapListener().onCameraIdle();
    }

    @Override
    public void k() {
        if (getMapListener() != null) {
            getMapListener().onCameraMove();
        }
    }

    @Override
    public void l() {
        if (controller != null)
            controller.onCameraChanged();
    }

    @Override
    public void m(int position) {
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
    public void u(o_2 map) {
        try {
            if (map != null) {
                // The style is requested asynchronously. In the callback, the presenter is built
                // first, then location is enabled, then onMapInitialized and onMapLoaded are sent,
                // in that order.
                b0.b builder = new b0.b();
                builder.f(styleUrl);
                map.l0(builder, new b0.c() {
                    @Override
                    public void a(b0 style) {
                        controller = new MapBoxPresenter(OsmMapController.this, createMapBoxController(map, style), map, F0(), primaryConfig, secondaryConfig);
                        enableLocation(map);
                        if (getMapListener() != null)
                            getMapListener().onMapInitialized();
                        if (getMapListener() != null) {
                            getMapListener().onMapLoaded();
                        }
                    }
                });
            }
            // This runs once l0 returns, which may be before the callback has created the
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
