/*
 * Holds one FavoriteLocationViewerActivity assigned in the constructor; getActivity returns that
 * same reference on every call.
 */
package app.injection;

import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;

public class FavoriteLocationViewerHolder {

    public final FavoriteLocationViewerActivity activity;

    public FavoriteLocationViewerHolder(FavoriteLocationViewerActivity activity) {
        this.activity = activity;
    }

    public FavoriteLocationViewerActivity getActivity() {
        return activity;
    }

}
