package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

/**
 * Static field setters: injectPresenter sets session, injectSession sets userData, and
 * injectPicasso sets picasso.
 */
public abstract class HistoryFragmentInjector implements MembersInjector<HistoryFragment> {


    public static void injectPresenter(HistoryFragment instance, CustomerApi session) {
        instance.session = session;
    }

    public static void injectPicasso(HistoryFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectSession(HistoryFragment instance, AppPreferences userData) {
        instance.userData = userData;
    }

}
