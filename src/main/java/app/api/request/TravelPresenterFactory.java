/*
 * Static factory that builds a TravelPresenter from a details fragment, the CustomerApi and the
 * session preferences.
 */
package app.api.request;

import dagger.internal.Factory;

import api.CustomerApi;
import app.travel.ui.TravelDetailsFragment;
import preferences.AppPreferences;

public abstract class TravelPresenterFactory implements Factory {

    public static TravelPresenter newInstance(TravelDetailsFragment v, CustomerApi api, AppPreferences s) {
        return new TravelPresenter(v, api, s);
    }
}
