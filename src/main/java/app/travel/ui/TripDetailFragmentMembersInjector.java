/*
 * Provides static Dagger member-injection helpers for TripDetailFragment, each writing one
 * dependency directly into the matching public field, which must therefore stay public and
 * non-final.
 */
package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import preferences.AppPreferences;

import app.adapters.OptionsAdapter2;
import app.api.request.AboutUsPresenterArgs;

public abstract class TripDetailFragmentMembersInjector implements MembersInjector<TripDetailFragment> {

    public static void injectPresenter(TripDetailFragment instance, AppPreferences presenter) {
        instance.presenter = presenter;
    }

    public static void injectOptionsAdapter(TripDetailFragment instance, OptionsAdapter2 optionsAdapter) {
        instance.optionsAdapter = optionsAdapter;
    }

    public static void injectPicasso(TripDetailFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectInfoModel(TripDetailFragment instance, AboutUsPresenterArgs infoModel) {
        instance.infoModel = infoModel;
    }
}
