/*
 * Holds the API, session and intro screen for intro-time requests and prepares a loading dialog
 * for that screen. Its disposables field points at the app-wide container returned by
 * App.getInstance().getEventBus(), not a fresh one.
 */
package app.api.request;

import api.CustomerApi;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import preferences.AppPreferences;

public class IntroRequester {
    public CustomerApi api;
    public Intro intro;
    public LoadingDialog dialog;
    public CompositeDisposable disposables = App.getInstance().getEventBus();
    public AppPreferences session;

    public IntroRequester(Intro intro, CustomerApi api, AppPreferences session) {
        this.intro = intro;
        this.api = api;
        this.session = session;
        dialog = new LoadingDialog(intro);
        // Made non-cancelable so the user cannot dismiss the dialog while it is showing.
        dialog.setCancelable(false);
    }
}
