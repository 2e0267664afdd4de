/*
 * Holds the fragment as its AboutUsView and builds a new ChangeLanguagePresenter from it and the
 * given preferences on each providePresenter call.
 */
package app.changelanguage;

import preferences.AppPreferences;

import presenter.LanguagePresenter;

import view.AboutUsView;

public class ChangeLanguageModule {
    public final AboutUsView view;

    public ChangeLanguageModule(ChangeLanguageFragment view) {
        this.view = view;
    }

    public LanguagePresenter providePresenter(AppPreferences preferences) {
        return new ChangeLanguagePresenter(view, preferences);
    }
}
