/*
 * Adapts ApiModule to Dagger's Factory interface: get() pulls a CustomerApi and an AppPreferences
 * from the two providers and passes them, with the module, through the static
 * createAboutUsPresenter.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.AboutUsPresenter;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModuleFactory implements Factory<AboutUsPresenter> {
  public final ApiModule module;

  public final Provider<CustomerApi> routeProvider;

  public final Provider<AppPreferences> clientProvider;

  public ApiModuleFactory(ApiModule module, Provider<CustomerApi> routeProvider, Provider<AppPreferences> clientProvider) {
    this.module = module;
    this.routeProvider = routeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AboutUsPresenter get() {
    // Because the module calls new, each get() returns a separate AboutUsPresenter for the same
    // AboutFragment.
    return createAboutUsPresenter(module, routeProvider.get(), clientProvider.get());
  }

  public static ApiModuleFactory create(ApiModule module, Provider<CustomerApi> routeProvider, Provider<AppPreferences> clientProvider) {
    return new ApiModuleFactory(module, routeProvider, clientProvider);
  }

  public static AboutUsPresenter createAboutUsPresenter(ApiModule instance, CustomerApi api, AppPreferences preferences) {
    // A null from the module throws NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.createAboutUsPresenter(api, preferences));
  }
}
