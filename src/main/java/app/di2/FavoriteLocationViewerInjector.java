/*
 * Declares an injection entry point for a FavoriteLocationViewerActivity's dependencies.
 */
package app.di2;

import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;

public interface FavoriteLocationViewerInjector {
    void inject(FavoriteLocationViewerActivity activity);
}
