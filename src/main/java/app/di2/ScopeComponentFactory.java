/*
 * Builds an injector that sets the API service, the altPicasso instance and preferences on a
 * ReservedTravelsFragment, declared through NavigationFragmentInjector. The component holds only
 * the AppComponent and caches nothing, so each inject call reads all three values from it again.
 */
package app.di2;

import app.di.AppComponent;
import app.injection.ServiceHolder;
import app.travel.ui.ReservedTravelsFragment;
import app.travel.ui.ReservedTravelsFragmentInjector;

import dagger.internal.Preconditions;

/**
 * Builds the injector for ReservedTravelsFragment; only the AppComponent is required to build it.
 */
public abstract class ScopeComponentFactory {
    public static ScopeComponentBuilder builder() {
        return new ScopeComponentBuilder();
    }

    public static final class ScopeComponentBuilder {
        public AppComponent appComponent;

        public ScopeComponentBuilder() {
        }

        /**
         * Null is rejected here with NullPointerException rather than deferred to build.
         */
        public ScopeComponentBuilder setAppComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        // The module is only checked; this component keeps nothing from it.
        public ScopeComponentBuilder setModule(ServiceHolder module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fails with IllegalStateException if setAppComponent was skipped; the returned injector
         * accepts ReservedTravelsFragment.
         */
        public NavigationFragmentInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ScopeComponentImpl(appComponent);
        }
    }

    public static final class ScopeComponentImpl implements NavigationFragmentInjector {
        public final AppComponent appComponent;

        public final ScopeComponentImpl component = this;

        public ScopeComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Sets presenter from apiService, picasso from altPicasso and session from preferences, in
         * that order. A null from any accessor throws and leaves the later fields unset.
         */
        public final ReservedTravelsFragment injectMembers(ReservedTravelsFragment instance) {
            ReservedTravelsFragmentInjector
                    .injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
            ReservedTravelsFragmentInjector
                    .injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.altPicasso()));
            ReservedTravelsFragmentInjector
                    .injectSession(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
            return instance;
        }

        @Override
        public void inject(ReservedTravelsFragment object) {
            injectMembers(object);
        }
    }
}
