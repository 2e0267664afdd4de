/*
 * Dagger Factory supplying ViewModule's stored CitySearchView; get() calls the static getStore,
 * which returns that view or throws NullPointerException if it is null, so every call gives the
 * same object.
 */
package app.injection;

import contract.CitySearchView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModuleFactory implements Factory<CitySearchView> {
  public final ViewModule module;

  public ViewModuleFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public CitySearchView get() {
    return getStore(module);
  }

  public static ViewModuleFactory create(ViewModule module) {
    return new ViewModuleFactory(module);
  }

  public static CitySearchView getStore(ViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getStore());
  }
}
