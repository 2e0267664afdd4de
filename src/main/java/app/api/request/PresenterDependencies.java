/*
 * Holds a TransactionsFragment, the CustomerApi and the session preferences together, all set once
 * by the constructor, with no behaviour of its own.
 */
package app.api.request;

import api.CustomerApi;
import app.travel.ui.TransactionsFragment;
import preferences.AppPreferences;

public class PresenterDependencies {

    public TransactionsFragment view;
    public CustomerApi api;
    public AppPreferences session;

    public PresenterDependencies(TransactionsFragment v, CustomerApi api, AppPreferences s) {
        this.view = v;
        this.api = api;
        this.session = s;
    }
}
