/*
 * Dagger Factory yielding FavoriteRemover objects: get() fetches a CustomerApi and an
 * AppPreferences from the providers, then the static createMapSource passes them to
 * MapModule.createMapSource and null-checks the returned remover.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.FavoriteRemover;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapModuleFactory implements Factory<FavoriteRemover> {
  public final MapModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public MapModuleFactory(MapModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FavoriteRemover get() {
    // Providers are queried anew on every call, and the module constructs a new FavoriteRemover
    // each time around the same FavoriteListFragment.
    return createMapSource(module,
                    apiProvider.get(), preferencesProvider.get());
  }

  public static MapModuleFactory create(MapModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    return new MapModuleFactory(module, apiProvider, preferencesProvider);
  }

  public static FavoriteRemover createMapSource(MapModule instance, CustomerApi api, AppPreferences preferences) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createMapSource(api, preferences));
  }
}
