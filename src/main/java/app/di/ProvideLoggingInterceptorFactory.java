/*
 * Supplies the HTTP logging interceptor by calling NetworkModule.provideLoggingInterceptor; it
 * needs no other dependency.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLoggingInterceptorFactory implements Factory<okhttp3.logging.HttpLoggingInterceptor> {
    public final NetworkModule module;

    public ProvideLoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public okhttp3.logging.HttpLoggingInterceptor get() {
        // Each call builds a new interceptor set to BODY level.
        return provideLoggingInterceptor(module);
    }

    public static okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
        // A null from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
    }

    public static ProvideLoggingInterceptorFactory create(NetworkModule module) {
        return new ProvideLoggingInterceptorFactory(module);
    }
}
