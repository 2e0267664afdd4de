/*
 * Singleton ListFactory whose createList returns a new ArrayList with the requested initial
 * capacity and whose create returns a new ItemListEntry. Each call allocates a fresh object.
 */
package pool;

import factory.ListFactory;
import pooled.ItemListEntry;

import java.util.ArrayList;
import java.util.List;

public class ItemListPool implements ListFactory {

    public static final ItemListPool ourInstance = new ItemListPool();

    public static ItemListPool getInstance() {
        return ourInstance;
    }

    @Override
    public List createList(int pSize) {
        return new ArrayList<>(pSize);
    }

    @Override
    public ItemListEntry create() {
        return new ItemListEntry();
    }
}
