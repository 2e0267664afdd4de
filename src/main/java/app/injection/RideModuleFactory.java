/*
 * Dagger Factory for PresenterDependencies: get() obtains a CustomerApi and an AppPreferences from
 * its providers and passes them via the static createRide to RideModule.createRide, then
 * null-checks the result.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.PresenterDependencies;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RideModuleFactory implements Factory<PresenterDependencies> {
  public final RideModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public RideModuleFactory(RideModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PresenterDependencies get() {
    // Both providers are asked on every call, in declaration order, so a failure in the first
    // stops the second from running.
    return createRide(module,
                    apiProvider.get(), preferencesProvider.get()
    );
  }

  public static RideModuleFactory create(RideModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    return new RideModuleFactory(module, apiProvider, preferencesProvider);
  }

  public static PresenterDependencies createRide(RideModule instance, CustomerApi api, AppPreferences preferences) {
    // A null from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.createRide(api, preferences));
  }
}
