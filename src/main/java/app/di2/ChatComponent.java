/*
 * Assembles the injector for SupportFragment from a SessionModule and the parent AppComponent. A
 * caller goes through builder(), supplies both inputs, then calls build(). That returns a
 * ChatComponentImpl, which outside code sees only as a ChatActivityInjector. The instance caches
 * the SupportView produced from the module. Each inject call gives the fragment the preferences
 * plus a new SupportPresenter built from that cached view, the API service and preferences.
 */
package app.di2;

import app.di.AppComponent;
import app.injection.SessionModule;
import app.injection.SessionModuleFactory;
import app.travel.ui.SupportFragment;
import app.travel.ui.SupportFragmentInjector;
import app.api.request.SupportPresenter;
import app.api.request.SupportPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import view.SupportView;

public abstract class ChatComponent {
  public static ChatComponent.ChatComponentBuilder builder() {
    return new ChatComponent.ChatComponentBuilder();
  }

  public static final class ChatComponentBuilder {
    private AppComponent appComponent;

    private SessionModule module;

    private ChatComponentBuilder() {}

    public ChatComponent.ChatComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException; calling the setter again replaces the
      // earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChatComponent.ChatComponentBuilder module(SessionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ChatActivityInjector build() {
      // The module is checked first, so when neither input is set the exception names
      // SessionModule.
      if (module == null) {
        throw new IllegalStateException(SessionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new ChatComponent.ChatComponentImpl(module, appComponent);
    }
  }

  private static final class ChatComponentImpl implements ChatActivityInjector {
    private final AppComponent appComponent;

    private final ChatComponent.ChatComponentImpl self = this;

    private Provider<SupportView> moduleProvider;

    private ChatComponentImpl(SessionModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SessionModule moduleParam,
                            final AppComponent appComponentParam) {
      // DoubleCheck runs the module factory at most once, so every presenter this instance builds
      // shares one SupportView.
      this.moduleProvider = DoubleCheck.provider(SessionModuleFactory.create(moduleParam));
    }

    @Override
    public void inject(SupportFragment activity) {
      injectActivity(activity);
    }

    private SupportFragment injectActivity(SupportFragment instance) {
      SupportFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      SupportFragmentInjector.injectPresenter(instance, createChatService());
      return instance;
    }

    /**
     * Unlike the SupportView, the presenter itself is not cached: each inject call makes a new
     * one. A null from apiService() or preferences() stops injection with a NullPointerException.
     */
    private SupportPresenter createChatService() {
      return SupportPresenterFactory.newInstance(moduleProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.apiService()), Preconditions.checkNotNullFromComponent(appComponent.preferences()));
    }
  }
}
