/*
 * Single-method contract for filling an InviteFragment's injected members.
 */
package app.di2;

import app.travel.ui.InviteFragment;

public interface TrackingFragmentInjector {
	void inject(InviteFragment registerFragment);
}
