/*
 * Supplies the main image downloader: get() takes an HTTP client from clientProvider and has
 * PicassoModule.provideDownloader wrap it, so images load through that client.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.picasso.OkHttp3Downloader;

public final class ProvideDownloaderFactory implements Factory<OkHttp3Downloader> {
  public final PicassoModule module;

  public final Provider<okhttp3.OkHttpClient> clientProvider;

  public ProvideDownloaderFactory(PicassoModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    // A new downloader is built on every call; the client may be shared, depending on
    // clientProvider.
    return provideDownloader(module, clientProvider.get());
  }

  public static OkHttp3Downloader provideDownloader(PicassoModule module, okhttp3.OkHttpClient client) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDownloader(client));
  }

  public static ProvideDownloaderFactory create(PicassoModule module, Provider<okhttp3.OkHttpClient> clientProvider) {
    return new ProvideDownloaderFactory(module, clientProvider);
  }
}
