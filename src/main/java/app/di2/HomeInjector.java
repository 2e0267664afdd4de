/*
 * Declares one inject entry point for filling an EditProfileFragment.
 */
package app.di2;

import app.travel.ui.EditProfileFragment;

public interface HomeInjector {
  void inject(EditProfileFragment fragment);
}
