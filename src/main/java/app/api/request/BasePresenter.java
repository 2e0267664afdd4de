package app.api.request;

import android.content.res.Resources;

import api.CustomerApi;
import ir.lorrilix.passenger.utils.RequestHelper;
import preferences.AppPreferences;

/**
 * Shared dependencies for subclasses. Each presenter creates its own RequestHelper in the
 * constructor instead of sharing one.
 */
public abstract class BasePresenter{

    public RequestHelper requestHelper;
    public Resources resources;
    public com.squareup.picasso.s_2 imageLoader;
    public CustomerApi api;
    public AppPreferences session;

    public BasePresenter(CustomerApi api, com.squareup.picasso.s_2 imageLoader, AppPreferences session, Resources resources) {
        this.api = api;
        this.session = session;
        this.imageLoader = imageLoader;
        this.resources = resources;
        this.requestHelper = new RequestHelper();
    }
}
