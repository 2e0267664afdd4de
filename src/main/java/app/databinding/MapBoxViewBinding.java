/*
 * Wraps a layout whose root is itself a Mapbox MapView, so bind needs no child lookups and the
 * rootView and mapView fields hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mapbox.maps.MapView;

import app.resources.LayoutResources;

public final class MapBoxViewBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView mapView;

  public MapBoxViewBinding(@NonNull MapView rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent by hand only when attachToParent is true.
    View root = inflater.inflate(LayoutResources.map_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBoxViewBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException whose message is rootView before any cast
    // is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a MapView.
    MapView mapView = (MapView) rootView;

    return new MapBoxViewBinding((MapView) rootView, mapView);
  }
}
