/*
 * The builder collects a RideModule and an AppComponent, and build() checks both and returns a
 * ReportComponentImpl seen as ReportFragmentInjector. Construction wraps the parent's API service
 * and preferences in Provider adapters. It passes them with the module to RideModuleFactory, whose
 * PresenterDependencies result is cached. Each inject sets preferences and the API service
 * straight from the parent, then that shared PresenterDependencies object.
 */
package app.di2;

import api.CustomerApi;
import app.api.request.PresenterDependencies;
import app.di.AppComponent;
import app.injection.RideModule;
import app.injection.RideModuleFactory;
import app.travel.ui.TransactionsFragment;
import app.travel.ui.TransactionsFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.AppPreferences;

/**
 * Builds the injector for TransactionsFragment from a RideModule and the parent AppComponent.
 */
public abstract class ReportComponent {
  public static ReportComponent.ReportComponentBuilder builder() {
    return new ReportComponent.ReportComponentBuilder();
  }

  public static final class ReportComponentBuilder {
    private AppComponent appComponent;

    private RideModule module;

    private ReportComponentBuilder() {}

    public ReportComponent.ReportComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException; calling the setter again overwrites
      // the value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReportComponent.ReportComponentBuilder module(RideModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ReportFragmentInjector build() {
      // RideModule is checked first, so when both inputs are absent the message names it. Each
      // build() yields an instance with its own cache.
      if (module == null) {
        throw new IllegalStateException(RideModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new ReportComponent.ReportComponentImpl(module, appComponent);
    }
  }

  private static final class ReportComponentImpl implements ReportFragmentInjector {
    private final AppComponent appComponent;

    private final ReportComponent.ReportComponentImpl self = this;

    private Provider<PresenterDependencies> reportProvider;

    private Provider<AppPreferences> serviceProvider;

    private Provider<CustomerApi> configProvider;

    private ReportComponentImpl(RideModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RideModule moduleParam,
                            final AppComponent appComponentParam) {
      // configProvider and serviceProvider are set before reportProvider because
      // RideModuleFactory.create receives them; reversing the order would hand it null.
      this.configProvider = new ReportComponent.ReportComponentImpl.ConfigProvider(appComponentParam);
      this.serviceProvider = new ReportComponent.ReportComponentImpl.ServiceProvider(appComponentParam);
      // DoubleCheck runs the factory once, so all TransactionsFragment instances injected by this
      // component share one PresenterDependencies.
      this.reportProvider = DoubleCheck.provider(RideModuleFactory.create(moduleParam, configProvider, serviceProvider));
    }

    @Override
    public void inject(TransactionsFragment fragment) {
      injectActivity(fragment);
    }

    private TransactionsFragment injectActivity(TransactionsFragment instance) {
      // The fragment's members are set in the order preferences, API service, then the cached
      // dependencies; nulls from the parent throw NullPointerException.
      TransactionsFragment_MembersInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      TransactionsFragment_MembersInjector.injectListPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      TransactionsFragment_MembersInjector.injectRouter(instance, reportProvider.get());
      return instance;
    }

    /**
     * Defers apiService() until get() and stores nothing, so each get() asks the parent again.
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
     * Same pass-through for preferences(): a fresh parent lookup on every get(), with a null
     * result rejected.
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
