/*
 * Dagger member-injection helpers for MainActivity. Each static method assigns one dependency to
 * fields of the given instance; two of them fill two fields with the same object, and no method
 * depends on another, so the order of calls does not matter.
 */
package ir.lorrilix.passenger.activities;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import app.adapters.OptionListAdapter;

import api.CustomerApi;

import preferences.AppPreferences;

import app.api.request.TravelRequests;

public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  public static void injectPrimary(MainActivity instance, CustomerApi mapSheet) {
    instance.mapSheet = mapSheet;
  }

  /**
   * A separate call from injectPrimary, so mapSheet and bottomSheet can hold different CustomerApi
   * objects.
   */
  public static void injectSecondary(MainActivity instance, CustomerApi bottomSheet) {
    instance.bottomSheet = bottomSheet;
  }

  public static void injectTertiary(MainActivity instance, AppPreferences tripState) {
    // Chained assignment: sessionManager and tripState both end up referring to the same
    // AppPreferences object.
    instance.tripState = instance.sessionManager = tripState;
    // Simply injects AppPreferences into MainActivity.
  }

  public static void injectQuaternary(MainActivity instance,
    OptionListAdapter optionListAdapter) {
    instance.adapter2 = optionListAdapter;
  }

  public static void injectQuinary(MainActivity instance, TravelRequests travelrequests) {
    // apiClient and rideService share one TravelRequests object after this call.
    instance.apiClient = instance.rideService = travelrequests;
  }

  public static void injectSenary(MainActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
