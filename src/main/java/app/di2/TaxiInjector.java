/*
 * Declares one inject entry point for filling a VerificationFragment.
 */
package app.di2;

import app.travel.ui.VerificationFragment;

public interface TaxiInjector {
  void inject(VerificationFragment fragment);
}
