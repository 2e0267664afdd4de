package app.injection;

import api.CustomerApi;
import app.api.request.RegisterPresenter;
import presenter.VerificationPresenter;
import preferences.AppPreferences;
import app.travel.ui.VerificationFragment;

public class TripModule {

    public final VerificationFragment verificationFragment;

    public TripModule(VerificationFragment verificationFragment) {
        this.verificationFragment = verificationFragment;
    }

    /**
     * Returns a new RegisterPresenter, typed as VerificationPresenter, for the held fragment on
     * each call.
     */
    public VerificationPresenter createTrip(CustomerApi api, AppPreferences preferences) {
        return new RegisterPresenter(verificationFragment, preferences);
    }
}
