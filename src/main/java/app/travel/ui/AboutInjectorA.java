/*
 * Static setters that assign a CustomerApi and an AppPreferences to the router and presenter
 * fields of TravelListFragment.
 */
package app.travel.ui;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

public abstract class AboutInjectorA implements MembersInjector {
    public static void injectRouter(TravelListFragment travelListFragment, CustomerApi customerApi) {
        travelListFragment.router = customerApi;
    }
    public static void injectPresenter(TravelListFragment travelListFragment, AppPreferences appPreferences) {
        travelListFragment.presenter = appPreferences;
    }
}
