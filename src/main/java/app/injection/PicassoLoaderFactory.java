/*
 * Adapts PicassoModule.createPicasso to a Dagger Factory for TravelCostPresenterView: the module
 * and six providers are fixed at construction, and get() gathers two CustomerApi values, a
 * Picasso, an AppPreferences, a Resources and a TravelOptionsView, then routes them through the
 * static createPicasso.
 */
package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import presenters.TravelOptionsView;
import travel.TravelCostPresenterView;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a new TravelCostPresenterView on each get(); each of the six providers is asked once per call.
 */
public final class PicassoLoaderFactory implements Factory<TravelCostPresenterView> {
  public final PicassoModule module;

  public final Provider<CustomerApi> apiProvider;

  /**
   * A second provider of the same CustomerApi type; it feeds the api2 argument, so swapping the
   * two constructor arguments would still compile yet exchange the APIs the presenter receives.
   */
  public final Provider<CustomerApi> secondaryApiProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public final Provider<Resources> resourcesProvider;

  /**
   * Supplies the TravelOptionsView given to the module as its last argument;
   * PicassoModule.createPicasso uses this argument, not its own cache field.
   */
  public final Provider<TravelOptionsView> cacheProvider;

  public PicassoLoaderFactory(PicassoModule module, Provider<CustomerApi> apiProvider, Provider<CustomerApi> secondaryApiProvider, Provider<Picasso> picassoProvider, Provider<AppPreferences> preferencesProvider, Provider<Resources> resourcesProvider, Provider<TravelOptionsView> cacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.secondaryApiProvider = secondaryApiProvider;
    this.picassoProvider = picassoProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TravelCostPresenterView get() {
    // Arguments are evaluated left to right, so the providers run in field order; if one throws,
    // the module is never called.
    return createPicasso(module,
                    apiProvider.get(), secondaryApiProvider.get(), picassoProvider.get(), preferencesProvider.get(), resourcesProvider.get(), cacheProvider.get());
  }

  public static PicassoLoaderFactory create(PicassoModule module, Provider<CustomerApi> apiProvider, Provider<CustomerApi> secondaryApiProvider, Provider<Picasso> picassoProvider, Provider<AppPreferences> preferencesProvider, Provider<Resources> resourcesProvider, Provider<TravelOptionsView> cacheProvider) {
    return new PicassoLoaderFactory(module, apiProvider, secondaryApiProvider, picassoProvider, preferencesProvider, resourcesProvider, cacheProvider);
  }

  public static TravelCostPresenterView createPicasso(PicassoModule instance, CustomerApi api, CustomerApi api2, Picasso picasso, AppPreferences preferences, Resources resources, TravelOptionsView cache) {
    // A null from the module turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createPicasso(api, api2, picasso, preferences, resources, cache));
  }
}
