/*
 * Exposes ConfigModule's TripDetailFragment as a Dagger Factory; get() delegates to the static
 * getConfig, which reads the module and rejects null with NullPointerException, so every call
 * returns the same fragment.
 */
package app.injection;

import app.travel.ui.TripDetailFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModuleFactory implements Factory<TripDetailFragment> {
  public final ConfigModule module;

  public ConfigModuleFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public TripDetailFragment get() {
    return getConfig(module);
  }

  public static ConfigModuleFactory create(ConfigModule module) {
    return new ConfigModuleFactory(module);
  }

  public static TripDetailFragment getConfig(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfig());
  }
}
