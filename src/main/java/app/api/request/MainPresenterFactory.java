/*
 * Static helper that builds the TravelRequests object for the main activity. It passes the primary
 * and secondary API clients, the session, the Picasso instance and Resources, in that order.
 */
package app.api.request;

import android.content.res.Resources;

import dagger.internal.Factory;

import api.CustomerApi;
import com.squareup.picasso.Picasso;
import ir.lorrilix.passenger.activities.MainActivity;
import preferences.AppPreferences;

public abstract class MainPresenterFactory implements Factory {

    public static TravelRequests create(MainActivity activity, CustomerApi api, CustomerApi secondaryApi, AppPreferences session, Picasso picasso, Resources resources) {
        return new TravelRequests(activity, api, secondaryApi, session, picasso, resources);
    }

}
