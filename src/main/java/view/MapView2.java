package view;

import controller.MapControllerBase;
import map.MapOverlay;

/**
 * Map callbacks; each takes a MapOverlay position plus camera values.
 */
public interface MapView2 extends MapControllerBase {

    void moveCamera(MapOverlay position, double pZoom);

    void drawRoute(MapOverlay position, double bearing, double tilt, double pZoom);

    void addMarker(MapOverlay position);

    void showPosition(MapOverlay position, double zoom, double tilt);
}
