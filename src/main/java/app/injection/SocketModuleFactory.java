/*
 * Dagger Factory for TravelDetailsFragment: get() calls the static getSocket, which returns
 * SocketModule's stored fragment or throws NullPointerException if it is null, so each call yields
 * the same instance.
 */
package app.injection;

import app.travel.ui.TravelDetailsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketModuleFactory implements Factory<TravelDetailsFragment> {
  public final SocketModule module;

  public SocketModuleFactory(SocketModule module) {
    this.module = module;
  }

  @Override
  public TravelDetailsFragment get() {
    return getSocket(module);
  }

  public static SocketModuleFactory create(SocketModule module) {
    return new SocketModuleFactory(module);
  }

  public static TravelDetailsFragment getSocket(SocketModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSocket());
  }
}
