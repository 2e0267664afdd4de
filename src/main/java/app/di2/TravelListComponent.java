/*
 * Fills a TravelListFragment with a presenter, the api service and preferences. The builder
 * requires a ProfileModule and an AppComponent. A single uncached provider over the AppComponent's
 * preferences feeds ProfileModuleFactory, and DoubleCheck caches the factory's output in
 * serviceProvider. Despite the field name, serviceProvider is the presenter source in
 * injectMembers. The other two values are read directly from the AppComponent on each injection.
 */
package app.di2;

import app.di.AppComponent;
import app.injection.ProfileModule;
import app.injection.ProfileModuleFactory;
import app.travel.ui.AboutInjectorA;
import app.travel.ui.TravelListFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presenter.TravelListPresenterView;
import preferences.AppPreferences;
import base.BaseFragmentInjector;

public abstract class TravelListComponent {
  public static TravelListComponentBuilder builder() {
    return new TravelListComponentBuilder();
  }

  public static final class TravelListComponentBuilder {
    public ProfileModule module;

    public AppComponent appComponent;

    public TravelListComponentBuilder() {
    }

    public TravelListComponentBuilder setModule(ProfileModule profileModule) {
      // Rejects a null module immediately with NullPointerException.
      this.module = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public TravelListComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TravelListInjector build() {
      Preconditions.checkBuilderRequirement(module, ProfileModule.class);
      // Both inputs must be set, or build throws IllegalStateException and no component is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TravelListComponentImpl(module, appComponent);
    }
  }

  public static final class TravelListComponentImpl implements TravelListInjector {
    public final TravelListComponentImpl self = this;

    public final AppComponent appComponent;

    public Provider serviceProvider;

    public Provider contextProvider;

    public TravelListComponentImpl(ProfileModule profileModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(profileModule, appComponent);
    }

    public final void initialize(final ProfileModule profileModule, final AppComponent appComponent) {
      // contextProvider must be assigned before the next line, which passes its value to the
      // factory; swapping the two lines would give the factory a null provider.
      this.contextProvider = new AppContextProvider(appComponent);
      // The factory runs at most once per component, so repeated inject calls reuse one presenter.
      this.serviceProvider = DoubleCheck.provider(ProfileModuleFactory.create(profileModule, contextProvider));
    }

    @Override
    public void inject(TravelListFragment fragment) {
      injectMembers(fragment);
    }

    public final TravelListFragment injectMembers(TravelListFragment instance) {
      // serviceProvider yields the presenter; as a raw Provider it returns Object, so a wrong type
      // fails here with ClassCastException.
      BaseFragmentInjector.injectPresenter(instance, (TravelListPresenterView) serviceProvider.get());
      // apiService() and preferences() are read at injection time; a null from either throws
      // NullPointerException and leaves later fields unset.
      AboutInjectorA.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      AboutInjectorA.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      return instance;
    }

    public static final class AppContextProvider implements Provider<AppPreferences> {
      public final AppComponent appComponent;

      public AppContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // Reads preferences() on every get() rather than caching, and throws instead of returning
        // null.
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }
  }
}
