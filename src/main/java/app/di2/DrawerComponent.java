/*
 * The builder takes an AppComponent and also accepts a ReceiptModule. On each inject call, the
 * component copies the api service, the image loader and the preferences from the AppComponent
 * into the fragment. No value is cached, so every injection asks the AppComponent again.
 */
package app.di2;

import app.di.AppComponent;
import app.injection.ReceiptModule;
import app.travel.ui.TravelHistoryFragment;
import app.travel.ui.TravelHistoryFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Builds the injector that fills a TravelHistoryFragment's members. It holds only appComponent and no
 * providers.
 */
public abstract class DrawerComponent {
  public static DrawerComponentBuilder builder() {
    return new DrawerComponentBuilder();
  }

  public static final class DrawerComponentBuilder {
    public AppComponent appComponent;

    public DrawerComponentBuilder() {
    }

    public DrawerComponentBuilder setModule(ReceiptModule receiptModule) {
      // Throws NullPointerException on null and returns the builder for chaining; build requires
      // only the AppComponent.
      Preconditions.checkNotNull(receiptModule);
      return this;
    }

    public DrawerComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DrawerInjector build() {
      // Only appComponent is checked, so build succeeds whether or not setModule was called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DrawerComponentImpl(appComponent);
    }
  }

  public static final class DrawerComponentImpl implements DrawerInjector {
    public final DrawerComponentImpl self = this;

    public final AppComponent appComponent;

    public DrawerComponentImpl(AppComponent appComponent) {

      this.appComponent = appComponent;
    }

    @Override
    public void inject(TravelHistoryFragment fragment) {
      injectMembers(fragment);
    }

    public final TravelHistoryFragment injectMembers(TravelHistoryFragment instance) {
      // Values go in the order api service, image loader, preferences. A null from any of them
      // throws NullPointerException and leaves the later fields unset.
      TravelHistoryFragmentInjector.injectCallHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      TravelHistoryFragmentInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.picasso()));
      TravelHistoryFragmentInjector.injectTravelRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      return instance;
    }
  }
}
