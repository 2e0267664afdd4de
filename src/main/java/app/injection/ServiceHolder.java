package app.injection;

import app.travel.ui.HistoryFragment;

/**
 * Holds a HistoryFragment reference; the final field is fixed once constructed.
 */
public class ServiceHolder {

    public final HistoryFragment service;

    public ServiceHolder(HistoryFragment service) {
        this.service = service;
    }

}
