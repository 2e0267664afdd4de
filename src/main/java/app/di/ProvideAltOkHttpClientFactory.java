/*
 * Supplies the alternate HTTP client by gathering an interceptor, a context and a cache from three
 * providers and passing them to NetworkModule.provideAltOkHttpClient. Nothing is stored between
 * calls, so each get() builds a fresh client.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideAltOkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  public final NetworkModule module;

  public final Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<okhttp3.Cache> cacheProvider;

  public ProvideAltOkHttpClientFactory(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider, Provider<Context> contextProvider, Provider<okhttp3.Cache> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Java evaluates the arguments left to right, so the interceptor, context and cache providers
    // are asked in that order, each once per call.
    return provideAltOkHttpClient(module, interceptorProvider.get(), contextProvider.get(), cacheProvider.get());
  }

  public static okhttp3.OkHttpClient provideAltOkHttpClient(NetworkModule module, okhttp3.logging.HttpLoggingInterceptor interceptor, Context context, okhttp3.Cache cache) {
    // Throws NullPointerException if the module returns null, so a missing client fails at
    // injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(module.provideAltOkHttpClient(interceptor, context, cache));
  }

  public static ProvideAltOkHttpClientFactory create(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider, Provider<Context> contextProvider, Provider<okhttp3.Cache> cacheProvider) {
    // Same as calling the constructor; the providers are only stored here and are not called until
    // get().
    return new ProvideAltOkHttpClientFactory(module, interceptorProvider, contextProvider, cacheProvider);
  }
}
