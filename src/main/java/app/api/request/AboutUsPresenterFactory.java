/*
 * Abstract holder of one static method that builds an AboutUsPresenterArgs from a trip-detail
 * fragment, an API and a session.
 */
package app.api.request;

import dagger.internal.Factory;

import api.CustomerApi;
import preferences.AppPreferences;
import app.travel.ui.TripDetailFragment;

public abstract class AboutUsPresenterFactory implements Factory {

    public static AboutUsPresenterArgs newInstance(TripDetailFragment view, CustomerApi api, AppPreferences session) {
        return new AboutUsPresenterArgs(view, api, session);
    }
}
