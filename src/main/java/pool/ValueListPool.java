/*
 * Singleton ListFactory whose createList returns a new ArrayList with the requested initial
 * capacity and whose create returns a new ValueListEntry. Each call allocates a fresh object.
 */
package pool;

import factory.ListFactory;
import pooled.ValueListEntry;

import java.util.ArrayList;
import java.util.List;

public class ValueListPool implements ListFactory {

    public static final ValueListPool ourInstance = new ValueListPool();

    public static ValueListPool getInstance() {
        return ourInstance;
    }

    @Override
    public List createList(int pSize) {
        return new ArrayList<>(pSize);
    }

    @Override
    public ValueListEntry create() {
        return new ValueListEntry();
    }
}
