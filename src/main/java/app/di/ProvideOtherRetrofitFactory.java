package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Matches the other Retrofit factories except that it calls provideOtherRetrofit, which passes
 * App.appPackageAlt instead of App.appPackage.
 */
public final class ProvideOtherRetrofitFactory implements Factory<i9.l0_2> {
  public final RetrofitModule module;

  public final Provider<c8.z_2> clientProvider;

  public ProvideOtherRetrofitFactory(RetrofitModule module, Provider<c8.z_2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public i9.l0_2 get() {
    return provideOtherRetrofit(module, clientProvider.get());
  }

  public static i9.l0_2 provideOtherRetrofit(RetrofitModule module, c8.z_2 client) {
    return Preconditions.checkNotNullFromProvides(module.provideOtherRetrofit(client));
  }

  public static ProvideOtherRetrofitFactory create(RetrofitModule module, Provider<c8.z_2> clientProvider) {
    return new ProvideOtherRetrofitFactory(module, clientProvider);
  }
}
