/*
 * Declares one inject entry point for filling a DrawerActivity.
 */
package app.di2;

import ir.lorrilix.passenger.activities.DrawerActivity;

public interface DrawerActivityInjector {
  void inject(DrawerActivity fragment);
}
