package app.city.select;

import android.content.res.Resources;

import dagger.MembersInjector;

import contract.CitySearchPresenter;

public abstract class CitySearchFragment_MembersInjector implements MembersInjector<CitySearchFragment> {
  public static void injectPresenter(CitySearchFragment controllerSearchCity,
      CitySearchPresenter presenter) {
    controllerSearchCity.presenter = presenter;
  }

  public static void injectResources(CitySearchFragment controllerSearchCity, Resources resources) {
    controllerSearchCity.resources = resources;
  }
}
