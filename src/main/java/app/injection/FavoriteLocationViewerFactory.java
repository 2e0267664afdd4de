/*
 * Dagger Factory for FavoriteLocationViewerActivity: get() passes the stored holder to the static
 * getActivity, which returns the holder's activity and throws NullPointerException when it is
 * null.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;

public final class FavoriteLocationViewerFactory implements Factory<FavoriteLocationViewerActivity> {
  public final FavoriteLocationViewerHolder holder;

  public FavoriteLocationViewerFactory(FavoriteLocationViewerHolder holder) {
    this.holder = holder;
  }

  @Override
  public FavoriteLocationViewerActivity get() {
    return getActivity(holder);
  }

  public static FavoriteLocationViewerFactory create(FavoriteLocationViewerHolder holder) {
    return new FavoriteLocationViewerFactory(holder);
  }

  public static FavoriteLocationViewerActivity getActivity(FavoriteLocationViewerHolder instance) {
    // No new object is made; every successful call yields the activity the holder was built with.
    return Preconditions.checkNotNullFromProvides(instance.getActivity());
  }
}
