/*
 * Holds the Dagger member-injection step that stores a PlaceSearchContract into an
 * AddressSearchFragment's presenter field.
 */
package app.city.select;

import dagger.MembersInjector;

import contract.PlaceSearchContract;

public abstract class AddressSearchFragment_MembersInjector
    implements MembersInjector<AddressSearchFragment> {

  public static void injectPresenter(
      AddressSearchFragment addressSearchFragment, PlaceSearchContract presenter) {
    addressSearchFragment.presenter = presenter;
  }
}
