/*
 * Keeps a TravelListFragment and, on each createProfile call, builds a new NotificationsPresenter
 * from it and the given AppPreferences.
 */
package app.injection;

import app.api.request.NotificationsPresenter;
import presenter.TravelListPresenterView;
import preferences.AppPreferences;
import app.travel.ui.TravelListFragment;
import view.TravelHistoryView;

public class ProfileModule {

    public final TravelHistoryView travelHistoryView;

    /**
     * Only the TravelHistoryView side of the fragment is stored.
     */
    public ProfileModule(TravelListFragment travelListFragment) {
        this.travelHistoryView = travelListFragment;
    }

    public TravelListPresenterView createProfile(AppPreferences preferences) {
        return new NotificationsPresenter(travelHistoryView, preferences);
    }
}
