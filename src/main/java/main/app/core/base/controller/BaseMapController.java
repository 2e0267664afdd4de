/*
 * Base for Conductor controllers that show a map. onCreateView builds the view through the
 * subclass's inflateView and then runs onViewBound, which marks the controller as not released,
 * and onDestroyView marks it released again, so isReleased tells whether a live view is bound. A
 * binding handed over through setUnbinder is unbound only in onDestroy.
 */
package main.app.core.base.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;

import java.util.List;

import main.app.core.map.model.GeoPoint;
import main.app.core.map.model.MapMarker;

/**
 * Base of the map controllers: builds the view through inflateView and onViewBound, keeps the
 * view binding until the controller is destroyed, and declares the map calls a host makes.
 */
public abstract class BaseMapController<A extends Activity> extends Controller {
    // Handed to the map presenter as it is built.
    protected Object primaryConfig, secondaryConfig;
    private Unbinder unbinder;
    /**
     * False from onViewBound until onDestroyView; it is also false before any view has been built.
     */
    private boolean released;

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                                @Nullable Bundle savedViewState) {
        // onViewBound runs on the freshly inflated view before Conductor receives it, so
        // subclasses can bind widgets there.
        View view = inflateView(inflater, container);
        onViewBound(view);
        return view;
    }

    /**
     * Subclasses that override this must call super, or released keeps the true left by an earlier
     * onDestroyView.
     */
    protected void onViewBound(View view) {
        released = false;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * The cast is unchecked: a host that is not an A fails with ClassCastException where the
     * result is used, and the result is null while no activity is attached.
     */
    @SuppressWarnings("unchecked")
    public A getHostActivity() {
        return (A) getActivity();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        released = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after unbinding so unbind runs at most once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract void setPadding(int left, int top, int right, int bottom);

    public abstract GeoPoint getMapCenter();

    public abstract boolean isMapReady();

    public abstract void refreshMap();

    public abstract float getZoom();

    public abstract void removePolyline(Object polyline);

    public abstract void setBottomPadding(int bottom, int duration);

    public abstract void animateTo(GeoPoint point, int zoom);

    public abstract void setFlyMode(boolean on_fly);

    public abstract void clearMap();

    public abstract void fitBounds(List<GeoPoint> allLatLng, int padding, int animTime);

    public abstract void moveTo(GeoPoint point);

    public abstract MapMarker addMarker(MapMarker marker, Bitmap img);

    public abstract MapMarker animateMarker(MapMarker marker, int animTime);

    public abstract void q();

    public abstract void notifyHost();
}
