/*
 * Produces a ServiceInjector that gives a WelcomeFragment its presenter and nothing else. The
 * builder requires a CouponModule and an AppComponent. The component keeps the AppComponent only
 * inside two providers, one for the api service and one for preferences, which CouponModuleFactory
 * receives. The presenter that factory makes is cached and handed to every fragment injected
 * through the same component.
 */
package app.di2;

import api.CustomerApi;
import app.di.AppComponent;
import app.injection.CouponModule;
import app.injection.CouponModuleFactory;
import app.travel.ui.WelcomeFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presenter.WelcomePresenterView;
import preferences.AppPreferences;
import base.BaseFragmentInjector;

public abstract class ReceiverComponent {
  public static ReceiverComponentBuilder builder() {
    return new ReceiverComponentBuilder();
  }

  public static final class ReceiverComponentBuilder {
    public CouponModule module;

    public AppComponent appComponent;

    public ReceiverComponentBuilder() {
    }

    public ReceiverComponentBuilder couponModule(CouponModule couponModule) {
      // Throws NullPointerException at once for a null module.
      this.module = Preconditions.checkNotNull(couponModule);
      return this;
    }

    public ReceiverComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ServiceInjector build() {
      Preconditions.checkBuilderRequirement(module, CouponModule.class);
      // A missing input makes build throw IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReceiverComponentImpl(module, appComponent);
    }
  }

  public static final class ReceiverComponentImpl implements ServiceInjector {
    public final ReceiverComponentImpl self = this;

    public Provider contextProvider;

    public Provider serviceProvider;

    public Provider presenterProvider;

    public ReceiverComponentImpl(CouponModule couponModule, AppComponent appComponent) {

      // appComponent is not stored on the component itself; only the two providers created in
      // initialize hold it.
      initialize(couponModule, appComponent);
    }

    public final void initialize(final CouponModule couponModule, final AppComponent appComponent) {
      this.contextProvider = new ContextProvider(appComponent);
      this.serviceProvider = new ServiceProvider(appComponent);
      // The providers are assigned first so their values exist when passed here. With DoubleCheck
      // the factory runs once per component, and later injections reuse its result.
      this.presenterProvider = DoubleCheck.provider(CouponModuleFactory.create(couponModule, contextProvider, serviceProvider));
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectMembers(fragment);
    }

    public final WelcomeFragment injectMembers(WelcomeFragment instance) {
      // The raw Provider returns Object, so the cast to WelcomePresenterView can throw
      // ClassCastException at run time.
      BaseFragmentInjector.injectPresenter(instance, (WelcomePresenterView) presenterProvider.get());
      return instance;
    }

    public static final class ContextProvider implements Provider<CustomerApi> {
      public final AppComponent appComponent;

      public ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CustomerApi get() {
        // Queries apiService() on every get() and throws NullPointerException instead of returning
        // null.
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
        // Queries preferences() on every get(), null-checked the same way.
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }
  }
}
