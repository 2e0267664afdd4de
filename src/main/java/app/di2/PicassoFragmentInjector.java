/*
 * Single-method contract for filling a RegisterFragment's injected members.
 */
package app.di2;

import app.travel.ui.RegisterFragment;

public interface PicassoFragmentInjector {
	void inject(RegisterFragment registerFragment);
}
