package app.travel.ui;

import dagger.MembersInjector;

import api.CustomerApi;

import app.api.request.PresenterDependencies;

import preferences.AppPreferences;

/**
 * These helpers assign the fields directly, so the injected fields of TransactionsFragment must stay
 * accessible from this package.
 */
public abstract class TransactionsFragment_MembersInjector implements MembersInjector<TransactionsFragment> {
  public static void injectRouter(TransactionsFragment instance, PresenterDependencies router) {
    instance.router = router;
  }

  public static void injectPresenter(TransactionsFragment instance, AppPreferences presenter) {
    instance.presenter = presenter;
  }

  public static void injectListPresenter(TransactionsFragment instance, CustomerApi listPresenter) {
    instance.listPresenter = listPresenter;
  }
}
