/*
 * Static setters that write TravelHistoryFragment's injected fields directly, which is why picasso
 * must stay package-visible while the other two are public. Each one only assigns its argument, so
 * a null argument leaves that field null.
 */
package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

public abstract class TravelHistoryFragmentInjector implements MembersInjector<TravelHistoryFragment> {
    public static void injectCallHandler(TravelHistoryFragment instance, CustomerApi callHandler) {
        instance.callHandler = callHandler;
    }

    public static void injectPicasso(TravelHistoryFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectTravelRepository(TravelHistoryFragment instance, AppPreferences travelRepository) {
        instance.travelRepository = travelRepository;
    }
}
