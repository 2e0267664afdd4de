package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides Retrofit instance
 */

public final class ProvideAltRetrofitFactory implements Factory<i9.l0_2> {

    /**
     * Mirrors ProvideRetrofitFactory but calls provideAltRetrofit. Each get() fetches a client and
     * builds a new retrofit instance.
     */
    public final RetrofitModule module;

    public final Provider<c8.z_2> clientProvider;

    public ProvideAltRetrofitFactory(RetrofitModule module, Provider<c8.z_2> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public i9.l0_2 get() {
        return provideAltRetrofit(module, clientProvider.get());
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static i9.l0_2 provideAltRetrofit(RetrofitModule module, c8.z_2 client) {
        return Preconditions.checkNotNullFromProvides(module.provideAltRetrofit(client));
    }

    public static ProvideAltRetrofitFactory create(RetrofitModule module, Provider<c8.z_2> clientProvider) {
        return new ProvideAltRetrofitFactory(module, clientProvider);
    }
}
