/*
 * Static helpers that store an injected CustomerApi and AppPreferences into the public presenter
 * and router fields of a RegisterFragment2.
 */
package app.travel.ui;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

public abstract class RegisterFragment2_MembersInjector implements MembersInjector {

    public static void injectPresenter(RegisterFragment2 instance, CustomerApi presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(RegisterFragment2 instance, AppPreferences router) {
        instance.router = router;
    }


}
