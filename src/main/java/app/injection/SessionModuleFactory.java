/*
 * Dagger Factory supplying SessionModule's SupportView; get() defers to the static getSession, so
 * every call returns the same view held by the module rather than a new one.
 */
package app.injection;

import view.SupportView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModuleFactory implements Factory<SupportView> {
  public final SessionModule module;

  public SessionModuleFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public SupportView get() {
    // Nothing is fetched from providers here; the module alone supplies the value.
    return getSession(module);
  }

  public static SessionModuleFactory create(SessionModule module) {
    return new SessionModuleFactory(module);
  }

  /**
   * Returns the module's single SupportView; a null session throws NullPointerException here.
   */
  public static SupportView getSession(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSession());
  }
}
