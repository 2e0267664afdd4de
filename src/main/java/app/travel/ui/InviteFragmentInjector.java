/*
 * Static setters that assign each injected dependency to InviteFragment's public fields: router
 * gets CustomerApi, presenter gets AppPreferences and loader gets InviteCodePresenter.
 */
package app.travel.ui;

import dagger.MembersInjector;

import api.CustomerApi;

import preferences.AppPreferences;

import app.api.request.InviteCodePresenter;

public abstract class InviteFragmentInjector implements MembersInjector {
    public static void injectRouter(InviteFragment inviteFragment, CustomerApi customerApi) {
        inviteFragment.router = customerApi;
    }
    public static void injectPresenter(InviteFragment inviteFragment, AppPreferences appPreferences) {
        inviteFragment.presenter = appPreferences;
    }
    public static void injectLoader(InviteFragment inviteFragment, InviteCodePresenter inviteCodePresenter) {
        inviteFragment.loader = inviteCodePresenter;
    }
}
