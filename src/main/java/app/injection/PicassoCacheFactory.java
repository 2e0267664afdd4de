package app.injection;

import contract.PicassoCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoCacheFactory implements Factory<PicassoCache> {
  public final PicassoModule module;

  public PicassoCacheFactory(PicassoModule module) {
    this.module = module;
  }

  @Override
  public PicassoCache get() {
    return getCache(module);
  }

  public static PicassoCacheFactory create(PicassoModule module) {
    return new PicassoCacheFactory(module);
  }

  /**
   * Every get() returns the module's one cache; a null cache throws NullPointerException here.
   */
  public static PicassoCache getCache(PicassoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCache());
  }
}
