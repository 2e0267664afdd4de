/*
 * Builds the injector for FavoriteListFragment from a MapModule and the parent AppComponent.
 * Besides the module, the component wraps two AppComponent lookups, API service and preferences,
 * in small Provider adapters. It hands them to MapModuleFactory, whose result is cached as a
 * single FavoriteRemover. Each inject call sets preferences, API service and picasso straight from
 * the parent, then the shared FavoriteRemover.
 */
package app.di2;

import api.CustomerApi;
import app.api.request.FavoriteRemover;
import app.di.AppComponent;
import app.injection.MapModule;
import app.injection.MapModuleFactory;
import app.travel.ui.FavoriteListFragment;
import app.travel.ui.FavoriteListFragmentMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.AppPreferences;

public abstract class NavigationComponent {
  public static NavigationComponent.NavigationComponentBuilder builder() {
    return new NavigationComponentBuilder();
  }

  public static final class NavigationComponentBuilder {
    private MapModule module;

    private AppComponent appComponent;

    private NavigationComponentBuilder() {}

    public NavigationComponent.NavigationComponentBuilder module(MapModule module) {
      // Null is rejected here with NullPointerException; a later call replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public NavigationComponent.NavigationComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ObjectInjector build() {
      // The module is checked first, so with both inputs missing the message names MapModule.
      if (module == null) {
        throw new IllegalStateException(MapModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new NavigationComponent.NavigationComponentImpl(module, appComponent);
    }
  }

  private static final class NavigationComponentImpl implements ObjectInjector {
    private final  AppComponent appComponent;

    private  final  NavigationComponent.NavigationComponentImpl self = this;

    private Provider<FavoriteRemover> navigationProvider;

    private  Provider<AppPreferences> serviceProvider;

    private Provider<CustomerApi> configProvider;

    private NavigationComponentImpl(MapModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MapModule moduleParam,
                            final AppComponent appComponentParam) {
      // Both adapters must exist before the DoubleCheck line, since MapModuleFactory.create
      // receives them as arguments; swapping the order would pass null providers.
      this.configProvider = new NavigationComponent.NavigationComponentImpl.ConfigProvider(appComponentParam);
      this.serviceProvider = new NavigationComponent.NavigationComponentImpl.ServiceProvider(appComponentParam);
      // DoubleCheck makes the factory run once per component, so every FavoriteListFragment
      // injected through this instance gets the same FavoriteRemover.
      this.navigationProvider = DoubleCheck.provider(MapModuleFactory.create(moduleParam, configProvider, serviceProvider));
    }

    @Override
    public void inject(FavoriteListFragment fragment) {
      injectActivity(fragment);
    }

    private FavoriteListFragment injectActivity(FavoriteListFragment instance) {
      FavoriteListFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      FavoriteListFragmentMembersInjector.injectFavoriteModel(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      FavoriteListFragmentMembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.picasso()));
      FavoriteListFragmentMembersInjector.injectFavoriteComponent(instance, navigationProvider.get());
      return instance;
    }

    /**
     * Defers the apiService() lookup until get() is called and caches nothing itself, so each
     * get() asks the parent again.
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
     * Same deferred pattern for preferences(): each get() asks the parent again, and a null result
     * throws NullPointerException.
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
