/*
 * Builds Retrofit instances over a given HTTP client and turns them into CustomerApi services. All
 * three Retrofits use a Gson converter limited to @Expose fields and an RxJava 2 call adapter. The
 * main and alternate ones use App.appPackage as their base URL, and the other uses
 * App.appPackageAlt. The three service methods are identical and differ only in the Retrofit they
 * are handed, so each Retrofit must be built before its service.
 */
package app.di;

import com.google.gson.GsonBuilder;

import api.CustomerApi;
import ir.lorrilix.passenger.application.App;

public class RetrofitModule {

    public CustomerApi provideApiService(retrofit2.Retrofit retrofit) {
        // Retrofit.create returns a new proxy on each call whose methods issue HTTP requests
        // described by CustomerApi's annotations; it throws if CustomerApi is not a valid service
        // interface.
        return retrofit.create(CustomerApi.class);
    }

    public CustomerApi provideAltApiService(retrofit2.Retrofit retrofit) {
        return retrofit.create(CustomerApi.class);
    }

    public CustomerApi provideThirdApiService(retrofit2.Retrofit retrofit) {
        return retrofit.create(CustomerApi.class);
    }

    public retrofit2.Retrofit provideRetrofit(okhttp3.OkHttpClient client) {
        return new retrofit2.Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(App.appPackage)
                .build();
    }

    public retrofit2.Retrofit provideAltRetrofit(okhttp3.OkHttpClient client) {
        return new retrofit2.Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(App.appPackage)
                .build();
    }

    /**
     * Same setup as provideRetrofit except for the base URL.
     */
    public retrofit2.Retrofit provideOtherRetrofit(okhttp3.OkHttpClient client) {
        return new retrofit2.Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(App.appPackageAlt)
                .build();
    }
}
