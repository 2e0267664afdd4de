/*
 * Declares the injection entry point for a TravelListFragment's dependencies.
 */
package app.di2;

import app.travel.ui.TravelListFragment;

public interface TravelListInjector {
    void inject(TravelListFragment fragment);
}
