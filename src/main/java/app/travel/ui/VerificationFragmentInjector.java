/*
 * Static setters for VerificationFragment's public fields: injectRegistration assigns the
 * CustomerApi to session, and injectSession assigns the AppPreferences to signup.
 */
package app.travel.ui;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

public abstract class VerificationFragmentInjector implements MembersInjector<VerificationFragment> {


    public static void injectRegistration(VerificationFragment instance, CustomerApi session) {
        instance.session = session;
    }

    public static void injectSession(VerificationFragment instance, AppPreferences signup) {
        instance.signup = signup;
    }

}
