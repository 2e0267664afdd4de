/*
 * Supplies the main CustomerApi: get() pulls a Retrofit from retrofitProvider and lets
 * RetrofitModule.provideApiService create the service from it, so the service's base URL and
 * converters are those of that Retrofit.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import api.CustomerApi;

/**
 * Provides customerApi service
 */

public final class ProvideApiServiceFactory implements Factory<CustomerApi> {

    public final RetrofitModule module;

    public final Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideApiServiceFactory(RetrofitModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CustomerApi get() {
        // retrofitProvider is consulted on each call; this factory keeps no result.
        return provideApiService(module, retrofitProvider.get());
    }

    public static CustomerApi provideApiService(RetrofitModule module, retrofit2.Retrofit retrofit) {
        // A null service from the module raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideApiService(retrofit));
    }

    public static ProvideApiServiceFactory create(RetrofitModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
        return new ProvideApiServiceFactory(module, retrofitProvider);
    }
}
