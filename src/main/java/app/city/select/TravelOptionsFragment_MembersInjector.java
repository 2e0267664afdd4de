/*
 * Dagger member-injection steps for TravelOptionsFragment. Each static method writes one injected
 * value into the matching public field: the Picasso instance, the cost presenter and the Resources
 * that the fragment's constructor hands to its OptionsAdapter.
 */
package app.city.select;

import android.content.res.Resources;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import travel.TravelCostPresenterView;

public abstract class TravelOptionsFragment_MembersInjector implements MembersInjector<TravelOptionsFragment> {

  /**
   * Fills picasso2, not the picasso field inherited from BaseRideFragment.
   */
  public static void injectPicasso(TravelOptionsFragment travelOptionsFragment, Picasso picasso) {
    travelOptionsFragment.picasso2 = picasso;
  }

  public static void injectPresenter(
      TravelOptionsFragment travelOptionsFragment, TravelCostPresenterView presenter) {
    travelOptionsFragment.presenter = presenter;
  }

  public static void injectResources(
      TravelOptionsFragment travelOptionsFragment, Resources resources) {
    travelOptionsFragment.resources = resources;
  }
}
