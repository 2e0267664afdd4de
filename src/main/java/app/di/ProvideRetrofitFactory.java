/*
 * Supplies the main Retrofit: get() fetches an HTTP client from clientProvider and has
 * RetrofitModule.provideRetrofit build a Retrofit on it with the Gson converter, the RxJava 2
 * adapter and the main base URL.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides Retrofit instance
 */

public final class ProvideRetrofitFactory implements Factory<retrofit2.Retrofit> {

    public final RetrofitModule module;

    public final Provider<okhttp3.OkHttpClient> clientProvider;

    public ProvideRetrofitFactory(RetrofitModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public retrofit2.Retrofit get() {
        // A new Retrofit is built on each call; whether the client is shared depends on
        // clientProvider.
        return provideRetrofit(module, clientProvider.get());
    }

    public static retrofit2.Retrofit provideRetrofit(RetrofitModule module, okhttp3.OkHttpClient client) {
        // NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit(client));
    }

    public static ProvideRetrofitFactory create(RetrofitModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
        return new ProvideRetrofitFactory(module, clientProvider);
    }
}
