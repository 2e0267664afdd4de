/*
 * Declares the injection entry point that fills an Intro's dependencies.
 */
package app.di2;

import ir.lorrilix.passenger.activities.Intro;

public interface IntroInjector {
    void inject(Intro intro);
}
