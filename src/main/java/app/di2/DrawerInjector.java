package app.di2;

import app.travel.ui.TravelHistoryFragment;

/**
 * Implemented by DrawerComponentImpl to fill a TravelHistoryFragment's members.
 */
public interface DrawerInjector {
  void inject(TravelHistoryFragment fragment);
}
