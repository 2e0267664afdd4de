/*
 * Static setters that write each injected dependency straight into a TravelDetailsFragment field,
 * the form used by Dagger's MembersInjector.
 */
package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import api.CustomerApi;

import app.adapters.TextIconAdapter;

import app.api.request.TravelPresenter;

import preferences.AppPreferences;

/**
 * Because each setter assigns the field directly, those fields must stay non-private and visible
 * from this package.
 */
public abstract class TravelDetailsFragmentInjector implements MembersInjector<TravelDetailsFragment> {
    public static void injectCallHandler(TravelDetailsFragment instance, CustomerApi callHandler) {
        instance.callHandler = callHandler;
    }

    public static void injectEventHandler(TravelDetailsFragment instance, AppPreferences eventHandler) {
        instance.eventHandler = eventHandler;
    }

    public static void injectOptionsManager(TravelDetailsFragment instance, TextIconAdapter optionsManager) {
        instance.optionsManager = optionsManager;
    }

    public static void injectPicasso(TravelDetailsFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectCallService(TravelDetailsFragment instance, TravelPresenter callService) {
        instance.callService = callService;
    }
}
