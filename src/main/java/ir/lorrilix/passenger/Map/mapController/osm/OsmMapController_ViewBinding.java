/*
 * Sets OsmMapController.map_view to the Mapbox MapView with id R.id.map in the source view;
 * findRequiredViewAsType fails if that view is absent or of another type, and unbind nulls the
 * field again.
 */
package ir.lorrilix.passenger.Map.mapController.osm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;

import ir.lorrilix.passenger.R;

public class OsmMapController_ViewBinding implements Unbinder {
  private OsmMapController target;

  public OsmMapController_ViewBinding(OsmMapController target, View source) {
    this.target = target;

    target.map_view = Utils.findRequiredViewAsType(source, R.id.map, "field 'map_view'", MapView.class);
  }

  @Override
  public void unbind() {
    OsmMapController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_view = null;
  }
}
