/*
 * Builds an injector that gives a CitySearchFragment a presenter and Resources, from a ViewModule
 * and a parent AppComponent that build() both requires. Construction wires a graph of providers.
 * Four thin nested providers forward to the AppComponent on each get, and a memoized store comes
 * from the module. A memoized presenter is then made from the module, those four providers and the
 * store. The providers feeding the presenter query nothing until it is first requested, and from
 * then on each inject call on this component reuses that same presenter.
 */
package app.di2;

import android.content.res.Resources;

import api.CustomerApi;
import app.city.select.CitySearchFragment;
import app.city.select.CitySearchFragment_MembersInjector;
import app.di.AppComponent;
import app.injection.ViewModelFactory;
import app.injection.ViewModuleFactory;
import app.injection.ViewModule;
import preferences.AppPreferences;
import contract.CitySearchPresenter;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ProfileComponentFactory {
    public static ProfileComponentBuilder builder() {
        return new ProfileComponentBuilder();
    }

    public static final class ProfileComponentBuilder {
        public ViewModule viewModule;

        public AppComponent appComponent;

        public ProfileComponentBuilder() {
        }

        public ProfileComponentBuilder setModule(ViewModule module) {
            this.viewModule = Preconditions.checkNotNull(module);
            return this;
        }

        public ProfileComponentBuilder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public CitySearchFragmentInjector build() {
            // Checks the module before the AppComponent, so when both are missing the first
            // failure reported concerns ViewModule.
            Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ProfileComponentImpl(viewModule, appComponent);
        }
    }

    public static final class ProfileComponentImpl implements CitySearchFragmentInjector {
        public Provider<CustomerApi> customerApiProvider;

        public Provider<Picasso> picassoProvider;

        public Provider<AppPreferences> appPreferencesProvider;

        public Provider<Resources> resourcesProvider;

        /**
         * This raw provider holds the module's store wrapped by DoubleCheck, which creates it on
         * the first get and shares it afterwards.
         */
        public Provider storeProvider;

        /**
         * Raw provider whose value is cast to CitySearchPresenter at use; it is memoized, so all
         * fragments injected by one component share a presenter.
         */
        public Provider presenterProvider;

        public final AppComponent appComponent;

        public final ProfileComponentImpl component = this;

        public ProfileComponentImpl(ViewModule viewModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(viewModule, appComponent);
        }

        /**
         * The presenter wiring must come last, because the factory call reads the provider fields
         * at that moment. Moving it above their assignments would pass null providers into the
         * presenter factory.
         */
        public final void initialize(final ViewModule viewModule, final AppComponent appComponent) {
            this.customerApiProvider = new CustomerApiProvider(appComponent);
            this.picassoProvider = new PicassoProvider(appComponent);
            this.appPreferencesProvider = new AppPreferencesProvider(appComponent);
            this.resourcesProvider = new ResourcesProvider(appComponent);
            this.storeProvider = DoubleCheck.provider(ViewModuleFactory.create(viewModule));
            this.presenterProvider = DoubleCheck.provider(ViewModelFactory
                    .create(viewModule, customerApiProvider, picassoProvider, appPreferencesProvider, resourcesProvider,
                            storeProvider));
        }

        public final CitySearchFragment injectMembers(CitySearchFragment instance) {
            // presenterProvider.get() builds the presenter on the first injection only; Resources,
            // by contrast, is requested from the AppComponent afresh each time.
            CitySearchFragment_MembersInjector.injectPresenter(instance, (CitySearchPresenter) presenterProvider.get());
            CitySearchFragment_MembersInjector
                    .injectResources(instance, Preconditions.checkNotNullFromComponent(appComponent.resources()));
            return instance;
        }

        @Override
        public void inject(CitySearchFragment object) {
            injectMembers(object);
        }

        /**
         * Each get queries the AppComponent again and throws if it returns null. These providers
         * cache nothing themselves and leave sharing to the DoubleCheck wrappers above.
         */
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

        /**
         * Supplies the AppComponent's altPicasso instance as the Picasso dependency.
         */
        public static final class PicassoProvider implements Provider<Picasso> {
            public final AppComponent appComponent;

            public PicassoProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Picasso get() {
                return Preconditions.checkNotNullFromComponent(appComponent.altPicasso());
            }
        }

        public static final class ResourcesProvider implements Provider<Resources> {
            public final AppComponent appComponent;

            public ResourcesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(appComponent.resources());
            }
        }
    }
}
