/*
 * Fills a TravelDetailsFragment with preferences, a presenter, the api service, an image loader
 * and an adapter. The builder needs a SocketModule and an AppComponent. A memoized provider built
 * from the SocketModule supplies the TravelDetailsFragment that both the presenter and the adapter
 * receive. That fragment comes from the module, not from the instance passed to inject. The
 * presenter and adapter are rebuilt on every injection, while the fragment they wrap is created
 * once per component.
 */
package app.di2;

import app.adapters.TextIconAdapter;
import app.api.request.TravelPresenter;
import app.api.request.TravelPresenterFactory;
import app.di.AppComponent;
import app.injection.SocketModule;
import app.injection.SocketModuleFactory;
import app.travel.ui.TravelDetailsFragment;
import app.travel.ui.TravelDetailsFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ProfileComponent {
  public static ProfileComponentBuilder builder() {
    return new ProfileComponentBuilder();
  }

  public static final class ProfileComponentBuilder {
    public SocketModule module;

    public AppComponent appComponent;

    public ProfileComponentBuilder() {
    }

    public ProfileComponentBuilder setModule(SocketModule socketModule) {
      // A null module throws NullPointerException here.
      this.module = Preconditions.checkNotNull(socketModule);
      return this;
    }

    public ProfileComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RouteFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, SocketModule.class);
      // Throws IllegalStateException if either input is unset, checking the module first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProfileComponentImpl(module, appComponent);
    }
  }

  public static final class ProfileComponentImpl implements RouteFragmentInjector {
    public final ProfileComponentImpl self = this;

    public final AppComponent appComponent;

    public Provider presenterProvider;

    public ProfileComponentImpl(SocketModule socketModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(socketModule, appComponent);
    }

    public final void initialize(final SocketModule socketModule, final AppComponent appComponent) {
      // DoubleCheck makes SocketModuleFactory run at most once per component, so both helpers
      // share one fragment object across all injections.
      this.presenterProvider = DoubleCheck.provider(SocketModuleFactory.create(socketModule));
    }

    @Override
    public void inject(TravelDetailsFragment fragment) {
      injectMembers(fragment);
    }

    public final TravelDetailsFragment injectMembers(TravelDetailsFragment instance) {
      // Members are set in this order, and a NullPointerException from any AppComponent lookup
      // stops injection with earlier fields already set.
      TravelDetailsFragmentInjector.injectEventHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      // createProfileProvider is called during injection, so each inject call gets a new presenter
      // from TravelPresenterFactory.
      TravelDetailsFragmentInjector.injectCallService(instance, createProfileProvider());
      TravelDetailsFragmentInjector.injectCallHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      TravelDetailsFragmentInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.altPicasso()));
      TravelDetailsFragmentInjector.injectOptionsManager(instance, createProfileHelper());
      return instance;
    }

    public final TextIconAdapter createProfileHelper() {
      // The cast is required because presenterProvider is raw; the resulting adapter is new on
      // every call but wraps the memoized fragment.
      return new TextIconAdapter((TravelDetailsFragment) presenterProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.altPicasso()), Preconditions.checkNotNullFromComponent(appComponent.resources()));
    }

    public final TravelPresenter createProfileProvider() {
      // Passes the memoized fragment, the api service and the preferences, in that order; the two
      // AppComponent values are null-checked.
      return TravelPresenterFactory.newInstance((TravelDetailsFragment) presenterProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.apiService()), Preconditions.checkNotNullFromComponent(appComponent.preferences()));
    }
  }
}
