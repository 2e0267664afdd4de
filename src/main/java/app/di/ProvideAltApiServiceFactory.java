/*
 * Supplies an alternate CustomerApi: get() takes a Retrofit from retrofitProvider and hands it to
 * RetrofitModule.provideAltApiService. Nothing is cached here, so each get() makes a new service.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import api.CustomerApi;

/**
 * Provides customerApi service
 */

public final class ProvideAltApiServiceFactory implements Factory<CustomerApi> {

    public final RetrofitModule module;

    public final Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideAltApiServiceFactory(RetrofitModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CustomerApi get() {
        // The Retrofit is fetched on every call; whether it is shared depends on the provider
        // passed in.
        return provideAltApiService(module, retrofitProvider.get());
    }

    public static CustomerApi provideAltApiService(RetrofitModule module, retrofit2.Retrofit retrofit) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // get() never yields null.
        return Preconditions.checkNotNullFromProvides(module.provideAltApiService(retrofit));
    }

    public static ProvideAltApiServiceFactory create(RetrofitModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        return new ProvideAltApiServiceFactory(module, retrofitProvider);
    }
}
