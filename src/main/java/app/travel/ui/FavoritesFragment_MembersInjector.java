package app.travel.ui;

import dagger.MembersInjector;

import api.CustomerApi;

import app.api.request.PresenterDependencies;

import preferences.AppPreferences;

/**
 * These helpers assign the fields directly, so the injected fields of FavoritesFragment must stay
 * accessible from this package.
 */
public abstract class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  public static void injectRouter(FavoritesFragment instance, PresenterDependencies router) {
    instance.router = router;
  }

  public static void injectPresenter(FavoritesFragment instance, AppPreferences presenter) {
    instance.presenter = presenter;
  }

  public static void injectListPresenter(FavoritesFragment instance, CustomerApi listPresenter) {
    instance.listPresenter = listPresenter;
  }
}
