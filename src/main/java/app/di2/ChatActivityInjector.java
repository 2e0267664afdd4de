/*
 * Single-method contract for filling a SupportFragment's injected members.
 */
package app.di2;

import app.travel.ui.SupportFragment;

public interface ChatActivityInjector {
	void inject(SupportFragment registerFragment);
}
