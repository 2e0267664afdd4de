/*
 * Stores a RegisterFragment as its SettingsView and builds a new RegisterPresenter2 from that view
 * and the given AppPreferences, returned as RegisterPresenter2View.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.RegisterPresenter2;
import presenter.RegisterPresenter2View;
import preferences.AppPreferences;
import app.travel.ui.RegisterFragment;
import view.SettingsView;

public class AuthModule {

    public final SettingsView settingsView;

    /**
     * The fragment is kept only through its SettingsView type.
     */
    public AuthModule(RegisterFragment registerFragment) {
        this.settingsView = registerFragment;
    }

    public RegisterPresenter2View createAuth(CustomerApi api, AppPreferences preferences) {
        return new RegisterPresenter2(settingsView, preferences);
    }
}
