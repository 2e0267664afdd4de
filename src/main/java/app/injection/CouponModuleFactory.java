/*
 * Dagger Factory producing WelcomePresenterView objects: get() obtains a CustomerApi and an
 * AppPreferences from its providers and routes them through the static createCoupon into
 * CouponModule.createCoupon.
 */
package app.injection;

import api.CustomerApi;
import presenter.WelcomePresenterView;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CouponModuleFactory implements Factory<WelcomePresenterView> {
  public final CouponModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public CouponModuleFactory(CouponModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WelcomePresenterView get() {
    // Since the module constructs a TermsPresenter with new, each get() returns a distinct object
    // tied to the same WelcomeFragment.
    return createCoupon(module,
                    apiProvider.get(), preferencesProvider.get());
  }

  public static CouponModuleFactory create(CouponModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    return new CouponModuleFactory(module, apiProvider, preferencesProvider);
  }

  public static WelcomePresenterView createCoupon(CouponModule instance, CustomerApi api, AppPreferences preferences) {
    // A null result from the module raises NullPointerException here rather than being handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.createCoupon(api, preferences));
  }
}
