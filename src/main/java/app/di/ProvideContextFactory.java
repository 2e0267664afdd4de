/*
 * Supplies the application context held by AppContextModule to anything that asks for a Context.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  public final AppContextModule module;

  public ProvideContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(AppContextModule instance) {
    // The module returns its stored final field, so every get() yields the same context object; a
    // null one raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getAppContext());
  }

  public static ProvideContextFactory create(AppContextModule module) {
    return new ProvideContextFactory(module);
  }
}
