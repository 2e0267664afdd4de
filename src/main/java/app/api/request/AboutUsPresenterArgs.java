/*
 * Holds a trip-detail fragment with its API and session. Unlike AboutUsPresenter, its request
 * helper is the application's shared event bus rather than a new CompositeDisposable, and it
 * defines no requests.
 */
package app.api.request;

import api.CustomerApi;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import preferences.AppPreferences;
import app.travel.ui.TripDetailFragment;

public class AboutUsPresenterArgs {

    public CompositeDisposable requestHelper;
    public TripDetailFragment view;
    public CustomerApi api;
    public AppPreferences session;

    public AboutUsPresenterArgs(TripDetailFragment view, CustomerApi api, AppPreferences session) {
        this.requestHelper = App.getInstance().getEventBus();
        this.view = view;
        this.api = api;
        this.session = session;
    }

}
