/*
 * Single-method contract for filling a CitySearchFragment's injected members.
 */
package app.di2;

import app.city.select.CitySearchFragment;

public interface CitySearchFragmentInjector {
	void inject(CitySearchFragment registerFragment);
}
