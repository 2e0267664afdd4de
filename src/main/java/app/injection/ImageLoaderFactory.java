/*
 * Turns ImageModule.createImageLoader into a Dagger Factory for PlaceSearchContract: the module
 * and five providers are stored at construction, and get() gathers a CustomerApi, a Picasso, an
 * AppPreferences, a Resources and an AddressSearchView and passes them on through the static
 * createImageLoader. The AddressSearchView arrives through a provider rather than being read from
 * the module's own field.
 */
package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import presenters.AddressSearchView;
import contract.PlaceSearchContract;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a fresh PlaceSearchContract on every get(); each provider is asked once per call.
 */
public final class ImageLoaderFactory implements Factory<PlaceSearchContract> {
  public final ImageModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public final Provider<Resources> resourcesProvider;

  /**
   * Supplies the AddressSearchView handed to the module as its last argument; the module's
   * createImageLoader uses this argument, not its own client field.
   */
  public final Provider<AddressSearchView> clientProvider;

  public ImageLoaderFactory(ImageModule module, Provider<CustomerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<AppPreferences> preferencesProvider, Provider<Resources> resourcesProvider, Provider<AddressSearchView> clientProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.picassoProvider = picassoProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PlaceSearchContract get() {
    // Arguments are fetched left to right in parameter order; a provider that throws stops the
    // call before the module is reached.
    return createImageLoader(module,
                    apiProvider.get(), picassoProvider.get(), preferencesProvider.get(), resourcesProvider.get(), clientProvider.get());
  }

  public static ImageLoaderFactory create(ImageModule module, Provider<CustomerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<AppPreferences> preferencesProvider, Provider<Resources> resourcesProvider, Provider<AddressSearchView> clientProvider) {
    return new ImageLoaderFactory(module, apiProvider, picassoProvider, preferencesProvider, resourcesProvider, clientProvider);
  }

  public static PlaceSearchContract createImageLoader(ImageModule instance, CustomerApi api, Picasso picasso, AppPreferences preferences, Resources resources, AddressSearchView client) {
    // Any null coming back from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createImageLoader(api, picasso, preferences, resources, client));
  }
}
