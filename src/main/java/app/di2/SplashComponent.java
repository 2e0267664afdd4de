/*
 * Builds a TaxiInjector that fills a VerificationFragment from a TripModule and an AppComponent.
 * Both must be given to the builder before build succeeds. SplashComponentImpl exposes the
 * AppComponent's api service and preferences through two uncached providers, which
 * TripModuleFactory uses to make a presenter. That presenter is cached per component. On inject,
 * the fragment receives the presenter first, then fresh preferences and api service values.
 */
package app.di2;

import app.di.AppComponent;
import app.injection.TripModule;
import app.injection.TripModuleFactory;
import app.travel.ui.VerificationFragment;
import app.travel.ui.VerificationFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import contract.RegisterContract;
import preferences.AppPreferences;
import api.CustomerApi;
import base.BaseFragmentInjector;

public abstract class SplashComponent {
  public static SplashComponentBuilder builder() {
    return new SplashComponentBuilder();
  }

  public static final class SplashComponentBuilder {
    public TripModule module;

    public AppComponent appComponent;

    public SplashComponentBuilder() {
    }

    public SplashComponentBuilder tripModule(TripModule tripModule) {
      // Fails with NullPointerException on a null module instead of deferring the error to build.
      this.module = Preconditions.checkNotNull(tripModule);
      return this;
    }

    public SplashComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TaxiInjector build() {
      Preconditions.checkBuilderRequirement(module, TripModule.class);
      // build throws IllegalStateException if tripModule or appComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SplashComponentImpl(module, appComponent);
    }
  }

  public static final class SplashComponentImpl implements TaxiInjector {
    public final SplashComponentImpl self = this;

    public final AppComponent appComponent;

    public Provider contextProvider;

    public Provider serviceProvider;

    public Provider presenterProvider;

    public SplashComponentImpl(TripModule tripModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(tripModule, appComponent);
    }

    public final void initialize(final TripModule tripModule, final AppComponent appComponent) {
      this.contextProvider = new SplashContextProvider(appComponent);
      this.serviceProvider = new SplashServiceProvider(appComponent);
      // The two providers must be set before this line because the factory receives their current
      // values. DoubleCheck keeps the first presenter, so two fragments injected by one component
      // share it.
      this.presenterProvider = DoubleCheck.provider(TripModuleFactory.create(tripModule, contextProvider, serviceProvider));
    }

    @Override
    public void inject(VerificationFragment fragment) {
      injectMembers(fragment);
    }

    public final VerificationFragment injectMembers(VerificationFragment instance) {
      // The cast is checked at run time because presenterProvider is raw; a mismatched presenter
      // type throws ClassCastException before any other field is set.
      BaseFragmentInjector.injectPresenter(instance, (RegisterContract) presenterProvider.get());
      // These lookups happen on each injection; a null from either throws NullPointerException,
      // with the presenter already injected.
      VerificationFragmentInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      VerificationFragmentInjector.injectRegistration(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      return instance;
    }

    public static final class SplashContextProvider implements Provider<CustomerApi> {
      public final AppComponent appComponent;

      public SplashContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CustomerApi get() {
        // Not cached; returns appComponent.apiService() each time.
        return Preconditions.checkNotNullFromComponent(appComponent.apiService());
      }
    }

    public static final class SplashServiceProvider implements Provider<AppPreferences> {
      public final AppComponent appComponent;

      public SplashServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // Returns appComponent.preferences() each time, or throws NullPointerException if it is
        // null.
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }
  }
}
