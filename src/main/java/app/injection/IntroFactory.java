/*
 * Dagger Factory returning the Intro kept by an IntroHolder; get() calls the static getIntro,
 * which reads the holder and throws NullPointerException on null, so every call yields the same
 * Intro.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.lorrilix.passenger.activities.Intro;

public final class IntroFactory implements Factory<Intro> {
  public final IntroHolder holder;

  public IntroFactory(IntroHolder holder) {
    this.holder = holder;
  }

  @Override
  public Intro get() {
    return getIntro(holder);
  }

  public static IntroFactory create(IntroHolder holder) {
    return new IntroFactory(holder);
  }

  public static Intro getIntro(IntroHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.getIntro());
  }
}
