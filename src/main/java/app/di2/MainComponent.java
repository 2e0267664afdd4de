/*
 * Fills a MainActivity with six members: four values read directly from an AppComponent and two
 * helpers built per injection. The builder requires a MainActivityHolder and an AppComponent. The
 * holder feeds a memoized provider, and both helpers take their MainActivity from that provider,
 * not from the instance passed to inject. The map helper also receives the api services,
 * preferences, image loader and resources from the AppComponent.
 */
package app.di2;

import app.adapters.OptionListAdapter;
import app.api.request.MainPresenterFactory;
import app.api.request.TravelRequests;
import app.di.AppComponent;
import app.injection.MainActivityFactory;
import app.injection.MainActivityHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.activities.MainActivityMembersInjector;

public abstract class MainComponent {
  public static MainComponentBuilder builder() {
    return new MainComponentBuilder();
  }

  public static final class MainComponentBuilder {
    public MainActivityHolder module;

    public AppComponent appComponent;

    public MainComponentBuilder() {
    }

    public MainComponentBuilder setModule(MainActivityHolder mainActivityHolder) {
      // Rejects a null holder immediately with NullPointerException.
      this.module = Preconditions.checkNotNull(mainActivityHolder);
      return this;
    }

    public MainComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainActivityInjector build() {
      Preconditions.checkBuilderRequirement(module, MainActivityHolder.class);
      // Throws IllegalStateException for whichever of the two was never set, checking the holder
      // first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainComponentImpl(module, appComponent);
    }
  }

  public static final class MainComponentImpl implements MainActivityInjector {
    public final MainComponentImpl self = this;

    public final AppComponent appComponent;

    public Provider mainProvider;

    public MainComponentImpl(MainActivityHolder mainActivityHolder, AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize(mainActivityHolder, appComponent);
    }

    public final void initialize(final MainActivityHolder mainActivityHolder, final AppComponent appComponent) {
      // DoubleCheck makes MainActivityFactory run once per component, so createDrawerHelper and
      // createMapHelper, on this and later injections, all share one MainActivity object from the
      // holder.
      this.mainProvider = DoubleCheck.provider(MainActivityFactory.create(mainActivityHolder));
    }

    @Override
    public void inject(MainActivity fragment) {
      injectMembers(fragment);
    }

    public final MainActivity injectMembers(MainActivity instance) {
      MainActivityMembersInjector.injectPrimary(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      MainActivityMembersInjector.injectSecondary(instance, Preconditions.checkNotNullFromComponent(appComponent.thirdApiService()));
      MainActivityMembersInjector.injectSenary(instance, Preconditions.checkNotNullFromComponent(appComponent.altPicasso()));
      MainActivityMembersInjector.injectTertiary(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      // The helpers are created here, during injection, so each inject call builds a new
      // OptionListAdapter and a new map helper.
      MainActivityMembersInjector.injectQuaternary(instance, createDrawerHelper());
      MainActivityMembersInjector.injectQuinary(instance, createMapHelper());
      return instance;
    }

    public final OptionListAdapter createDrawerHelper() {
      // Uses the memoized object from mainProvider; the raw Provider forces the cast, which fails
      // with ClassCastException if the factory returns another type.
      return new OptionListAdapter((MainActivity) mainProvider.get());
    }

    public final TravelRequests createMapHelper() {
      // Arguments go in the order activity, api service, third api service, preferences, image
      // loader, resources; each AppComponent value is null-checked and throws NullPointerException
      // if absent.
      return MainPresenterFactory.create((MainActivity) mainProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.apiService()), Preconditions.checkNotNullFromComponent(appComponent.thirdApiService()), Preconditions.checkNotNullFromComponent(appComponent.preferences()), Preconditions.checkNotNullFromComponent(appComponent.altPicasso()), Preconditions.checkNotNullFromComponent(appComponent.resources()));
    }
  }
}
