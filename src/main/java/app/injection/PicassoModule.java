/*
 * Holds a TravelOptionsView for getCache and builds a new TravelCostPresenter from the six values
 * passed to createPicasso, returned as TravelCostPresenterView.
 */
package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import app.api.request.TravelCostPresenter;
import presenters.TravelOptionsView;
import travel.TravelCostPresenterView;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;

public class PicassoModule {
    public final TravelOptionsView cache;

    public PicassoModule(TravelOptionsView cache) {
        this.cache = cache;
    }

    public TravelOptionsView getCache() {
        return cache;
    }

    /**
     * The cache parameter shadows the field of the same name, so the presenter receives the
     * caller's view, which need not be the one held here.
     */
    public TravelCostPresenterView createPicasso(CustomerApi api,CustomerApi api2,
                                              Picasso picasso,
                                              AppPreferences preferences,
                                              Resources resources,
                                              TravelOptionsView cache) {
        return new TravelCostPresenter(api,api2, picasso, preferences, resources, cache);
    }
}
