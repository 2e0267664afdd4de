/*
 * Dagger Factory for RegisterPresenterView: get() pulls a CustomerApi and an AppPreferences from
 * the stored providers and passes them through the static createPayment to
 * PaymentModule.createPayment, whose result is null-checked.
 */
package app.injection;

import api.CustomerApi;
import presenter.RegisterPresenterView;
import preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentModuleFactory implements Factory<RegisterPresenterView> {
  public final PaymentModule module;

  public final Provider<CustomerApi> apiProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public PaymentModuleFactory(PaymentModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterPresenterView get() {
    // Both providers are asked on every call, and since the module calls new, each get() yields a
    // distinct LoginPresenter for the same RegisterFragment2.
    return createPayment(module,
                    apiProvider.get(), preferencesProvider.get());
  }

  public static PaymentModuleFactory create(PaymentModule module, Provider<CustomerApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
    return new PaymentModuleFactory(module, apiProvider, preferencesProvider);
  }

  public static RegisterPresenterView createPayment(PaymentModule instance, CustomerApi api, AppPreferences preferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPayment(api, preferences));
  }
}
