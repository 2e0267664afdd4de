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
        // Only builds a path under the context's cache directory; nothing here creates it on disk.
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    public c8.c_2 provideCache(File cacheDirectory) {
        // 10 * 1000 * 1000 is 10,000,000, counted in powers of 1000 rather than 1024.
        return new c8.c_2(cacheDirectory, 10 * 1000 * 1000);
    }

    /**
     * Settings must be changed together with provideAltOkHttpClient if the two clients are meant
     * to stay identical.
     */
    public c8.z_2 provideOkHttpClient(r8.a_2 interceptor, Context context, c8.c_2 cache) {
        return new c8.z_2.a_2()
                .O(30, TimeUnit.SECONDS)
                .e(20, TimeUnit.SECONDS)
                .Q(60, TimeUnit.SECONDS)
                .b(new RequestInterceptor())
                .a(interceptor)
                .d(cache)
                .c();
    }

    public r8.a_2 provideLoggingInterceptor() {
        // Each call builds a new interceptor whose level is set before it is returned.
        r8.a_2 interceptor = new r8.a_2(new r8.a_2.b_2() {
            @Override
            public void a(String message) {
                // log output is discarded
            }
        });
        interceptor.c(r8.a_2.a_3.BODY);
        return interceptor;
    }

    public c8.z_2 provideAltOkHttpClient(r8.a_2 interceptor, Context context, c8.c_2 cache) {
        return new c8.z_2.a_2()
                .O(30, TimeUnit.SECONDS)
                .e(20, TimeUnit.SECONDS)
                .Q(60, TimeUnit.SECONDS)
                .b(new RequestInterceptor())
                .a(interceptor)
                .d(cache)
                .c();
    }
}
