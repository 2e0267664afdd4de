/*
 * Supplies the Retrofit aimed at the second base URL: get() takes an HTTP client from
 * clientProvider and passes it to RetrofitModule.provideOtherRetrofit.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideOtherRetrofitFactory implements Factory<retrofit2.Retrofit> {
  public final RetrofitModule module;

  public final Provider<okhttp3.OkHttpClient> clientProvider;

  public ProvideOtherRetrofitFactory(RetrofitModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Each call builds a new Retrofit; only the client may be shared, depending on the provider.
    return provideOtherRetrofit(module, clientProvider.get());
  }

  public static retrofit2.Retrofit provideOtherRetrofit(RetrofitModule module, okhttp3.OkHttpClient client) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideOtherRetrofit(client));
  }

  public static ProvideOtherRetrofitFactory create(RetrofitModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
    return new ProvideOtherRetrofitFactory(module, clientProvider);
  }
}
