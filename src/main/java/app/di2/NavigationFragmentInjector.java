package app.di2;

import app.travel.ui.ReservedTravelsFragment;

/**
 * Single-method contract that fills a ReservedTravelsFragment's injected members.
 */
public interface NavigationFragmentInjector {
	void inject(ReservedTravelsFragment reservedTravelsFragment);
}
