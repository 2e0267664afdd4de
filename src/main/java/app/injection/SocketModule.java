/*
 * Holds one TravelDetailsFragment set in the constructor; getSocket returns that same fragment on
 * every call, never a copy.
 */
package app.injection;

import app.travel.ui.TravelDetailsFragment;

public class SocketModule {
    public final TravelDetailsFragment travelDetailsFragment;

    public SocketModule(TravelDetailsFragment travelDetailsFragment) {
        this.travelDetailsFragment = travelDetailsFragment;
    }

    public TravelDetailsFragment getSocket() {
        return travelDetailsFragment;
    }
}
