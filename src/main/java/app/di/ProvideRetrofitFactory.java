package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides Retrofit instance
 */

public final class ProvideRetrofitFactory implements Factory<i9.l0_2> {

    /**
     * Each get() fetches a client and builds a new retrofit instance with App.appPackage. This
     * factory caches nothing.
     */
    public final RetrofitModule module;

    public final Provider<c8.z_2> clientProvider;

    public ProvideRetrofitFactory(RetrofitModule module, Provider<c8.z_2> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public i9.l0_2 get() {
        return provideRetrofit(module, clientProvider.get());
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static i9.l0_2 provideRetrofit(RetrofitModule module, c8.z_2 client) {
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit(client));
    }

    public static ProvideRetrofitFactory create(RetrofitModule module, Provider<c8.z_2> clientProvider) {
        return new ProvideRetrofitFactory(module, clientProvider);
    }
}
