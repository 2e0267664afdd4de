/*
 * Singleton ObjectFactory whose create allocates a new Footer each time it is called.
 */
package pool;

import factory.ObjectFactory;
import pooled.Footer;

public class FooterPool extends ObjectFactory {

    public static final FooterPool ourInstance = new FooterPool();

    public static FooterPool getInstance() {
        return ourInstance;
    }

    @Override
    public Footer create() {
        return new Footer();
    }
}
