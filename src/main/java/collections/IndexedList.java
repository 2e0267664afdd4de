/*
 * Abstract mutable list that routes the final size() to count() and the final remove(int) to
 * removeAt. remove(Object) is left as inherited, so subclasses implement count, removeAt and
 * element access.
 */
package collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class IndexedList extends AbstractList implements List, KMutableList {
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
