package app.di2;

import app.travel.ui.HistoryFragment;

/**
 * Single-method contract that fills a HistoryFragment's injected members.
 */
public interface NavigationFragmentInjector {
	void inject(HistoryFragment historyFragment);
}
