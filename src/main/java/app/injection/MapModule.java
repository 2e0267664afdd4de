/*
 * Stores a FavoriteListFragment and, on each createMapSource call, builds a new FavoriteRemover
 * from that fragment and the given CustomerApi and AppPreferences.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.FavoriteRemover;
import preferences.AppPreferences;
import app.travel.ui.FavoriteListFragment;

public class MapModule {

    public final FavoriteListFragment favoriteListFragment;

    public MapModule(FavoriteListFragment favoriteListFragment) {
        this.favoriteListFragment = favoriteListFragment;
    }

    public FavoriteRemover createMapSource(CustomerApi api, AppPreferences preferences) {
        return new FavoriteRemover(favoriteListFragment, api, preferences);
    }
}
