/*
 * Builds the injector for ChangeLanguageFragment. The builder needs a module and a parent
 * AppComponent, and build checks that both were set. The component makes a cached presenter
 * provider that takes AppPreferences from the parent. inject then sets the fragment's base
 * presenter, followed by its AppPreferences field.
 */
package app.changelanguage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di.AppComponent;

import base.BaseFragmentInjector;

import preferences.AppPreferences;

import presenter.LanguagePresenter;

public abstract class DaggerChangeLanguageComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public ChangeLanguageModule module;
        public AppComponent parentComponent;

        public Builder() {
        }

        public LanguageInjector build() {
            // checkBuilderRequirement throws if module(...) or parentComponent(...) was never
            // called, so a missing setter fails at build time instead of during injection.
            Preconditions.checkBuilderRequirement(module, ChangeLanguageModule.class);
            Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
            return new ChangeLanguageComponentImpl(module, parentComponent);
        }

        public Builder module(ChangeLanguageModule module) {
            // Null is rejected when it is passed in, not later in build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder parentComponent(AppComponent component) {
            this.parentComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }

    public static final class ChangeLanguageComponentImpl implements LanguageInjector {

        public final AppComponent parentComponent;
        public final ChangeLanguageComponentImpl self = this;
        public Provider parentProvider;
        public Provider presenterProvider;

        public ChangeLanguageComponentImpl(ChangeLanguageModule module, AppComponent component) {
            parentComponent = component;
            initializePresenter(module, component);
        }

        @Override
        public void inject(ChangeLanguageFragment fragment) {
            injectFragment(fragment);
        }

        public final void initializePresenter(ChangeLanguageModule module, AppComponent component) {
            parentProvider = new ParentProvider(component);
            // DoubleCheck caches the first presenter, so repeated inject calls on one component
            // share it. The fragment builds a new component on each onAttach, so each attach gets
            // a new presenter.
            presenterProvider = DoubleCheck.provider(
                    ChangeLanguageModuleFactory.create(module, parentProvider));
        }

        public final ChangeLanguageFragment injectFragment(ChangeLanguageFragment fragment) {
            // Both fields are set on every inject call. The AppPreferences comes from the parent
            // directly rather than through parentProvider.
            BaseFragmentInjector.injectPresenter(fragment, (LanguagePresenter) presenterProvider.get());
            ChangeLanguageFragmentMembersInjector.injectPresenter(fragment, Preconditions.checkNotNullFromComponent(parentComponent.preferences()));
            return fragment;
        }

        public static final class ParentProvider implements Provider {

            public final AppComponent parentComponent;

            public ParentProvider(AppComponent component) {
                parentComponent = component;
            }

            @Override
            public AppPreferences get() {
                // Throws if the parent component returns null preferences.
                return Preconditions.checkNotNullFromComponent(parentComponent.preferences());
            }
        }
    }
}
