/*
 * Dagger Factory for InviteCodePresenter: get() takes a CustomerApi and an AppPreferences from the
 * stored providers and sends them, with the module, to the static createLocationSource, which
 * calls LocationModule.createLocationSource and checks the result for null.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.InviteCodePresenter;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationModuleFactory implements Factory<InviteCodePresenter> {
  public final LocationModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public LocationModuleFactory(LocationModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InviteCodePresenter get() {
    // Each call asks both providers again and, because the module uses new, returns a separate
    // presenter bound to the same InviteFragment.
    return createLocationSource(module,
                    apiProvider.get(), preferencesProvider.get());
  }

  public static LocationModuleFactory create(LocationModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    return new LocationModuleFactory(module, apiProvider, preferencesProvider);
  }

  public static InviteCodePresenter createLocationSource(LocationModule instance, CustomerApi api, AppPreferences preferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createLocationSource(api, preferences));
  }
}
