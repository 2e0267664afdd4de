/*
 * Map interface that adds a lookup(key) method for implementers to define.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ObjectMap extends Map, KMappedMarker {
    Object lookup(Object key);
}
