/*
 * Keeps an InviteFragment and, on each createLocationSource call, builds a new InviteCodePresenter
 * from that fragment plus the supplied CustomerApi and AppPreferences.
 */
package app.injection;

import api.CustomerApi;
import app.api.request.InviteCodePresenter;
import preferences.AppPreferences;
import app.travel.ui.InviteFragment;

public class LocationModule {

    public final InviteFragment inviteFragment;

    public LocationModule(InviteFragment inviteFragment) {
        this.inviteFragment = inviteFragment;
    }

    public InviteCodePresenter createLocationSource(CustomerApi api, AppPreferences preferences) {
        return new InviteCodePresenter(inviteFragment, api, preferences);
    }
}
