/*
 * Static setters that assign each injected dependency to its public field on AboutFragment. The
 * field names do not match their types: presenter receives AppPreferences, supportManager receives
 * AboutUsPresenter, router receives CustomerApi and imageLoader receives Picasso.
 */
package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

import app.api.request.AboutUsPresenter;

public abstract class AboutFragmentInjector implements MembersInjector {
    public static void injectSupportManager(AboutFragment aboutFragment, AboutUsPresenter aboutUsPresenter) {
        aboutFragment.supportManager = aboutUsPresenter;
    }
    public static void injectRouter(AboutFragment aboutFragment, CustomerApi customerApi) {
        aboutFragment.router = customerApi;
    }
    public static void injectPresenter(AboutFragment aboutFragment, AppPreferences appPreferences) {
        aboutFragment.presenter = appPreferences;
    }
    public static void injectImageLoader(AboutFragment aboutFragment, Picasso picasso) {
        aboutFragment.imageLoader = picasso;
    }
}
