package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.picasso.OkHttp3Downloader;

/**
 * Each get() fetches a client from clientProvider and wraps it in a new OkHttp3Downloader. Nothing
 * is kept between calls.
 */
public final class ProvideDownloaderFactory implements Factory<OkHttp3Downloader> {
  public final PicassoModule module;

  public final Provider<c8.z_2> clientProvider;

  public ProvideDownloaderFactory(PicassoModule module, Provider<c8.z_2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    return provideDownloader(module, clientProvider.get());
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static OkHttp3Downloader provideDownloader(PicassoModule module, c8.z_2 client) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloader(client));
  }

  public static ProvideDownloaderFactory create(PicassoModule module, Provider<c8.z_2> clientProvider) {
    return new ProvideDownloaderFactory(module, clientProvider);
  }
}
