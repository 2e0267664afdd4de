/*
 * Static helper that constructs an IntroRequester from the given Intro activity, API and session,
 * passing them through unchanged.
 */
package app.api.request;

import dagger.internal.Factory;

import api.CustomerApi;
import ir.lorrilix.passenger.activities.Intro;
import preferences.AppPreferences;

public abstract class IntroRequesterFactory implements Factory {

    public static IntroRequester create(Intro activity, CustomerApi api, AppPreferences session) {
        return new IntroRequester(activity, api, session);

    }
}
