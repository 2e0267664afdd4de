/*
 * Keeps one AboutFragment, fixed at construction, and wires it with a supplied CustomerApi and
 * AppPreferences into a new AboutUsPresenter on each createAboutUsPresenter call.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.AboutUsPresenter;
import preferences.AppPreferences;
import app.travel.ui.AboutFragment;

public class ApiModule {

    public final AboutFragment client;

    public ApiModule(AboutFragment client) {
        this.client = client;
    }

    public AboutUsPresenter createAboutUsPresenter(CustomerApi api, AppPreferences preferences) {
        return new AboutUsPresenter(client, api, preferences);
    }
}
