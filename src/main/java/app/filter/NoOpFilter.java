/*
 * Provides a filter whose accept returns false, so it rejects every item, and a factory that
 * returns the shared instance.
 */
package app.filter;

import collection.ItemCollection;

public class NoOpFilter
        implements Filter {

    public static final NoOpFilter INSTANCE = new NoOpFilter();

    public static final FilterFactory factory = new NoOpFilterFactory();

    public static FilterFactory getFactory() {
        return factory;
    }

    @Override
    public boolean accept(Object item, Filter.Context context) {
        return false;
    }

    public static class NoOpFilterFactory
            implements FilterFactory {

        @Override
        public Filter create(ItemCollection collection, boolean filterState) {
            return INSTANCE;
        }
    }
}
