/*
 * Static helper that constructs a ProfileRequester for the given EditProfileFragment, API client
 * and session, passing them straight to the constructor.
 */
package app.api.request;

import dagger.internal.Factory;

import api.CustomerApi;
import app.travel.ui.EditProfileFragment;
import preferences.AppPreferences;

public abstract class ProfileRequesterFactory implements Factory {

    public static ProfileRequester create(EditProfileFragment fragment, CustomerApi api, AppPreferences session) {
        return new ProfileRequester(fragment, api, session);

    }
}
