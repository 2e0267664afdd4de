/*
 * Builds an injector that fills a RegisterFragment2 with a presenter, preferences and the api
 * service, all drawn from an AppComponent plus a PaymentModule. The builder collects both inputs,
 * and build refuses to run until both are set. CoreComponentImpl then wraps two uncached lookups
 * on the AppComponent as providers and feeds them to PaymentModuleFactory, whose output is
 * memoized. Each inject call writes the three values into the fragment in a fixed order.
 */
package app.di2;

import api.CustomerApi;
import app.di.AppComponent;
import app.injection.PaymentModule;
import app.injection.PaymentModuleFactory;
import app.travel.ui.RegisterFragment2;
import app.travel.ui.RegisterFragment2_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presenter.RegisterPresenterView;
import preferences.AppPreferences;
import base.BaseFragmentInjector;

public abstract class CoreComponent {
  /**
   * Each call returns a new, empty builder, so separate builders share no state.
   */
  public static CoreComponentBuilder builder() {
    return new CoreComponentBuilder();
  }

  public static final class CoreComponentBuilder {
    public PaymentModule module;

    public AppComponent appComponent;

    public CoreComponentBuilder() {
    }

    public CoreComponentBuilder paymentModule(PaymentModule paymentModule) {
      // Throws NullPointerException on null, so a missing module shows up at the setter rather
      // than later in build.
      this.module = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public CoreComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegisterInjector build() {
      // A setter left uncalled makes build throw IllegalStateException naming that class, and no
      // component is created.
      Preconditions.checkBuilderRequirement(module, PaymentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CoreComponentImpl(module, appComponent);
    }
  }

  public static final class CoreComponentImpl implements RegisterInjector {
    public final CoreComponentImpl self = this;

    public final AppComponent appComponent;

    public Provider contextProvider;

    public Provider serviceProvider;

    public Provider presenterProvider;

    public CoreComponentImpl(PaymentModule paymentModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(paymentModule, appComponent);
    }

    public final void initialize(final PaymentModule paymentModule, final AppComponent appComponent) {
      this.contextProvider = new ContextProvider(appComponent);
      this.serviceProvider = new ServiceProvider(appComponent);
      // The two providers are assigned first because their current values are passed in here;
      // reversing the lines would hand the factory nulls. DoubleCheck keeps the first presenter it
      // gets, so every fragment injected through this component instance receives the same
      // presenter object.
      this.presenterProvider = DoubleCheck.provider(PaymentModuleFactory.create(paymentModule, contextProvider, serviceProvider));
    }

    @Override
    public void inject(RegisterFragment2 fragment) {
      injectMembers(fragment);
    }

    public final RegisterFragment2 injectMembers(RegisterFragment2 instance) {
      // presenterProvider is a raw Provider, so get() returns Object and this cast is checked only
      // at run time; a factory result of another type throws ClassCastException.
      BaseFragmentInjector.injectPresenter(instance, (RegisterPresenterView) presenterProvider.get());
      // A null from the AppComponent throws NullPointerException here, so nothing null is stored,
      // but the presenter set on the line above stays in place.
      RegisterFragment2_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      RegisterFragment2_MembersInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      return instance;
    }

    public static final class ContextProvider implements Provider<CustomerApi> {
      public final AppComponent appComponent;

      public ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CustomerApi get() {
        // Nothing is cached: each get() asks appComponent again, so the factory sees whatever it
        // returns at that moment.
        return Preconditions.checkNotNullFromComponent(appComponent.apiService());
      }
    }

    public static final class ServiceProvider implements Provider<AppPreferences> {
      public final AppComponent appComponent;

      public ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }
  }
}
