/*
 * Holds a RegisterFragment2 and, on each createPayment call, builds a new LoginPresenter from that
 * fragment and the supplied AppPreferences, returned as RegisterPresenterView.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.LoginPresenter;
import presenter.RegisterPresenterView;
import preferences.AppPreferences;
import app.travel.ui.RegisterFragment2;

public class PaymentModule {

    public final RegisterFragment2 registerFragment2;

    public PaymentModule(RegisterFragment2 registerFragment2) {
        this.registerFragment2 = registerFragment2;
    }

    public RegisterPresenterView createPayment(CustomerApi api, AppPreferences preferences) {
        return new LoginPresenter(registerFragment2, preferences);
    }
}
