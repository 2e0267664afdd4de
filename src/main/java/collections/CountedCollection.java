/*
 * Abstract mutable collection whose final size() returns the subclass's count(), so subclasses
 * supply count and iterator and cannot override size.
 */
package collections;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class CountedCollection extends AbstractCollection implements Collection, KMutableCollection {
    public abstract int count();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }
}
