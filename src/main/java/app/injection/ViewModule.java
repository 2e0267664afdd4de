/*
 * Holds a CitySearchView for getStore and builds a new CityPresenter from the five values passed
 * to createViewModel, returned as CitySearchPresenter.
 */
package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import app.api.request.CityPresenter;
import contract.CitySearchPresenter;
import contract.CitySearchView;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;

public class ViewModule {

    public final CitySearchView store;

    public ViewModule(CitySearchView store) {
        this.store = store;
    }

    public CitySearchView getStore() {
        return store;
    }

    /**
     * The store parameter shadows the field, so the presenter gets whichever view the caller
     * supplies, not necessarily the one held here.
     */
    public CitySearchPresenter createViewModel(CustomerApi api,
                                              Picasso picasso,
                                              AppPreferences preferences,
                                              Resources resources,
                                              CitySearchView store) {
        return new CityPresenter(api, picasso, preferences, resources, store);
    }
}
