/*
 * Wires the object graph behind App.appComponent: a Builder collects five modules, then
 * AppComponentImpl creates one provider per dependency. Every provider is wrapped in DoubleCheck,
 * so each dependency is created lazily on its first get() and the same instance is returned
 * afterwards. Two OkHttp clients share one logging interceptor, context and cache. The main client
 * backs Picasso, the main Retrofit with apiService, and App's socket. The alternative client backs
 * the alternative Picasso and the two Retrofits behind altApiService and thirdApiService.
 */
package ir.lorrilix.passenger.application;

import android.content.res.Resources;

import api.CustomerApi;

import okhttp3.OkHttpClient;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di.AppComponent;
import app.di.AppContextModule;
import app.di.NetworkModule;
import app.di.PicassoModule;
import app.di.ProvideAltApiServiceFactory;
import app.di.ProvideAltDownloaderFactory;
import app.di.ProvideAltOkHttpClientFactory;
import app.di.ProvideAltPicassoFactory;
import app.di.ProvideAltRetrofitFactory;
import app.di.ProvideApiServiceFactory;
import app.di.ProvideCacheDirectoryFactory;
import app.di.ProvideCacheFactory;
import app.di.ProvideContextFactory;
import app.di.ProvideDownloaderFactory;
import app.di.ProvideLoggingInterceptorFactory;
import app.di.ProvideOkHttpClientFactory;
import app.di.ProvideOtherRetrofitFactory;
import app.di.ProvidePicassoFactory;
import app.di.ProvidePreferencesFactory;
import app.di.ProvideResourcesFactory;
import app.di.ProvideRetrofitFactory;
import app.di.ProvideThirdApiServiceFactory;
import app.di.ResourcesModule;
import app.di.RetrofitModule;

import preferences.AppPreferences;

public abstract class DaggerAppComponent {

    /**
     * Returns a new {@link Builder}.
     *
     * @return builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only appModule must be supplied; the other four modules fall back to no-argument instances
     * when build runs.
     */
    public static final class Builder {
        /**
         * Field names do not match their types: networkModule holds the RetrofitModule,
         * helperModule the NetworkModule and storageModule the PicassoModule.
         */
        public RetrofitModule networkModule;
        public NetworkModule helperModule;
        public AppContextModule appModule;
        public PicassoModule storageModule;
        public ResourcesModule resourceModule;

        public Builder() {
        }

        /** Returns a new {@link AppComponent}. */
        public AppComponent build() {
            if (networkModule == null) {
                this.networkModule = new RetrofitModule();
            }
            if (helperModule == null) {
                this.helperModule = new NetworkModule();
            }
            // Throws IllegalStateException when setAppModule was never called; the context every
            // provider needs comes from this module.
            Preconditions.checkBuilderRequirement(appModule, AppContextModule.class);
            if (storageModule == null) {
                this.storageModule = new PicassoModule();
            }
            if (resourceModule == null) {
                this.resourceModule = new ResourcesModule();
            }
            return new AppComponentImpl(networkModule, helperModule, appModule, storageModule, resourceModule);
        }

        public Builder setAppModule(AppContextModule appModule) {
            // A null module is rejected at once with NullPointerException instead of failing later
            // in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Provider fields are raw, and each accessor casts the provider's result, so a provider wired
     * to the wrong factory fails with ClassCastException only when it is read.
     */
    public static final class AppComponentImpl implements AppComponent {
        public Provider contextProvider;
        public Provider loggingInterceptorProvider;
        public Provider cacheDirectoryProvider;
        public Provider cacheProvider;
        public Provider okHttpClientProvider;
        public Provider downloaderProvider;
        public Provider picassoProvider;
        public Provider altOkHttpClientProvider;
        public Provider altDownloaderProvider;
        public Provider altPicassoProvider;
        public Provider retrofitProvider;
        public Provider apiServiceProvider;
        public Provider altRetrofitProvider;
        public Provider altApiServiceProvider;
        public Provider otherRetrofitProvider;
        public Provider thirdApiServiceProvider;
        public Provider preferencesProvider;
        public Provider resourcesProvider;
        public final AppComponentImpl self = this;

        public AppComponentImpl(RetrofitModule networkModule, NetworkModule helperModule,
                                AppContextModule appModule, PicassoModule storageModule,
                                ResourcesModule resourceModule) {
            initialize(networkModule, helperModule, appModule, storageModule, resourceModule);
        }

        @Override
        public CustomerApi apiService() {
            return (CustomerApi) apiServiceProvider.get();
        }

        @Override
        public Picasso altPicasso() {
            return (Picasso) altPicassoProvider.get();
        }

        @Override
        public Picasso picasso() {
            return (Picasso) picassoProvider.get();
        }

        @Override
        public CustomerApi altApiService() {
            return (CustomerApi) altApiServiceProvider.get();
        }

        @Override
        public AppPreferences preferences() {
            return (AppPreferences) preferencesProvider.get();
        }

        @Override
        public CustomerApi thirdApiService() {
            return (CustomerApi) thirdApiServiceProvider.get();
        }

        @Override
        public OkHttpClient okHttpClient() {
            return (OkHttpClient) okHttpClientProvider.get();
        }

        @Override
        public Resources resources() {
            return (Resources) resourcesProvider.get();
        }

        /**
         * Order matters: each factory is given provider fields assigned on earlier lines, so
         * moving a line above its dependencies would hand null to that factory.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(
                final RetrofitModule networkModule,
                final NetworkModule helperModule,
                final AppContextModule appModule,
                final PicassoModule storageModule,
                final ResourcesModule resourceModule) {
            this.contextProvider =
                    DoubleCheck.provider(ProvideContextFactory.create(appModule));
            this.loggingInterceptorProvider =
                    DoubleCheck.provider(ProvideLoggingInterceptorFactory.create(helperModule));
            // Cache chain: context feeds the cache directory, the directory feeds the cache, and
            // that one cache is shared by both HTTP clients.
            this.cacheDirectoryProvider =
                    DoubleCheck.provider(ProvideCacheDirectoryFactory.create(helperModule, contextProvider));
            this.cacheProvider =
                    DoubleCheck.provider(ProvideCacheFactory.create(helperModule, cacheDirectoryProvider));
            this.okHttpClientProvider =
                    DoubleCheck.provider(
                            ProvideOkHttpClientFactory.create(
                                    helperModule, loggingInterceptorProvider, contextProvider, cacheProvider));
            this.downloaderProvider =
                    DoubleCheck.provider(ProvideDownloaderFactory.create(storageModule, okHttpClientProvider));
            this.picassoProvider =
                    DoubleCheck.provider(ProvidePicassoFactory.create(storageModule, contextProvider, downloaderProvider));
            // Built from the same interceptor, context and cache providers as the main client, but
            // a separate DoubleCheck, so it is a distinct client instance.
            this.altOkHttpClientProvider =
                    DoubleCheck.provider(
                            ProvideAltOkHttpClientFactory.create(
                                    helperModule, loggingInterceptorProvider, contextProvider, cacheProvider));
            this.altDownloaderProvider =
                    DoubleCheck.provider(ProvideAltDownloaderFactory.create(storageModule, altOkHttpClientProvider));
            this.altPicassoProvider =
                    DoubleCheck.provider(ProvideAltPicassoFactory.create(storageModule, contextProvider, altDownloaderProvider));
            this.retrofitProvider =
                    DoubleCheck.provider(
                            ProvideRetrofitFactory.create(networkModule, okHttpClientProvider));
            this.apiServiceProvider =
                    DoubleCheck.provider(ProvideApiServiceFactory.create(networkModule, retrofitProvider));
            this.altRetrofitProvider =
                    DoubleCheck.provider(
                            ProvideAltRetrofitFactory.create(networkModule, altOkHttpClientProvider));
            this.altApiServiceProvider =
                    DoubleCheck.provider(ProvideAltApiServiceFactory.create(networkModule, altRetrofitProvider));
            // This Retrofit also uses the alternative client, so thirdApiService is a second
            // service on that client with its own Retrofit instance.
            this.otherRetrofitProvider =
                    DoubleCheck.provider(
                            ProvideOtherRetrofitFactory.create(networkModule, altOkHttpClientProvider));
            this.thirdApiServiceProvider =
                    DoubleCheck.provider(ProvideThirdApiServiceFactory.create(networkModule, otherRetrofitProvider));
            // Preferences come from the NetworkModule-typed helperModule, built on the shared
            // context provider.
            this.preferencesProvider =
                    DoubleCheck.provider(
                            ProvidePreferencesFactory.create(helperModule, contextProvider));
            this.resourcesProvider = DoubleCheck.provider(ProvideResourcesFactory.create(resourceModule, contextProvider));
        }
    }
}
