/*
 * Dagger Factory for RegisterContract: get() fetches a CustomerApi and an AppPreferences, and the
 * static createTrip passes them with the module to TripModule.createTrip before null-checking the
 * result.
 */
package app.injection;

import api.CustomerApi;
import contract.RegisterContract;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * No caching: each get() asks both providers and creates a new RegisterContract.
 */
public final class TripModuleFactory implements Factory<RegisterContract> {
  public final TripModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public TripModuleFactory(TripModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterContract get() {
    // Arguments are evaluated left to right, so the CustomerApi provider runs before the
    // AppPreferences one; if either throws, the module is not called.
    return createTrip(module,
                    apiProvider.get(), preferencesProvider.get());
  }

  public static TripModuleFactory create(TripModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    return new TripModuleFactory(module, apiProvider, preferencesProvider);
  }

  public static RegisterContract createTrip(TripModule instance, CustomerApi api, AppPreferences preferences) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTrip(api, preferences));
  }
}
