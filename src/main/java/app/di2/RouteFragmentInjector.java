/*
 * Single-method contract for filling a TravelDetailsFragment's injected members.
 */
package app.di2;

import app.travel.ui.TravelDetailsFragment;

public interface RouteFragmentInjector {
	void inject(TravelDetailsFragment registerFragment);
}
