/*
 * Dagger Factory for RegisterPresenter2View: get() draws a CustomerApi and an AppPreferences from
 * the stored providers, then the static createAuth hands both to AuthModule.createAuth and
 * null-checks what comes back.
 */
package app.injection;

import api.CustomerApi;
import presenter.RegisterPresenter2View;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthModuleFactory implements Factory<RegisterPresenter2View> {
  public final AuthModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public AuthModuleFactory(AuthModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterPresenter2View get() {
    // Both providers are asked on every call, in field order, and since the module uses new, each
    // get() yields a fresh presenter.
    return createAuth(module,
                    apiProvider.get(), preferencesProvider.get());
  }

  public static AuthModuleFactory create(AuthModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    return new AuthModuleFactory(module, apiProvider, preferencesProvider);
  }

  public static RegisterPresenter2View createAuth(AuthModule instance, CustomerApi api, AppPreferences preferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createAuth(api, preferences));
  }
}
