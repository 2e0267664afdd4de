/*
 * Assigns the dialog's three @Inject fields, settings, presenter and resources, with one static
 * method per field, which is why those fields cannot be private.
 */
package app.city.select;

import android.content.res.Resources;

import dagger.MembersInjector;

import preferences.AppPreferences;
import contract.CitySearchPresenter;

public abstract class CitySearchDialog_MembersInjector implements MembersInjector<CitySearchDialog> {
  public static void injectSettings(CitySearchDialog controllerSelectCityDialog,
      AppPreferences settings) {
    // Each method only stores the value it is given; a null argument leaves the field null.
    controllerSelectCityDialog.settings = settings;
  }

  public static void injectPresenter(CitySearchDialog controllerSelectCityDialog,
      CitySearchPresenter presenter) {
    controllerSelectCityDialog.presenter = presenter;
  }

  public static void injectResources(CitySearchDialog controllerSelectCityDialog,
      Resources resources) {
    controllerSelectCityDialog.resources = resources;
  }
}
