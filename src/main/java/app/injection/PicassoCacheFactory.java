/*
 * Dagger Factory supplying the TravelOptionsView stored in PicassoModule; get() calls the static
 * getCache, which returns the module's view unchanged or throws NullPointerException if it is
 * null, so every call gives the same object.
 */
package app.injection;

import presenters.TravelOptionsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoCacheFactory implements Factory<TravelOptionsView> {
  public final PicassoModule module;

  public PicassoCacheFactory(PicassoModule module) {
    this.module = module;
  }

  @Override
  public TravelOptionsView get() {
    return getCache(module);
  }

  public static PicassoCacheFactory create(PicassoModule module) {
    return new PicassoCacheFactory(module);
  }

  public static TravelOptionsView getCache(PicassoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCache());
  }
}
