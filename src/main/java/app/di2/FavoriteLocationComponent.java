/*
 * Builds the injector for FavoriteLocationViewerActivity from a FavoriteLocationViewerHolder and
 * the parent AppComponent. The setters on newBuilder() take both inputs, and build() checks them
 * and returns a FavoriteLocationComponentImpl behind the FavoriteLocationViewerInjector interface.
 * The instance keeps one cached FavoriteLocationViewerActivity from the holder's factory. Each
 * inject call sets the activity's API service, a freshly built FavoriteLocationRequester and its
 * preferences, in that order.
 */
package app.di2;

import app.api.request.FavoriteLocationRequester;
import app.api.request.FavoriteLocationRequesterFactory;
import app.di.AppComponent;
import app.injection.FavoriteLocationViewerFactory;
import app.injection.FavoriteLocationViewerHolder;
import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class FavoriteLocationComponent {
  public static FavoriteLocationComponent.FavoriteLocationComponentBuilder newBuilder() {
    return new FavoriteLocationComponent.FavoriteLocationComponentBuilder();
  }

  public static final class FavoriteLocationComponentBuilder {
    private AppComponent appComponent;

    private FavoriteLocationViewerHolder module;

    private FavoriteLocationComponentBuilder() {}

    public FavoriteLocationComponent.FavoriteLocationComponentBuilder appComponent(AppComponent appComponent) {
      // Null is refused immediately by checkNotNull; a second call overwrites the stored
      // component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FavoriteLocationComponent.FavoriteLocationComponentBuilder favoriteLocationViewerHolder(FavoriteLocationViewerHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public FavoriteLocationViewerInjector build() {
      // Both inputs are required, and the holder is tested first, so if both are missing the
      // message names FavoriteLocationViewerHolder. Each build() makes a separate instance with
      // its own cache.
      if (module == null) {
        throw new IllegalStateException(FavoriteLocationViewerHolder.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new FavoriteLocationComponent.FavoriteLocationComponentImpl(module, appComponent);
    }
  }

  private static final class FavoriteLocationComponentImpl implements FavoriteLocationViewerInjector {
    private final AppComponent appComponent;

    private final FavoriteLocationComponent.FavoriteLocationComponentImpl self = this;

    private Provider<FavoriteLocationViewerActivity> moduleProvider;

    private FavoriteLocationComponentImpl(FavoriteLocationViewerHolder moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FavoriteLocationViewerHolder moduleParam,
                            final AppComponent appComponentParam) {
      // DoubleCheck makes the holder's factory run only on the first get(); later requesters from
      // this instance receive that same FavoriteLocationViewerActivity object.
      this.moduleProvider = DoubleCheck.provider(FavoriteLocationViewerFactory.create(moduleParam));
    }

    @Override
    public void inject(FavoriteLocationViewerActivity activity) {
      injectActivity(activity);
    }

    private FavoriteLocationViewerActivity injectActivity(FavoriteLocationViewerActivity instance) {
      // Each value from the parent goes through checkNotNullFromComponent, which throws
      // NullPointerException if the AppComponent method returned null.
      FavoriteLocationViewerActivityMembersInjector.injectPrimary(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      FavoriteLocationViewerActivityMembersInjector.injectTertiary(instance, createLocationService());
      FavoriteLocationViewerActivityMembersInjector.injectSecondary(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      return instance;
    }

    /**
     * Called once per inject, so every injected activity gets its own requester, though all of
     * them share the single cached activity object from moduleProvider.
     */
    private FavoriteLocationRequester createLocationService() {
      return FavoriteLocationRequesterFactory.create(moduleProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.apiService()), Preconditions.checkNotNullFromComponent(appComponent.preferences()));
    }
  }
}
