/*
 * Static helper that constructs a PaymentRequester for the given DrawerActivity, API client and
 * session without extra setup.
 */
package app.api.request;

import dagger.internal.Factory;

import api.CustomerApi;
import ir.lorrilix.passenger.activities.DrawerActivity;
import preferences.AppPreferences;

public abstract class PaymentRequesterFactory implements Factory {

    public static PaymentRequester create(DrawerActivity activity, CustomerApi api, AppPreferences session) {
        return new PaymentRequester(activity, api, session);

    }
}
