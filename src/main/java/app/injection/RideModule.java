package app.injection;

import api.CustomerApi;
import app.api.request.PresenterDependencies;
import preferences.AppPreferences;
import app.travel.ui.TransactionsFragment;

public class RideModule {

    public final TransactionsFragment transactionsFragment;

    public RideModule(TransactionsFragment transactionsFragment) {
        this.transactionsFragment = transactionsFragment;
    }

    /**
     * Each call builds a new PresenterDependencies bound to the single TransactionsFragment held
     * here.
     */
    public PresenterDependencies createRide(CustomerApi api, AppPreferences preferences) {
        return new PresenterDependencies(transactionsFragment, api, preferences);
    }
}
