/*
 * Builds the injector for EditProfileFragment from a StorageModule and the parent AppComponent.
 * Callers use builder(), set both inputs in any order and call build(), which returns a
 * MapComponentImpl as HomeInjector. Each inject sets the fragment's preferences. It then sets a
 * new ProfileRequester made from the module's cached EditProfileFragment, the API service and
 * preferences.
 */
package app.di2;

import app.api.request.ProfileRequester;
import app.api.request.ProfileRequesterFactory;
import app.di.AppComponent;
import app.injection.StorageModule;
import app.injection.StorageModuleFactory;
import app.travel.ui.EditProfileFragment;
import app.travel.ui.EditProfileFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class MapComponent {
  public static MapComponent.MapComponentBuilder builder() {
    return new MapComponent.MapComponentBuilder();
  }

  public static final class MapComponentBuilder {
    private StorageModule module;

    private AppComponent appComponent;

    private MapComponentBuilder() {}

    public MapComponent.MapComponentBuilder module(StorageModule module) {
      // checkNotNull makes a null module fail here with NullPointerException instead of during
      // build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MapComponent.MapComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HomeInjector build() {
      // If both inputs are unset, the StorageModule message wins because it is tested first.
      if (module == null) {
        throw new IllegalStateException(StorageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new MapComponent.MapComponentImpl(module, appComponent);
    }
  }

  private static final class MapComponentImpl implements HomeInjector {
    private final AppComponent appComponent;

    private final MapComponent.MapComponentImpl self = this;

    private Provider<EditProfileFragment> moduleProvider;

    private MapComponentImpl(StorageModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorageModule moduleParam,
                            final AppComponent appComponentParam) {
      // Cached with DoubleCheck: the factory is asked only once, and every ProfileRequester this
      // instance creates gets the same EditProfileFragment.
      this.moduleProvider = DoubleCheck.provider(StorageModuleFactory.create(moduleParam));
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      injectActivity(fragment);
    }

    private EditProfileFragment injectActivity(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectUserPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      EditProfileFragment_MembersInjector.injectProfileUpdater(instance, createRoute());
      return instance;
    }

    /**
     * Each call yields a new requester; a null from the parent's apiService() or preferences()
     * throws NullPointerException.
     */
    private ProfileRequester createRoute() {
      return ProfileRequesterFactory.create(moduleProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.apiService()), Preconditions.checkNotNullFromComponent(appComponent.preferences()));
    }
  }
}
