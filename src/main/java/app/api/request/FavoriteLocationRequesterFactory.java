/*
 * Static creation helper that builds a FavoriteLocationRequester from the activity, API and
 * session it is handed; it adds no behavior, and being abstract the class itself is not
 * instantiated.
 */
package app.api.request;

import dagger.internal.Factory;

import api.CustomerApi;
import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import preferences.AppPreferences;

public abstract class FavoriteLocationRequesterFactory implements Factory {

    public static FavoriteLocationRequester create(FavoriteLocationViewerActivity activity, CustomerApi api, AppPreferences session) {
        return new FavoriteLocationRequester(activity, api, session);

    }
}
