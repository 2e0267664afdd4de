/*
 * Builds an injector that gives a TravelOptionsFragment an image loader, resources and a
 * presenter. The builder needs a PicassoModule and an AppComponent. MapComponentImpl wraps five
 * AppComponent lookups as uncached providers, adds one memoized value made from the module alone,
 * and passes all six to PicassoLoaderFactory. The result of that factory is itself memoized.
 * Injection reads the image loader and resources directly and takes the presenter from that cache.
 */
package app.di2;

import android.content.res.Resources;
import api.CustomerApi;
import app.city.select.TravelOptionsFragment;
import app.city.select.TravelOptionsFragment_MembersInjector;
import app.di.AppComponent;
import app.injection.PicassoCacheFactory;
import app.injection.PicassoLoaderFactory;
import app.injection.PicassoModule;
import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import travel.TravelCostPresenterView;
import preferences.AppPreferences;

public abstract class MapComponent2 {
  public static MapComponentBuilder builder() {
    return new MapComponentBuilder();
  }

  public static final class MapComponentBuilder {
    public PicassoModule module;

    public AppComponent appComponent;

    public MapComponentBuilder() {
    }

    public MapComponentBuilder setModule(PicassoModule picassoModule) {
      // Rejects null immediately with NullPointerException.
      this.module = Preconditions.checkNotNull(picassoModule);
      return this;
    }

    public MapComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TravelOptionsInjector build() {
      Preconditions.checkBuilderRequirement(module, PicassoModule.class);
      // An unset module or AppComponent makes build throw IllegalStateException before any
      // provider is created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MapComponentImpl(module, appComponent);
    }
  }

  public static final class MapComponentImpl implements TravelOptionsInjector {
    public final MapComponentImpl self = this;

    public final AppComponent appComponent;

    /**
     * Each of the next five fields wraps one AppComponent accessor; they are plain providers, so
     * every get() queries the AppComponent again.
     */
    public Provider contextProvider;

    public Provider resourcesProvider;

    public Provider picassoProvider;

    public Provider serviceProvider;

    public Provider resourcesHolder;

    public Provider mapProvider;

    public Provider mapPresenterProvider;

    public MapComponentImpl(PicassoModule picassoModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(picassoModule, appComponent);
    }

    public final void initialize(final PicassoModule picassoModule, final AppComponent appComponent) {
      this.contextProvider = new ContextProvider(appComponent);
      this.resourcesProvider = new ResourcesProvider(appComponent);
      this.picassoProvider = new PicassoProvider(appComponent);
      this.serviceProvider = new ServiceProvider(appComponent);
      this.resourcesHolder = new ResourcesHolderProvider(appComponent);
      // Memoized, so PicassoCacheFactory runs at most once per component, and the presenter
      // factory always receives this same provider.
      this.mapProvider = DoubleCheck.provider(PicassoCacheFactory.create(picassoModule));
      // The six providers are passed positionally in the order api service, third api service,
      // image loader, preferences, resources, cache, and that order must match what
      // PicassoLoaderFactory.create expects. DoubleCheck ensures one presenter per component
      // instance.
      this.mapPresenterProvider = DoubleCheck.provider(PicassoLoaderFactory.create(picassoModule, contextProvider, resourcesProvider, picassoProvider, serviceProvider, resourcesHolder, mapProvider));
    }

    @Override
    public void inject(TravelOptionsFragment fragment) {
      injectMembers(fragment);
    }

    public final TravelOptionsFragment injectMembers(TravelOptionsFragment instance) {
      // Image loader and resources come directly from the AppComponent on each injection; a null
      // from either throws NullPointerException before the presenter is set.
      TravelOptionsFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.altPicasso()));
      TravelOptionsFragment_MembersInjector.injectResources(instance, Preconditions.checkNotNullFromComponent(appComponent.resources()));
      // The raw Provider returns Object, so this cast is checked only at run time.
      TravelOptionsFragment_MembersInjector.injectPresenter(instance, (TravelCostPresenterView) mapPresenterProvider.get());
      return instance;
    }

    public static final class ContextProvider implements Provider<CustomerApi> {
      public final AppComponent appComponent;

      public ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CustomerApi get() {
        // Re-reads apiService() on each call and never returns null; it throws
        // NullPointerException instead.
        return Preconditions.checkNotNullFromComponent(appComponent.apiService());
      }
    }

    public static final class ResourcesProvider implements Provider<CustomerApi> {
      public final AppComponent appComponent;

      public ResourcesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CustomerApi get() {
        // Supplies thirdApiService() under the CustomerApi type, read fresh on each get().
        return Preconditions.checkNotNullFromComponent(appComponent.thirdApiService());
      }
    }

    public static final class PicassoProvider implements Provider<Picasso> {
      public final AppComponent appComponent;

      public PicassoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Picasso get() {
        // Supplies altPicasso(), the same accessor injectMembers uses for the fragment's image
        // loader.
        return Preconditions.checkNotNullFromComponent(appComponent.altPicasso());
      }
    }

    public static final class ServiceProvider implements Provider<AppPreferences> {
      public final AppComponent appComponent;

      public ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // Supplies preferences() fresh on each call, null-checked.
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }

    public static final class ResourcesHolderProvider implements Provider<Resources> {
      public final AppComponent appComponent;

      public ResourcesHolderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        // Supplies resources(); this is the same accessor injectMembers calls directly for the
        // fragment.
        return Preconditions.checkNotNullFromComponent(appComponent.resources());
      }
    }
  }
}
