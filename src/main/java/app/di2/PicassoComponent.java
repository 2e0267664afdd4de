/*
 * Builds the injector for CitySearchDialog from a ViewModule and the parent AppComponent. During
 * construction it wraps four parent lookups, API service, altPicasso, preferences and resources,
 * in Provider adapters, and caches the ViewModule's own product. It feeds all five into
 * ViewModelFactory, whose CitySearchPresenter is cached too. Each inject call sets that shared
 * presenter, then preferences and resources read directly from the parent.
 */
package app.di2;

import android.content.res.Resources;

import api.CustomerApi;
import app.city.select.CitySearchDialog;
import app.city.select.CitySearchDialog_MembersInjector;
import app.di.AppComponent;
import app.injection.ViewModelFactory;
import app.injection.ViewModule;
import app.injection.ViewModuleFactory;
import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import contract.CitySearchPresenter;
import preferences.AppPreferences;

public abstract class PicassoComponent {
	public static PicassoComponent.PicassoComponentBuilder builder() {
		return new PicassoComponent.PicassoComponentBuilder();
	}
	
	public static final class PicassoComponentBuilder {
		private AppComponent appComponent;
		
		private ViewModule module;
		
		private PicassoComponentBuilder() {}
		
		public PicassoComponent.PicassoComponentBuilder appComponent(AppComponent appComponent) {
			// checkNotNull throws NullPointerException on null, so bad input fails at the setter.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
		
		public PicassoComponent.PicassoComponentBuilder module(ViewModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}
		
		public PicassoActivityInjector build() {
			// ViewModule is tested before AppComponent, so with both unset the message names
			// ViewModule. Every build() returns a new instance with fresh caches.
			if (module == null) {
				throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			
			return new PicassoComponent.PicassoComponentImpl(module, appComponent);
		}
	}
	
	private static final class PicassoComponentImpl implements PicassoActivityInjector {
		private final AppComponent appComponent;
		
		private final PicassoComponent.PicassoComponentImpl self = this;
		
		private Provider<CitySearchPresenter> bindingProvider;
		
		private Provider<AppPreferences> serviceProvider;
		
		private Provider<Resources> resourcesProvider;
		
		private Provider<Picasso> picassoInstanceProvider;
		
		private Provider<CustomerApi> configProvider;
		
		/**
		 * Holds the cached ViewModule product; its only use is as the last argument to
		 * ViewModelFactory.create.
		 */
		private Provider moduleProvider;
		
		private PicassoComponentImpl(ViewModule moduleParam, AppComponent appComponentParam) {
			this.appComponent = appComponentParam;
			initialize(moduleParam, appComponentParam);
			
		}
		
		@SuppressWarnings("unchecked")
		private void initialize(final ViewModule moduleParam,
				final AppComponent appComponentParam) {
			// The four adapters and moduleProvider must be assigned before bindingProvider,
			// because ViewModelFactory.create takes them as arguments at that point.
			this.configProvider = new PicassoComponentImpl.ConfigProvider(appComponentParam);
			this.picassoInstanceProvider = new PicassoComponentImpl.PicassoInstanceProvider(appComponentParam);
			this.serviceProvider = new PicassoComponentImpl.ServiceProvider(appComponentParam);
			this.resourcesProvider = new PicassoComponentImpl.ResourcesProvider(appComponentParam);
			this.moduleProvider = DoubleCheck.provider(ViewModuleFactory.create(moduleParam));
			// DoubleCheck means the presenter is created on the first get() and reused, so every
			// dialog injected through this instance shares one CitySearchPresenter.
			this.bindingProvider = DoubleCheck.provider(ViewModelFactory.create(moduleParam, configProvider, picassoInstanceProvider, serviceProvider, resourcesProvider, moduleProvider));
		}
		
		@Override
		public void inject(CitySearchDialog activity) {
			injectActivity(activity);
		}
		
		private CitySearchDialog injectActivity(CitySearchDialog instance) {
			// The presenter goes in first. Preferences and resources come straight from the parent
			// rather than through serviceProvider and resourcesProvider, and a null from either
			// throws NullPointerException.
			CitySearchDialog_MembersInjector.injectPresenter(instance, bindingProvider.get());
			CitySearchDialog_MembersInjector.injectSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
			CitySearchDialog_MembersInjector.injectResources(instance, Preconditions.checkNotNullFromComponent(appComponent.resources()));
			return instance;
		}
		
		private static final class ConfigProvider implements Provider<CustomerApi> {
			private final AppComponent appComponent;
			
			ConfigProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}
			
			@Override
			public CustomerApi get() {
				return Preconditions.checkNotNullFromComponent(appComponent.apiService());
			}
		}
		
		/**
		 * Supplies altPicasso(), not picasso(), from the parent; like the other adapters it looks
		 * the value up on every get() and keeps nothing.
		 */
		private static final class PicassoInstanceProvider implements Provider<Picasso> {
			private final AppComponent appComponent;
			
			PicassoInstanceProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}
			
			@Override
			public Picasso get() {
				return Preconditions.checkNotNullFromComponent(appComponent.altPicasso());
			}
		}
		
		private static final class ServiceProvider implements Provider<AppPreferences> {
			private final AppComponent appComponent;
			
			ServiceProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}
			
			@Override
			public AppPreferences get() {
				return Preconditions.checkNotNullFromComponent(appComponent.preferences());
			}
		}
		
		/**
		 * Another pass-through adapter: each get() calls resources() on the parent and rejects a
		 * null result.
		 */
		private static final class ResourcesProvider implements Provider<Resources> {
			private final AppComponent appComponent;
			
			ResourcesProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}
			
			@Override
			public Resources get() {
				return Preconditions.checkNotNullFromComponent(appComponent.resources());
			}
		}
	}
}
