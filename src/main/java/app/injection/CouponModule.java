/*
 * Keeps a WelcomeFragment and, on each createCoupon call, builds a new TermsPresenter from it and
 * the given AppPreferences, returned through the WelcomePresenterView type.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.TermsPresenter;
import presenter.WelcomePresenterView;
import preferences.AppPreferences;
import app.travel.ui.WelcomeFragment;

public class CouponModule {

    public final WelcomeFragment welcomeFragment;

    public CouponModule(WelcomeFragment welcomeFragment) {
        this.welcomeFragment = welcomeFragment;
    }

    public WelcomePresenterView createCoupon(CustomerApi api, AppPreferences preferences) {
        return new TermsPresenter(welcomeFragment, preferences);
    }
}
