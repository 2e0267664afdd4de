/*
 * Supplies the alternate image downloader: get() fetches an HTTP client from clientProvider and
 * has PicassoModule.provideAltDownloader wrap it. Each call builds a new downloader around
 * whatever client the provider gives.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.picasso.OkHttp3Downloader;

public final class ProvideAltDownloaderFactory implements Factory<OkHttp3Downloader> {
  public final PicassoModule module;

  public final Provider<okhttp3.OkHttpClient> clientProvider;

  public ProvideAltDownloaderFactory(PicassoModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    // The client is requested on every call; this factory keeps no result.
    return provideAltDownloader(module, clientProvider.get());
  }

  public static OkHttp3Downloader provideAltDownloader(PicassoModule module, okhttp3.OkHttpClient client) {
    // A null from the module becomes a NullPointerException here instead of a null downloader.
    return Preconditions.checkNotNullFromProvides(module.provideAltDownloader(client));
  }

  public static ProvideAltDownloaderFactory create(PicassoModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
    return new ProvideAltDownloaderFactory(module, clientProvider);
  }
}
