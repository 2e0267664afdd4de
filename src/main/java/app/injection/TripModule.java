package app.injection;

import api.CustomerApi;
import app.api.request.RegisterPresenter;
import contract.RegisterContract;
import preferences.AppPreferences;
import app.travel.ui.VerificationFragment;

public class TripModule {

    public final VerificationFragment verificationFragment;

    public TripModule(VerificationFragment verificationFragment) {
        this.verificationFragment = verificationFragment;
    }

    /**
     * Returns a new RegisterPresenter, typed as RegisterContract, for the held fragment on
     * each call.
     */
    public RegisterContract createTrip(CustomerApi api, AppPreferences preferences) {
        return new RegisterPresenter(verificationFragment, preferences);
    }
}
