/*
 * Dagger member-injection helpers for DrawerActivity: each static method stores one dependency in
 * a separate field of the given instance, so the calls may run in any order.
 */
package ir.lorrilix.passenger.activities;

import dagger.MembersInjector;

import preferences.AppPreferences;

import app.api.request.PaymentRequester;

public abstract class DrawerActivityMembersInjector implements MembersInjector<DrawerActivity> {
  public static void injectPrimary(DrawerActivity instance, AppPreferences appPreferences) {
    instance.creditManager = appPreferences;
  }

  public static void injectSecondary(DrawerActivity instance, PaymentRequester paymentService) {
    instance.drawerPresenter = paymentService;
  }
}
