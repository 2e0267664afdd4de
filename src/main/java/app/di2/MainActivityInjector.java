/*
 * Declares the injection entry point for a MainActivity's dependencies.
 */
package app.di2;

import ir.lorrilix.passenger.activities.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
