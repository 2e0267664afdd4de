/*
 * Declares one inject entry point for filling a TripDetailFragment.
 */
package app.di2;

import app.travel.ui.TripDetailFragment;

public interface ProgressInjector {
  void inject(TripDetailFragment fragment);
}
