package app.di2;

import app.travel.ui.FavoritesFragment;

/**
 * Contract implemented inside ReportComponent; fills a FavoritesFragment's injected members.
 */
public interface ReportFragmentInjector {
	void inject(FavoritesFragment favoritesFragment);
}
