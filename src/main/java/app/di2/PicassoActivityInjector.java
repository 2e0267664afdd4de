/*
 * Single-method contract for filling a CitySearchDialog's injected members.
 */
package app.di2;

import app.city.select.CitySearchDialog;

public interface PicassoActivityInjector {
	void inject(CitySearchDialog activity);
}
