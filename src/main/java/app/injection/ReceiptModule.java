package app.injection;

import app.travel.ui.TravelHistoryFragment;

/**
 * Holds a TravelHistoryFragment in a final field that only the constructor sets.
 */
public class ReceiptModule {

    public final TravelHistoryFragment travelHistoryFragment;

    public ReceiptModule(TravelHistoryFragment travelHistoryFragment) {
        this.travelHistoryFragment = travelHistoryFragment;
    }
}
