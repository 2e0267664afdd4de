/*
 * Supplies the HTTP disk cache: get() takes a directory from fileProvider and has
 * NetworkModule.provideCache open a 10,000,000-byte cache in it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class ProvideCacheFactory implements Factory<okhttp3.Cache> {
  public final NetworkModule module;

  public final Provider<File> fileProvider;

  public ProvideCacheFactory(NetworkModule module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public okhttp3.Cache get() {
    // Every call creates a new Cache object over the directory the provider returns.
    return provideCache(module, fileProvider.get());
  }

  public static okhttp3.Cache provideCache(NetworkModule module, File cacheDirectory) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCache(cacheDirectory));
  }

  public static ProvideCacheFactory create(NetworkModule module, Provider<File> fileProvider) {
    return new ProvideCacheFactory(module, fileProvider);
  }
}
