/*
 * Dagger Factory for TravelListPresenterView whose only provider supplies AppPreferences; get()
 * queries it and hands the value, with the module, to the static createProfile.
 */
package app.injection;

import presenter.TravelListPresenterView;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModuleFactory implements Factory<TravelListPresenterView> {
  public final ProfileModule module;

  public final Provider<AppPreferences> preferencesProvider;

  public ProfileModuleFactory(ProfileModule module, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TravelListPresenterView get() {
    // Each call asks the provider again, and the module uses new, so every get() returns a
    // distinct NotificationsPresenter.
    return createProfile(module,
                    preferencesProvider.get());
  }

  public static ProfileModuleFactory create(ProfileModule module, Provider<AppPreferences> preferencesProvider) {
    return new ProfileModuleFactory(module, preferencesProvider);
  }

  public static TravelListPresenterView createProfile(ProfileModule instance, AppPreferences preferences) {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createProfile(preferences));
  }
}
