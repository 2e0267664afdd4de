/*
 * Wraps a layout whose top-level view is itself a MapView, so rootView and mapView end up holding
 * the same object. inflate creates that view and passes it to bind, which casts it and builds the
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutResources;

import com.google.android.gms.maps.MapView;

public final class GoogleMapViewBinding implements ViewBinding {
    @NonNull
    public final MapView rootView;

    @NonNull
    public final MapView mapView;

    public GoogleMapViewBinding(@NonNull MapView rootView, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public MapView getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleMapViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater give the root the parent's layout
        // params; when attachToParent is true, parent must be non-null because the view is added
        // to it here.
        View root = inflater.inflate(LayoutResources.google_map_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleMapViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens: the root itself is the map, so a root that is not a MapView
        // throws ClassCastException on this cast.
        MapView mapView = (MapView) rootView;

        return new GoogleMapViewBinding((MapView) rootView, mapView);
    }
}
