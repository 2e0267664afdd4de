package collections;

import java.util.AbstractList;
import java.util.List;

import markers.ListMarker;

/**
 * Subclasses implement count() and removeAt(). The final size() and remove(int) always forward to
 * them.
 */
public abstract class IndexedList extends AbstractList implements List, ListMarker {
    public abstract int count();

    public abstract Object removeAt(int index);

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return count();
    }
}
