/*
 * Declares one injection method, taking a FavoriteListFragment to fill.
 */
package app.di2;

import app.travel.ui.FavoriteListFragment;

public interface ObjectInjector {
    void inject(FavoriteListFragment fragment);
}
