/*
 * Supplies a third CustomerApi: get() takes a Retrofit from retrofitProvider and passes it to
 * RetrofitModule.provideThirdApiService, so the service talks to whatever base URL that Retrofit
 * carries.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import api.CustomerApi;

public final class ProvideThirdApiServiceFactory implements Factory<CustomerApi> {
  public final RetrofitModule module;

  public final Provider<retrofit2.Retrofit> retrofitProvider;

  public ProvideThirdApiServiceFactory(RetrofitModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerApi get() {
    // The Retrofit is requested anew on each call, and no service is cached.
    return provideThirdApiService(module, retrofitProvider.get());
  }

  public static CustomerApi provideThirdApiService(RetrofitModule module, retrofit2.Retrofit retrofit) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideThirdApiService(retrofit));
  }

  public static ProvideThirdApiServiceFactory create(RetrofitModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ProvideThirdApiServiceFactory(module, retrofitProvider);
  }
}
