/*
 * Provides static Dagger member-injection helpers for FavoriteListFragment, each assigning one
 * dependency straight into the matching public field; this is why those fields are public and not
 * final.
 */
package app.travel.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import api.CustomerApi;

import app.api.request.FavoriteRemover;

import preferences.AppPreferences;

public abstract class FavoriteListFragmentMembersInjector implements MembersInjector<FavoriteListFragment> {

    public static void injectFavoriteModel(FavoriteListFragment instance, CustomerApi jsonModel) {
        instance.favoriteModel = jsonModel;
    }

    public static void injectPresenter(FavoriteListFragment instance, AppPreferences presenter) {
        instance.presenter = presenter;
    }

    public static void injectFavoriteComponent(FavoriteListFragment instance, FavoriteRemover favoriteComponent) {
        instance.favoriteComponent = favoriteComponent;
    }

    public static void injectPicasso(FavoriteListFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
