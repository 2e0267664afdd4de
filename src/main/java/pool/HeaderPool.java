/*
 * Singleton ObjectFactory whose create allocates a new Header each time it is called.
 */
package pool;

import factory.ObjectFactory;
import pooled.Header;

public class HeaderPool extends ObjectFactory {

    public static final HeaderPool ourInstance = new HeaderPool();

    public static HeaderPool getInstance() {
        return ourInstance;
    }

    @Override
    public Header create() {
        return new Header();
    }
}
