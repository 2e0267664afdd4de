package main.app.core.map.model;

/**
 * A marker on the map, independent of the map library: where it stands and where it faces. The
 * map presenters keep the library's marker for each id.
 */
public class MapMarker {
    public String id;
    public double latitude;
    public double longitude;
    public Float rotation;
}
