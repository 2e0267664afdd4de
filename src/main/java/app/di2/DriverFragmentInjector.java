/*
 * Single-method contract for filling an AddressSearchFragment's injected members.
 */
package app.di2;

import app.city.select.AddressSearchFragment;

public interface DriverFragmentInjector {
	void inject(AddressSearchFragment registerFragment);
}
