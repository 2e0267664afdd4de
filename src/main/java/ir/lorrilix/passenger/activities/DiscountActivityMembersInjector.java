/*
 * Dagger member-injection helpers for DiscountActivity; each static method assigns one dependency
 * to one field, so the two calls are independent and their order does not matter.
 */
package ir.lorrilix.passenger.activities;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

public abstract class DiscountActivityMembersInjector implements MembersInjector<DiscountActivity> {
  public static void injectPrimary(DiscountActivity instance, CustomerApi api) {
    instance.discountCodeValidator = api;
  }

  public static void injectSecondary(DiscountActivity instance, AppPreferences appPreferences) {
    instance.discountService = appPreferences;
  }
}
