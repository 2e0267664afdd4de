package app.injection;

import contract.Session;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModuleFactory implements Factory<Session> {
  public final SessionModule module;

  public SessionModuleFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    return getSession(module);
  }

  public static SessionModuleFactory create(SessionModule module) {
    return new SessionModuleFactory(module);
  }

  /**
   * Returns the module's single Session; a null session throws NullPointerException here.
   */
  public static Session getSession(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSession());
  }
}
