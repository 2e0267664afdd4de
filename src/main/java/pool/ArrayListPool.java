/*
 * Singleton ListFactory whose createList returns a new ArrayList with the requested initial
 * capacity and whose create returns a new ArrayListEntry. Each call allocates a fresh object.
 */
package pool;

import factory.ListFactory;
import pooled.ArrayListEntry;

import java.util.ArrayList;
import java.util.List;

public class ArrayListPool implements ListFactory {

    public static final ArrayListPool ourInstance = new ArrayListPool();

    public static ArrayListPool getInstance() {
        return ourInstance;
    }

    @Override
    public List createList(int pSize) {
        return new ArrayList<>(pSize);
    }

    @Override
    public ArrayListEntry create() {
        return new ArrayListEntry();
    }
}
