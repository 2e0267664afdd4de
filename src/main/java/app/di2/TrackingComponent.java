/*
 * Builds the injector for InviteFragment from a LocationModule and the parent AppComponent, and
 * build() returns a TrackingComponentImpl as TrackingFragmentInjector after checking both inputs.
 * At construction, the parent's API service and preferences are wrapped in Provider adapters. They
 * are passed with the module to LocationModuleFactory, whose InviteCodePresenter result is cached.
 * Each inject sets preferences, API service and then that shared presenter.
 */
package app.di2;

import api.CustomerApi;
import app.api.request.InviteCodePresenter;
import app.di.AppComponent;
import app.injection.LocationModule;
import app.injection.LocationModuleFactory;
import app.travel.ui.InviteFragment;
import app.travel.ui.InviteFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.AppPreferences;

public abstract class TrackingComponent {
  public static TrackingComponent.TrackingComponentBuilder builder() {
    return new TrackingComponent.TrackingComponentBuilder();
  }

  public static final class TrackingComponentBuilder {
    private AppComponent appComponent;

    private LocationModule module;

    private TrackingComponentBuilder() {}

    public TrackingComponent.TrackingComponentBuilder appComponent(AppComponent appComponent) {
      // Null is refused at once via checkNotNull with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TrackingComponent.TrackingComponentBuilder module(LocationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TrackingFragmentInjector build() {
      // LocationModule is checked before AppComponent, so if neither was set the message names
      // LocationModule.
      if (module == null) {
        throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new TrackingComponent.TrackingComponentImpl(module, appComponent);
    }
  }

  private static final class TrackingComponentImpl implements TrackingFragmentInjector {
    private final AppComponent appComponent;

    private final TrackingComponent.TrackingComponentImpl self = this;

    private Provider<InviteCodePresenter> trackingProvider;

    private Provider<AppPreferences> serviceProvider;

    private Provider<CustomerApi> configProvider;

    private TrackingComponentImpl(LocationModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocationModule moduleParam,
                            final AppComponent appComponentParam) {
      // The adapters are created first because LocationModuleFactory.create takes them as
      // arguments two lines below; otherwise it would receive null.
      this.configProvider = new TrackingComponent.TrackingComponentImpl.ConfigProvider(appComponentParam);
      this.serviceProvider = new TrackingComponent.TrackingComponentImpl.ServiceProvider(appComponentParam);
      // DoubleCheck runs the factory on the first get() only, so every InviteFragment injected
      // through this instance receives the same InviteCodePresenter.
      this.trackingProvider = DoubleCheck.provider(LocationModuleFactory.create(moduleParam, configProvider, serviceProvider));
    }

    @Override
    public void inject(InviteFragment fragment) {
      injectActivity(fragment);
    }

    private InviteFragment injectActivity(InviteFragment instance) {
      // Parent values pass through checkNotNullFromComponent, so a null from preferences() or
      // apiService() stops injection with NullPointerException before the presenter is set.
      InviteFragmentInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      InviteFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      InviteFragmentInjector.injectLoader(instance, trackingProvider.get());
      return instance;
    }

    /**
     * Looks up apiService() on each get() and holds no result of its own.
     */
    private static final class ConfigProvider implements Provider<CustomerApi> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CustomerApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.apiService());
      }
    }

    /**
     * Looks up preferences() on each get(); a null return throws NullPointerException.
     */
    private static final class ServiceProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }
  }
}
