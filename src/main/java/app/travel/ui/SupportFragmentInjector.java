/*
 * Static setters that assign SupportFragment's presenter and preferences fields.
 */
package app.travel.ui;

import app.api.request.SupportPresenter;
import dagger.MembersInjector;
import preferences.AppPreferences;

/**
 * Static setters that fill SupportFragment's fields, run from onAttach.
 */
public abstract class SupportFragmentInjector implements MembersInjector {
    public static void injectPreferences(SupportFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * The presenter must be set before onViewCreated, because loadList calls it straight away.
     */
    public static void injectPresenter(SupportFragment instance, SupportPresenter presenter) {
        instance.presenter = presenter;
    }
}
