package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

public abstract class NoTravelFragmentInjector implements MembersInjector<NoTravelFragment> {
    public static void injectCallHandler(NoTravelFragment instance, CustomerApi callHandler) {
        instance.callHandler = callHandler;
    }

    public static void injectPicasso(NoTravelFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectTravelRepository(NoTravelFragment instance, AppPreferences travelRepository) {
        instance.travelRepository = travelRepository;
    }
}
