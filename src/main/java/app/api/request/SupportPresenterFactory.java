/*
 * Static factory that builds a SupportPresenter straight from a view, the CustomerApi and the
 * session preferences.
 */
package app.api.request;

import dagger.internal.Factory;

import api.CustomerApi;
import view.SupportView;
import preferences.AppPreferences;

public abstract class SupportPresenterFactory implements Factory {

    public static SupportPresenter newInstance(SupportView v, CustomerApi api, AppPreferences s) {
        return new SupportPresenter(v, api, s);
    }
}
