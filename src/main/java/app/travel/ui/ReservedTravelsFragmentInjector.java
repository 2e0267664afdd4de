/*
 * Static setters, one per field, that assign ReservedTravelsFragment's public dependency fields.
 */
package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

/**
 * Static field setters: injectPresenter sets session, injectSession sets userData, and
 * injectPicasso sets picasso.
 */
public abstract class ReservedTravelsFragmentInjector implements MembersInjector<ReservedTravelsFragment> {


    public static void injectPresenter(ReservedTravelsFragment instance, CustomerApi session) {
        instance.session = session;
    }

    public static void injectPicasso(ReservedTravelsFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    /**
     * Each setter overwrites its field, so running injection again replaces the earlier value.
     */
    public static void injectSession(ReservedTravelsFragment instance, AppPreferences userData) {
        instance.userData = userData;
    }

}
