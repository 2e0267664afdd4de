package collections;

import java.util.AbstractCollection;
import java.util.Collection;

import markers.CollectionMarker;

/**
 * Subclasses supply count(). The final size() always returns it.
 */
public abstract class CountedCollection extends AbstractCollection implements Collection, CollectionMarker {
    public abstract int count();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }
}
