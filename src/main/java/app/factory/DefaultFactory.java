/*
 * Concrete factory whose create returns a new FactoryProduct on every call.
 */
package app.factory;

import e3.BaseFactory;

import t2.FactoryProduct;

public class DefaultFactory extends BaseFactory {
    @Override
    public FactoryProduct create() {
        return new FactoryProduct();
    }
}
