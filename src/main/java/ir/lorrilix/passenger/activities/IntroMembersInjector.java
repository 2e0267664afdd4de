/*
 * Dagger member-injection helpers for Intro: three static methods, each storing one dependency in
 * its own field of the given instance, independent of call order.
 */
package ir.lorrilix.passenger.activities;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

import app.api.request.IntroRequester;

public abstract class IntroMembersInjector implements MembersInjector<Intro>{
  public static void injectPrimary(Intro instance, CustomerApi appState) {
    // The CustomerApi goes into the appState field.
    instance.appState = appState;
  }

  public static void injectSecondary(Intro instance, AppPreferences userSession) {
    instance.userSession = userSession;
    // Simply injects AppPreferences into Intro.
  }

  public static void injectTertiary(Intro instance, IntroRequester serviceClient) {
    instance.serviceClient = serviceClient;
    // Simply injects IntroRequester into Intro.
  }
}
