/*
 * Supplies the alternate Retrofit: get() fetches an HTTP client from clientProvider and passes it
 * to RetrofitModule.provideAltRetrofit, which sets the converter, call adapter and base URL around
 * it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides Retrofit instance
 */

public final class ProvideAltRetrofitFactory implements Factory<retrofit2.Retrofit> {

    public final RetrofitModule module;

    public final Provider<okhttp3.OkHttpClient> clientProvider;

    public ProvideAltRetrofitFactory(RetrofitModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public retrofit2.Retrofit get() {
        // A new Retrofit is built on each call; only the client may be shared, depending on
        // clientProvider.
        return provideAltRetrofit(module, clientProvider.get());
    }

    public static retrofit2.Retrofit provideAltRetrofit(RetrofitModule module, okhttp3.OkHttpClient client) {
        // Fails with NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideAltRetrofit(client));
    }

    public static ProvideAltRetrofitFactory create(RetrofitModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
        return new ProvideAltRetrofitFactory(module, clientProvider);
    }
}
