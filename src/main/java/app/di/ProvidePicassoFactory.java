/*
 * Supplies the main Picasso: get() takes a context and a downloader from their providers and
 * passes both to PicassoModule.providePicasso. Nothing is cached, so each get() builds a new
 * Picasso over the downloader it is handed.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public final class ProvidePicassoFactory implements Factory<Picasso> {
  public final PicassoModule module;

  public final Provider<Context> contextProvider;

  public final Provider<OkHttp3Downloader> downloaderProvider;

  public ProvidePicassoFactory(PicassoModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public Picasso get() {
    // The context is fetched before the downloader, as arguments are evaluated left to right.
    return providePicasso(module, contextProvider.get(), downloaderProvider.get());
  }

  public static Picasso providePicasso(PicassoModule module, Context context, OkHttp3Downloader downloader) {
    // A null Picasso from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePicasso(context, downloader));
  }

  public static ProvidePicassoFactory create(PicassoModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> downloaderProvider) {
    return new ProvidePicassoFactory(module, contextProvider, downloaderProvider);
  }
}
