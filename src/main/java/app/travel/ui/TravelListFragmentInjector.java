package app.travel.ui;

import api.CustomerApi;
import dagger.MembersInjector;
import preferences.AppPreferences;

/**
 * Static setters that fill TravelListFragment's fields, run from onAttach. The fragment keeps the
 * API in presenter and the preferences in router.
 */
public abstract class TravelListFragmentInjector implements MembersInjector {
    public static void injectRouter(TravelListFragment instance, CustomerApi api) {
        instance.presenter = api;
    }

    public static void injectPresenter(TravelListFragment instance, AppPreferences preferences) {
        instance.router = preferences;
    }
}
