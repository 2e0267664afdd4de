/*
 * Exposes the MainActivity held by MainActivityHolder as a Dagger Factory; get() uses the static
 * getMainActivity, which returns that stored activity or throws NullPointerException if it is
 * null, so no new activity is created.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.lorrilix.passenger.activities.MainActivity;

public final class MainActivityFactory implements Factory<MainActivity> {
  public final MainActivityHolder holder;

  public MainActivityFactory(MainActivityHolder holder) {
    this.holder = holder;
  }

  @Override
  public MainActivity get() {
    return getMainActivity(holder);
  }

  public static MainActivityFactory create(MainActivityHolder holder) {
    return new MainActivityFactory(holder);
  }

  public static MainActivity getMainActivity(MainActivityHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMainActivity());
  }
}
