/*
 * Abstract mutable set whose final size() delegates to count(), so subclasses implement count
 * instead of size.
 */
package collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class CountedSet extends AbstractSet implements Set, KMutableSet {
    public abstract int count();

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return count();
    }
}
