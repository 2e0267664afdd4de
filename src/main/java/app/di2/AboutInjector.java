/*
 * Declares the injection entry point that fills an AboutFragment's dependencies.
 */
package app.di2;

import app.travel.ui.AboutFragment;

public interface AboutInjector {
    void inject(AboutFragment object);
}
