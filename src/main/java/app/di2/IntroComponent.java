/*
 * Builds the injector for Intro from an IntroHolder and the parent AppComponent. After builder()
 * receives both inputs, build() returns an IntroComponentImpl exposed as IntroInjector. Each
 * inject call gives the Intro instance the API service, a new IntroRequester and the preferences.
 * The requester's first argument comes from a provider that computes its Intro value once per
 * component instance.
 */
package app.di2;

import app.api.request.IntroRequester;
import app.api.request.IntroRequesterFactory;
import app.di.AppComponent;
import app.injection.IntroFactory;
import app.injection.IntroHolder;
import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.activities.IntroMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class IntroComponent {
  public static IntroComponent.IntroComponentBuilder builder() {
    return new IntroComponent.IntroComponentBuilder();
  }

  public static final class IntroComponentBuilder {
    private AppComponent appComponent;

    private IntroHolder module;

    private IntroComponentBuilder() {}

    public IntroComponent.IntroComponentBuilder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on null, so a missing input surfaces here rather
      // than in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public IntroComponent.IntroComponentBuilder module(IntroHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public IntroInjector build() {
      // When neither input is set, the holder check runs first and its name appears in the
      // message.
      if (module == null) {
        throw new IllegalStateException(IntroHolder.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new IntroComponent.IntroComponentImpl(module, appComponent);
    }
  }

  private static final class IntroComponentImpl implements IntroInjector {
    private final AppComponent appComponent;

    private final IntroComponent.IntroComponentImpl self = this;

    private Provider<Intro> moduleProvider;

    private IntroComponentImpl(IntroHolder moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final IntroHolder moduleParam,
                            final AppComponent appComponentParam) {
      // DoubleCheck caches the factory's result, so repeated inject calls reuse one Intro object
      // for the requester.
      this.moduleProvider = DoubleCheck.provider(IntroFactory.create(moduleParam));
    }

    @Override
    public void inject(Intro activity) {
      injectActivity(activity);
    }

    private Intro injectActivity(Intro instance) {
      IntroMembersInjector.injectPrimary(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      IntroMembersInjector.injectTertiary(instance, createIntroService());
      IntroMembersInjector.injectSecondary(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      return instance;
    }

    /**
     * Builds a fresh requester per call; a null from apiService() or preferences() aborts with
     * NullPointerException.
     */
    private IntroRequester createIntroService() {
      return IntroRequesterFactory.create(moduleProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.apiService()), Preconditions.checkNotNullFromComponent(appComponent.preferences()));
    }
  }
}
