/*
 * Builds the networking objects that the factories chain together: preferences, a cache directory
 * under the app cache dir, a disk cache in that directory, a logging interceptor, and two HTTP
 * clients that combine the interceptor with the cache. Each method returns a new object on every
 * call. The cache needs the directory, and each client needs the interceptor and the cache, so the
 * graph must create them in that order.
 */
package app.di;

import android.content.Context;

import ir.lorrilix.passenger.utils.RequestInterceptor;
import preferences.AppPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NetworkModule {

    public AppPreferences providePreferences(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        return appPreferences;
    }

    public File provideCacheDirectory(Context context) {
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    public okhttp3.Cache provideCache(File cacheDirectory) {
        // 10 * 1000 * 1000 is 10,000,000 bytes, the size past which OkHttp evicts cached
        // responses.
        return new okhttp3.Cache(cacheDirectory, 10 * 1000 * 1000);
    }

    public okhttp3.OkHttpClient provideOkHttpClient(okhttp3.logging.HttpLoggingInterceptor interceptor, Context context, okhttp3.Cache cache) {
        // Connects time out after 20 s, reads after 30 s and writes after 60 s. RequestInterceptor
        // runs as a network interceptor, so it sees only requests that go to the network and not
        // cache hits; the logging interceptor runs once per call.
        return new okhttp3.OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor())
                .addInterceptor(interceptor)
                .cache(cache)
                .build();
    }

    public okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {
        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(new okhttp3.logging.HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // log output is discarded
            }
        });
        // At BODY level each message carries request and response lines, headers and bodies, and
        // all of them are passed to the logger above.
        interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * Builds a client configured exactly like provideOkHttpClient; ProvideAltOkHttpClientFactory
     * is the factory that calls this one.
     */
    public okhttp3.OkHttpClient provideAltOkHttpClient(okhttp3.logging.HttpLoggingInterceptor interceptor, Context context, okhttp3.Cache cache) {
        return new okhttp3.OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor())
                .addInterceptor(interceptor)
                .cache(cache)
                .build();
    }
}
