/*
 * Singleton ObjectFactory whose create allocates a new ViewEntry each time it is called.
 */
package pool;

import factory.ObjectFactory;
import pooled.ViewEntry;

public class ViewPool extends ObjectFactory {

    public static final ViewPool ourInstance = new ViewPool();

    public static ViewPool getInstance() {
        return ourInstance;
    }

    @Override
    public ViewEntry create() {
        return new ViewEntry();
    }
}
