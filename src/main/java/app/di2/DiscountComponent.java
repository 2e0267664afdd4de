/*
 * Produces a PicassoFragmentInjector that fills a RegisterFragment from an AuthModule and an
 * AppComponent. The builder needs both before build succeeds. DiscountComponentImpl wraps the
 * AppComponent's api service and preferences as providers, passes them to AuthModuleFactory, and
 * caches the result. On inject, the fragment first gets that cached presenter and then fresh
 * preferences and api service values.
 */
package app.di2;

import api.CustomerApi;
import app.di.AppComponent;
import app.injection.AuthModule;
import app.injection.AuthModuleFactory;
import app.travel.ui.RegisterFragment;
import app.travel.ui.RegisterFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presenter.RegisterPresenter2View;
import preferences.AppPreferences;
import base.BaseFragmentInjector;

public abstract class DiscountComponent {
  public static DiscountComponentBuilder builder() {
    return new DiscountComponentBuilder();
  }

  public static final class DiscountComponentBuilder {
    public AuthModule module;

    public AppComponent appComponent;

    public DiscountComponentBuilder() {
    }

    public DiscountComponentBuilder setModule(AuthModule authModule) {
      // A null module is rejected at once with NullPointerException.
      this.module = Preconditions.checkNotNull(authModule);
      return this;
    }

    public DiscountComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PicassoFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, AuthModule.class);
      // Both requirements are checked before construction; an unset field throws
      // IllegalStateException and no injector is returned.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DiscountComponentImpl(module, appComponent);
    }
  }

  public static final class DiscountComponentImpl implements PicassoFragmentInjector {
    public final DiscountComponentImpl self = this;

    public final AppComponent appComponent;

    public Provider contextProvider;

    public Provider serviceProvider;

    public Provider presenterProvider;

    public DiscountComponentImpl(AuthModule authModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(authModule, appComponent);
    }

    public final void initialize(final AuthModule authModule, final AppComponent appComponent) {
      this.contextProvider = new DiscountContextProvider(appComponent);
      this.serviceProvider = new DiscountServiceProvider(appComponent);
      // contextProvider and serviceProvider must already be set, because their values are captured
      // by the factory call now. Wrapping in DoubleCheck means the factory runs at most once per
      // component, and repeat inject calls reuse that presenter.
      this.presenterProvider = DoubleCheck.provider(AuthModuleFactory.create(authModule, contextProvider, serviceProvider));
    }

    @Override
    public void inject(RegisterFragment fragment) {
      injectMembers(fragment);
    }

    public final RegisterFragment injectMembers(RegisterFragment instance) {
      // The raw Provider returns Object, so the cast to RegisterPresenter2View can fail at run
      // time with ClassCastException if AuthModuleFactory yields another type.
      BaseFragmentInjector.injectPresenter(instance, (RegisterPresenter2View) presenterProvider.get());
      // preferences() and apiService() are called anew for each injection. A null result throws
      // NullPointerException partway through, after the presenter is already set.
      RegisterFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      RegisterFragmentInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      return instance;
    }

    public static final class DiscountContextProvider implements Provider<CustomerApi> {
      public final AppComponent appComponent;

      public DiscountContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CustomerApi get() {
        // Uncached lookup that runs on every get(), so the AuthModule factory can call it as often
        // as it needs.
        return Preconditions.checkNotNullFromComponent(appComponent.apiService());
      }
    }

    public static final class DiscountServiceProvider implements Provider<AppPreferences> {
      public final AppComponent appComponent;

      public DiscountServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // Returns appComponent.preferences() on each call, and throws NullPointerException instead
        // of returning null.
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }
  }
}
