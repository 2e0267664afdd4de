/*
 * Builds the injector for TripDetailFragment from a ConfigModule and the parent AppComponent, and
 * build() returns an InvoiceComponentImpl seen as ProgressInjector. Each inject sets four members
 * in order: preferences, an AboutUsPresenterArgs, the altPicasso instance and an OptionsAdapter2.
 * Both the presenter arguments and the adapter are new on each call. Both are built around the
 * same cached TripDetailFragment from the module.
 */
package app.di2;

import app.adapters.OptionsAdapter2;
import app.api.request.AboutUsPresenterArgs;
import app.api.request.AboutUsPresenterFactory;
import app.di.AppComponent;
import app.injection.ConfigModule;
import app.injection.ConfigModuleFactory;
import app.travel.ui.TripDetailFragment;
import app.travel.ui.TripDetailFragmentMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class InvoiceComponent {
  public static InvoiceComponent.InvoiceComponentBuilder builder() {
    return new InvoiceComponent.InvoiceComponentBuilder();
  }

  public static final class InvoiceComponentBuilder {
    private AppComponent appComponent;

    private ConfigModule module;

    private InvoiceComponentBuilder() {}

    public InvoiceComponent.InvoiceComponentBuilder appComponent(AppComponent appComponent) {
      // Null is rejected at once with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InvoiceComponent.InvoiceComponentBuilder module(ConfigModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ProgressInjector build() {
      // The module is checked before appComponent, so if both are missing the error names
      // ConfigModule.
      if (module == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new InvoiceComponent.InvoiceComponentImpl(module, appComponent);
    }
  }

  private static final class InvoiceComponentImpl implements ProgressInjector {
    private final AppComponent appComponent;

    private final InvoiceComponent.InvoiceComponentImpl self = this;

    private Provider<TripDetailFragment> moduleProvider;

    private InvoiceComponentImpl(ConfigModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfigModule moduleParam,
                            final AppComponent appComponentParam) {
      // DoubleCheck ensures the module factory runs once per component instance;
      // createInvoiceService and createCalculator then both receive that one object.
      this.moduleProvider = DoubleCheck.provider(ConfigModuleFactory.create(moduleParam));
    }

    @Override
    public void inject(TripDetailFragment activity) {
      injectActivity(activity);
    }

    private TripDetailFragment injectActivity(TripDetailFragment instance) {
      TripDetailFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
      TripDetailFragmentMembersInjector.injectInfoModel(instance, createInvoiceService());
      TripDetailFragmentMembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.altPicasso()));
      TripDetailFragmentMembersInjector.injectOptionsAdapter(instance, createCalculator());
      return instance;
    }

    private AboutUsPresenterArgs createInvoiceService() {
      // Uses altApiService(), not apiService(), together with the cached module object and
      // preferences; any null from the parent throws NullPointerException.
      return AboutUsPresenterFactory.newInstance(moduleProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.altApiService()), Preconditions.checkNotNullFromComponent(appComponent.preferences()));
    }

    private OptionsAdapter2 createCalculator() {
      // The adapter is constructed directly on each call, pairing the cached module object with
      // altPicasso() and resources(). Its image loader comes from the same parent method as the
      // fragment's picasso member.
      return new OptionsAdapter2(moduleProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.altPicasso()), Preconditions.checkNotNullFromComponent(appComponent.resources()));
    }
  }
}
