/*
 * Builds an injector for AddressSearchFragment, declared through DriverFragmentInjector, from an
 * ImageModule and a parent AppComponent, both required. The implementation keeps no AppComponent
 * field of its own: four nested providers capture it and forward each get to it. The module
 * contributes a memoized image client. A memoized presenter is assembled from the module, those
 * four providers and the image client. Every inject call sets that one presenter on the fragment,
 * and the presenter is built on first use.
 */
package app.di2;

import android.content.res.Resources;

import app.city.select.AddressSearchFragment;
import app.city.select.AddressSearchFragment_MembersInjector;
import app.di.AppComponent;
import app.injection.ImageClientFactory;
import app.injection.ImageLoaderFactory;
import app.injection.ImageModule;
import api.CustomerApi;
import preferences.AppPreferences;
import contract.PlaceSearchContract;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ResourcesComponentFactory {
    public static ResourcesComponentBuilder builder() {
        return new ResourcesComponentBuilder();
    }

    public static final class ResourcesComponentBuilder {
        public ImageModule imageModule;

        public AppComponent appComponent;

        public ResourcesComponentBuilder() {
        }

        public ResourcesComponentBuilder setModule(ImageModule module) {
            this.imageModule = Preconditions.checkNotNull(module);
            return this;
        }

        public ResourcesComponentBuilder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Returns the DriverFragmentInjector view of the component; throws IllegalStateException
         * if the module or AppComponent setter was not called.
         */
        public DriverFragmentInjector build() {
            Preconditions.checkBuilderRequirement(imageModule, ImageModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ResourcesComponentImpl(imageModule, appComponent);
        }
    }

    public static final class ResourcesComponentImpl implements DriverFragmentInjector {
        public Provider<CustomerApi> customerApiProvider;

        public Provider<Picasso> picassoProvider;

        public Provider<AppPreferences> appPreferencesProvider;

        public Provider<Resources> resourcesProvider;

        /**
         * Holds the module's image client behind DoubleCheck, so the presenter factory receives
         * one shared client per component.
         */
        public Provider imageClientProvider;

        /**
         * Raw provider whose value is cast to PlaceSearchContract; DoubleCheck makes it the same
         * object for every injected fragment.
         */
        public Provider presenterProvider;

        public final ResourcesComponentImpl component = this;

        public ResourcesComponentImpl(ImageModule imageModule, AppComponent appComponent) {
            initialize(imageModule, appComponent);
        }

        /**
         * Order matters because the presenter factory receives the provider fields as they stand,
         * and assigning presenterProvider before them would hand it nulls. The appComponent
         * parameter is used only by the nested providers.
         */
        public final void initialize(final ImageModule imageModule, final AppComponent appComponent) {
            this.customerApiProvider = new CustomerApiProvider(appComponent);
            this.picassoProvider = new PicassoProvider(appComponent);
            this.appPreferencesProvider = new AppPreferencesProvider(appComponent);
            this.resourcesProvider = new ResourcesProvider(appComponent);
            this.imageClientProvider = DoubleCheck.provider(ImageClientFactory.create(imageModule));
            this.presenterProvider = DoubleCheck
                    .provider(ImageLoaderFactory.create(imageModule, customerApiProvider, picassoProvider,
                            appPreferencesProvider, resourcesProvider, imageClientProvider));
        }

        public final AddressSearchFragment injectMembers(AddressSearchFragment instance) {
            // Only the presenter is injected; the cast fails with ClassCastException if the image
            // loader factory's product is not a PlaceSearchContract.
            AddressSearchFragment_MembersInjector.injectPresenter(instance, (PlaceSearchContract) presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(AddressSearchFragment object) {
            injectMembers(object);
        }

        /**
         * Reads preferences from the AppComponent on every get and throws if it returns null; this
         * provider caches nothing.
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
         * Maps the Picasso dependency to the AppComponent's altPicasso accessor.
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

        /**
         * Forwards to the AppComponent's resources on every get, throwing on null.
         */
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
