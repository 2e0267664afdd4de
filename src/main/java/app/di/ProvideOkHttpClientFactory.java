/*
 * Supplies the main HTTP client: get() gathers an interceptor, a context and a cache from three
 * providers and passes them to NetworkModule.provideOkHttpClient. No client is kept between calls,
 * so each get() builds a new one with the module's timeouts and interceptors.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideOkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  public final NetworkModule module;

  public final Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<okhttp3.Cache> cacheProvider;

  public ProvideOkHttpClientFactory(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider, Provider<Context> contextProvider, Provider<okhttp3.Cache> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Arguments are evaluated left to right, so the interceptor, context and cache providers are
    // each asked once per call, in that order.
    return provideOkHttpClient(module, interceptorProvider.get(), contextProvider.get(), cacheProvider.get());
  }

  public static okhttp3.OkHttpClient provideOkHttpClient(NetworkModule module, okhttp3.logging.HttpLoggingInterceptor interceptor, Context context, okhttp3.Cache cache) {
    // Throws NullPointerException if the module returns null, so a missing client fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(interceptor, context, cache));
  }

  public static ProvideOkHttpClientFactory create(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider, Provider<Context> contextProvider, Provider<okhttp3.Cache> cacheProvider) {
    // Equivalent to the constructor; the providers are only stored here and are not called until
    // get().
    return new ProvideOkHttpClientFactory(module, interceptorProvider, contextProvider, cacheProvider);
  }
}
