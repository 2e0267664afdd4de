package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Has the same dependency shape as ProvideOkHttpClientFactory and differs only in calling
 * provideAltOkHttpClient. Each get() re-resolves all three providers and builds a new client.
 */
public final class ProvideAltOkHttpClientFactory implements Factory<c8.z_2> {
  public final NetworkModule module;

  public final Provider<r8.a_2> interceptorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<c8.c_2> cacheProvider;

  public ProvideAltOkHttpClientFactory(NetworkModule module, Provider<r8.a_2> interceptorProvider, Provider<Context> contextProvider, Provider<c8.c_2> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public c8.z_2 get() {
    return provideAltOkHttpClient(module, interceptorProvider.get(), contextProvider.get(), cacheProvider.get());
  }

  /**
   * Static so it can be called without a factory instance. A null from the module throws
   * NullPointerException.
   */
  public static c8.z_2 provideAltOkHttpClient(NetworkModule module, r8.a_2 interceptor, Context context, c8.c_2 cache) {
    return Preconditions.checkNotNullFromProvides(module.provideAltOkHttpClient(interceptor, context, cache));
  }

  public static ProvideAltOkHttpClientFactory create(NetworkModule module, Provider<r8.a_2> interceptorProvider, Provider<Context> contextProvider, Provider<c8.c_2> cacheProvider) {
    return new ProvideAltOkHttpClientFactory(module, interceptorProvider, contextProvider, cacheProvider);
  }
}
