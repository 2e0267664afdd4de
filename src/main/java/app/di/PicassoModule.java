/*
 * Turns an HTTP client into a Picasso downloader and builds Picasso instances that fetch images
 * through it, so image loads use that client's timeouts, interceptors and cache. The main and
 * alternate methods are built alike, and each call returns a new object.
 */
package app.di;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class PicassoModule {
    public OkHttp3Downloader provideDownloader(okhttp3.OkHttpClient client) {
        return new OkHttp3Downloader(client);
    }

    public OkHttp3Downloader provideAltDownloader(okhttp3.OkHttpClient client) {
        return new OkHttp3Downloader(client);
    }

    public Picasso providePicasso(Context context, OkHttp3Downloader downloader) {
        return new Picasso.Builder(context)
                .downloader(downloader)
                .build();
    }

    public Picasso provideAltPicasso(Context context, OkHttp3Downloader downloader) {
        return new Picasso.Builder(context)
                .downloader(downloader)
                .build();
    }
}
