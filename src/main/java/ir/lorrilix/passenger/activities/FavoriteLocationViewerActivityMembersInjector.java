/*
 * Dagger member-injection helpers for FavoriteLocationViewerActivity. Each of the three static
 * methods stores one dependency in its own field of the given instance, so the calls are
 * independent of each other.
 */
package ir.lorrilix.passenger.activities;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

import app.api.request.FavoriteLocationRequester;

public abstract class FavoriteLocationViewerActivityMembersInjector implements  MembersInjector<FavoriteLocationViewerActivity> {
  public static void injectPrimary(FavoriteLocationViewerActivity instance, CustomerApi api) {
    // The CustomerApi is stored in the instance's routeHelper field.
    instance.routeHelper = api;
  }

  public static void injectSecondary(FavoriteLocationViewerActivity instance,
      AppPreferences appPreferences) {
    instance.prefs = appPreferences;
  }

  public static void injectTertiary(FavoriteLocationViewerActivity instance,
      FavoriteLocationRequester favoriteLocationRequester) {
    // The FavoriteLocationRequester ends up in placeService.
    instance.placeService = favoriteLocationRequester;
  }
}
