/*
 * Declares how to create a Filter for an ItemCollection and a boolean flag.
 */
package app.filter;

import collection.ItemCollection;

public interface FilterFactory {

    Filter create(ItemCollection collection, boolean behavior);
}
