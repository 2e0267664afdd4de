/*
 * Static setters that assign RegisterFragment's two dependency fields.
 */
package app.travel.ui;

import api.CustomerApi;

import preferences.AppPreferences;

/**
 * Field setters for RegisterFragment, called by DiscountComponent.
 */
public abstract class RegisterFragmentInjector {

    public static void injectPresenter(RegisterFragment instance, CustomerApi presenter) {
        // Overwrites any earlier value.
        instance.presenter = presenter;
    }

    public static void injectRouter(RegisterFragment instance, AppPreferences router) {
        instance.router = router;
    }
}
