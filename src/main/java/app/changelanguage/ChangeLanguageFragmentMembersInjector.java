/*
 * Static helper the component calls to set the fragment's AppPreferences field after creation.
 */
package app.changelanguage;

import dagger.MembersInjector;

import preferences.AppPreferences;

public abstract class ChangeLanguageFragmentMembersInjector implements MembersInjector<ChangeLanguageFragment> {

    public static void injectPresenter(ChangeLanguageFragment instance, AppPreferences presenter) {
        instance.presenter = presenter;
    }
}
