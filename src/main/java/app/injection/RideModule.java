package app.injection;

import api.CustomerApi;
import app.api.request.PresenterDependencies;
import preferences.AppPreferences;
import app.travel.ui.FavoritesFragment;

public class RideModule {

    public final FavoritesFragment favoritesFragment;

    public RideModule(FavoritesFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    /**
     * Each call builds a new PresenterDependencies bound to the single FavoritesFragment held
     * here.
     */
    public PresenterDependencies createRide(CustomerApi api, AppPreferences preferences) {
        return new PresenterDependencies(favoritesFragment, api, preferences);
    }
}
