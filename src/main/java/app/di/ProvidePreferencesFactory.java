/*
 * Supplies app preferences: get() takes a context from contextProvider and passes it to
 * NetworkModule.providePreferences, which wraps it in a new AppPreferences. The preferences come
 * from the networking module, not from a module of their own.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.AppPreferences;

public final class ProvidePreferencesFactory implements Factory<AppPreferences> {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public ProvidePreferencesFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    // Every call creates a separate AppPreferences object.
    return providePreferences(module, contextProvider.get());
  }

  public static AppPreferences providePreferences(NetworkModule module, Context context) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePreferences(context));
  }

  public static ProvidePreferencesFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new ProvidePreferencesFactory(module, contextProvider);
  }
}
