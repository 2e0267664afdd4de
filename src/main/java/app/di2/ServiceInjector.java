/*
 * Declares one inject entry point for filling a WelcomeFragment.
 */
package app.di2;

import app.travel.ui.WelcomeFragment;

public interface ServiceInjector {
  void inject(WelcomeFragment fragment);
}
