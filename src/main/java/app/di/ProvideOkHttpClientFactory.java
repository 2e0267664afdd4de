package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Every get() resolves the interceptor, context and cache providers in that order and then builds
 * a new client. This factory holds nothing between calls.
 */
public final class ProvideOkHttpClientFactory implements Factory<c8.z_2> {
  public final NetworkModule module;

  public final Provider<r8.a_2> interceptorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<c8.c_2> cacheProvider;

  public ProvideOkHttpClientFactory(NetworkModule module, Provider<r8.a_2> interceptorProvider, Provider<Context> contextProvider, Provider<c8.c_2> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public c8.z_2 get() {
    return provideOkHttpClient(module, interceptorProvider.get(), contextProvider.get(), cacheProvider.get());
  }

  /**
   * Static so generated component code can call it without a factory instance. It throws if the
   * module returns null.
   */
  public static c8.z_2 provideOkHttpClient(NetworkModule module, r8.a_2 interceptor, Context context, c8.c_2 cache) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(interceptor, context, cache));
  }

  public static ProvideOkHttpClientFactory create(NetworkModule module, Provider<r8.a_2> interceptorProvider, Provider<Context> contextProvider, Provider<c8.c_2> cacheProvider) {
    return new ProvideOkHttpClientFactory(module, interceptorProvider, contextProvider, cacheProvider);
  }
}
