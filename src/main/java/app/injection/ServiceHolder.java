package app.injection;

import app.travel.ui.ReservedTravelsFragment;

/**
 * Holds a ReservedTravelsFragment reference; the final field is fixed once constructed.
 */
public class ServiceHolder {

    public final ReservedTravelsFragment service;

    public ServiceHolder(ReservedTravelsFragment service) {
        this.service = service;
    }

}
