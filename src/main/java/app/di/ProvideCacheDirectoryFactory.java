/*
 * Supplies the HTTP cache directory: get() takes a context from contextProvider and passes it to
 * NetworkModule.provideCacheDirectory, which names a subdirectory of that context's cache dir.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class ProvideCacheDirectoryFactory implements Factory<File> {

    public final NetworkModule module;

    public final Provider<Context> contextProvider;

    public ProvideCacheDirectoryFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public File get() {
        // Each call returns a new File object, but for the same context it points at the same path
        // on disk.
        return provideCacheDirectory(module, contextProvider.get());
    }

    public static File provideCacheDirectory(NetworkModule module, Context context) {
        // NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideCacheDirectory(context));
    }

    public static ProvideCacheDirectoryFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new ProvideCacheDirectoryFactory(module, contextProvider);
    }
}
