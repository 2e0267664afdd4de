package app.di2;

import app.travel.ui.NoTravelFragment;

/**
 * Implemented by DrawerComponentImpl to fill a NoTravelFragment's members.
 */
public interface DrawerInjector {
  void inject(NoTravelFragment fragment);
}
