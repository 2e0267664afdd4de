/*
 * Declares the injection entry point for a RegisterFragment2's dependencies.
 */
package app.di2;

import app.travel.ui.RegisterFragment2;

public interface RegisterInjector {
    void inject(RegisterFragment2 object);
}
