/*
 * Common base for presenters that stores the API, the Picasso image loader, the session
 * preferences and the Android resources as given. Each instance creates its own new request helper
 * for its subscriptions.
 */
package app.api.request;

import android.content.res.Resources;

import com.squareup.picasso.Picasso;

import api.CustomerApi;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import preferences.AppPreferences;

public abstract class BasePresenter{

    public CompositeDisposable requestHelper;
    public Resources resources;
    public Picasso imageLoader;
    public CustomerApi api;
    public AppPreferences session;

    public BasePresenter(CustomerApi api, Picasso imageLoader, AppPreferences session, Resources resources) {
        this.api = api;
        this.session = session;
        this.imageLoader = imageLoader;
        this.resources = resources;
        this.requestHelper = new CompositeDisposable();
    }
}
