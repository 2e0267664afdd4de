/*
 * Dagger factory for the LanguagePresenter. get takes AppPreferences from the supplied provider
 * and passes them to the module's providePresenter. A null result fails checkNotNullFromProvides.
 * The component wraps this factory in DoubleCheck, so within one component its output is made once
 * and reused.
 */
package app.changelanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.AppPreferences;

import presenter.LanguagePresenter;

public final class ChangeLanguageModuleFactory implements Factory<LanguagePresenter> {

    public final ChangeLanguageModule module;
    public final Provider presenterProvider;

    public ChangeLanguageModuleFactory(ChangeLanguageModule module, Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ChangeLanguageModuleFactory create(ChangeLanguageModule module, Provider presenterProvider) {
        return new ChangeLanguageModuleFactory(module, presenterProvider);
    }

    public static LanguagePresenter providePresenterInstance(ChangeLanguageModule module, AppPreferences presenter) {
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public LanguagePresenter get() {
        // The cast is needed because the provider is raw; the component passes a ParentProvider,
        // which returns AppPreferences.
        return providePresenterInstance(module, (AppPreferences) presenterProvider.get());
    }
}
