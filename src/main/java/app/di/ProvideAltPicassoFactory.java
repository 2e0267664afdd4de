/*
 * Supplies the alternate Picasso: get() takes a context and a downloader from their providers and
 * passes both to PicassoModule.provideAltPicasso. No instance is kept, so every get() builds a new
 * Picasso on top of whatever downloader the provider returns.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public final class ProvideAltPicassoFactory implements Factory<Picasso> {
  public final PicassoModule module;

  public final Provider<Context> contextProvider;

  public final Provider<OkHttp3Downloader> downloaderProvider;

  public ProvideAltPicassoFactory(PicassoModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public Picasso get() {
    // The context provider is queried before the downloader provider, since arguments are
    // evaluated left to right.
    return provideAltPicasso(module, contextProvider.get(), downloaderProvider.get());
  }

  public static Picasso provideAltPicasso(PicassoModule module, Context context, OkHttp3Downloader downloader) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAltPicasso(context, downloader));
  }

  public static ProvideAltPicassoFactory create(PicassoModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> downloaderProvider) {
    return new ProvideAltPicassoFactory(module, contextProvider, downloaderProvider);
  }
}
