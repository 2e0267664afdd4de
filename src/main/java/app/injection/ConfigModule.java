/*
 * Holds one TripDetailFragment set at construction and hands back that same instance from
 * getConfig on every call.
 */
package app.injection;

import app.travel.ui.TripDetailFragment;

public class ConfigModule {

    public final TripDetailFragment tripDetailFragment;

    public ConfigModule(TripDetailFragment tripDetailFragment) {
        this.tripDetailFragment = tripDetailFragment;
    }

    public TripDetailFragment getConfig() {
        return tripDetailFragment;
    }
}
