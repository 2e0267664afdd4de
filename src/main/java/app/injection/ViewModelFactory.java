/*
 * Adapts ViewModule.createViewModel into a Dagger Factory for CitySearchPresenter: the module and
 * five providers are stored at construction, and each get() collects a CustomerApi, a Picasso, an
 * AppPreferences, a Resources and a CitySearchView and passes them through the static
 * createViewModel, which null-checks the result. Because the module calls new, every successful
 * get() returns a distinct CityPresenter.
 */
package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import contract.CitySearchPresenter;
import contract.CitySearchView;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelFactory implements Factory<CitySearchPresenter> {
  public final ViewModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public final Provider<Resources> resourcesProvider;

  /**
   * Supplies the CitySearchView given to the module as its last argument;
   * ViewModule.createViewModel uses this argument rather than its own store field.
   */
  public final Provider<CitySearchView> viewProvider;

  public ViewModelFactory(ViewModule module, Provider<CustomerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<AppPreferences> preferencesProvider, Provider<Resources> resourcesProvider, Provider<CitySearchView> viewProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.picassoProvider = picassoProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CitySearchPresenter get() {
    // Each provider is asked once per call, left to right in parameter order; a provider that
    // throws stops the call before the module runs.
    return createViewModel(module,
                    apiProvider.get(), picassoProvider.get(), preferencesProvider.get(), resourcesProvider.get(), viewProvider.get());
  }

  public static ViewModelFactory create(ViewModule module, Provider<CustomerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<AppPreferences> preferencesProvider, Provider<Resources> resourcesProvider, Provider<CitySearchView> viewProvider) {
    return new ViewModelFactory(module, apiProvider, picassoProvider, preferencesProvider, resourcesProvider, viewProvider);
  }

  public static CitySearchPresenter createViewModel(ViewModule instance, CustomerApi api, Picasso picasso, AppPreferences preferences, Resources resources, CitySearchView store) {
    // Null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createViewModel(api, picasso, preferences, resources, store));
  }
}
