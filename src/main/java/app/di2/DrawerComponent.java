package app.di2;

import app.di.AppComponent;
import app.injection.ReceiptModule;
import app.travel.ui.NoTravelFragment;
import app.travel.ui.NoTravelFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Builds the injector that fills a NoTravelFragment's members. It holds only appComponent and no
 * providers.
 */
public abstract class DrawerComponent {
  public static DrawerComponentBuilder builder() {
    return new DrawerComponentBuilder();
  }

  /**
   * Only appComponent is required. If setAppComponent was never called, build() throws
   * IllegalStateException.
   */
  public static final class DrawerComponentBuilder {
    public AppComponent appComponent;

    public DrawerComponentBuilder() {
    }

    public DrawerComponentBuilder setModule(ReceiptModule receiptModule) {
      Preconditions.checkNotNull(receiptModule);
      return this;
    }

    public DrawerComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DrawerInjector build() {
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
    public void inject(NoTravelFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * API, image loader and preferences are read from appComponent on every injection. A null from
     * any of them throws NullPointerException.
     */
    public final NoTravelFragment injectMembers(NoTravelFragment instance) {
      NoTravelFragmentInjector.injectCallHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      NoTravelFragmentInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.picasso()));
      NoTravelFragmentInjector.injectTravelRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      return instance;
    }
  }
}
