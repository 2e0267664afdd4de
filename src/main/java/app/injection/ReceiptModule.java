package app.injection;

import app.travel.ui.NoTravelFragment;

/**
 * Holds a NoTravelFragment in a final field that only the constructor sets.
 */
public class ReceiptModule {

    public final NoTravelFragment noTravelFragment;

    public ReceiptModule(NoTravelFragment noTravelFragment) {
        this.noTravelFragment = noTravelFragment;
    }
}
