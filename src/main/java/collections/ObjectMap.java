package collections;

import java.util.Map;

import markers.MapMarker;

/**
 * A Map that also exposes lookup(key) alongside the inherited Map methods.
 */
public interface ObjectMap extends Map, MapMarker {
    Object lookup(Object key);
}
