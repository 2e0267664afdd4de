/*
 * Builds an injector for AboutFragment from an ApiModule and a parent AppComponent, both required
 * by build(). Construction wires two forwarding providers, for the API service and for
 * preferences, into a memoized presenter made by the module's factory. Each inject call sets three
 * values read directly from the AppComponent, plus that one memoized presenter. The presenter is
 * created on the first injection and shared by later ones.
 */
package app.di2;

import api.CustomerApi;
import app.api.request.AboutUsPresenter;
import app.di.AppComponent;
import app.injection.ApiModule;
import app.injection.ApiModuleFactory;
import app.travel.ui.AboutFragment;
import app.travel.ui.AboutFragmentInjector;
import preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class SessionComponentFactory {
    public static SessionComponentBuilder builder() {
        return new SessionComponentBuilder();
    }

    public static final class SessionComponentBuilder {
        public ApiModule apiModule;

        public AppComponent appComponent;

        public SessionComponentBuilder() {
        }

        public SessionComponentBuilder setAppComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public SessionComponentBuilder setModule(ApiModule module) {
            apiModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Checks the module first, then the AppComponent, throwing IllegalStateException on the
         * first one missing.
         */
        public AboutInjector build() {
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SessionComponentImpl(apiModule, appComponent);
        }
    }

    public static final class SessionComponentImpl implements AboutInjector {
        public Provider<CustomerApi> customerApiProvider;

        public Provider<AppPreferences> appPreferencesProvider;

        /**
         * Raw provider cast to AboutUsPresenter at use; DoubleCheck keeps one instance per
         * component.
         */
        public Provider presenterProvider;

        public final AppComponent appComponent;

        public final SessionComponentImpl component = this;

        public SessionComponentImpl(ApiModule apiModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(apiModule, appComponent);
        }

        /**
         * The forwarding providers must be assigned first, since the module factory captures their
         * current values. The presenter is not created here; it is built only on its first get.
         */
        public final void initialize(final ApiModule apiModule, final AppComponent appComponent) {
            this.customerApiProvider = new CustomerApiProvider(appComponent);
            this.appPreferencesProvider = new AppPreferencesProvider(appComponent);
            this.presenterProvider =
                    DoubleCheck.provider(ApiModuleFactory.create(apiModule, this.customerApiProvider, appPreferencesProvider));
        }

        /**
         * Injection order is fixed: imageLoader gets altPicasso, presenter gets preferences,
         * router gets the API service, and supportManager gets the memoized presenter. If an
         * AppComponent accessor returns null, it throws before the later members are set.
         */
        public final AboutFragment injectMembers(AboutFragment instance) {
            AboutFragmentInjector
                    .injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.altPicasso()));
            AboutFragmentInjector
                    .injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
            AboutFragmentInjector
                    .injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
            AboutFragmentInjector.injectSupportManager(instance, (AboutUsPresenter) presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(AboutFragment object) {
            injectMembers(object);
        }

        public static final class AppPreferencesProvider implements Provider<AppPreferences> {
            public final AppComponent appComponent;

            public AppPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(appComponent.preferences());
            }
        }

        /**
         * Forwards every get to the AppComponent's apiService, throwing on null; it holds no
         * instance itself.
         */
        public static final class CustomerApiProvider implements Provider<CustomerApi> {
            public final AppComponent appComponent;

            public CustomerApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CustomerApi get() {
                return Preconditions.checkNotNullFromComponent(appComponent.apiService());
            }
        }
    }
}
