/*
 * Serves the DrawerActivity held by a DrawerActivityHolder as a Dagger Factory; get() calls the
 * static getActivity, which reads the holder and throws NullPointerException if the activity is
 * null, so each call yields the same activity.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.lorrilix.passenger.activities.DrawerActivity;

public final class DrawerActivityFactory implements Factory<DrawerActivity> {
  public final DrawerActivityHolder holder;

  public DrawerActivityFactory(DrawerActivityHolder holder) {
    this.holder = holder;
  }

  @Override
  public DrawerActivity get() {
    return getActivity(holder);
  }

  public static DrawerActivityFactory create(DrawerActivityHolder holder) {
    return new DrawerActivityFactory(holder);
  }

  public static DrawerActivity getActivity(DrawerActivityHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActivity());
  }
}
