/*
 * Declares the injection entry point for a TravelOptionsFragment's dependencies.
 */
package app.di2;

import app.city.select.TravelOptionsFragment;

public interface TravelOptionsInjector {
    void inject(TravelOptionsFragment object);
}
