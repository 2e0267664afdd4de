/*
 * Holds an AddressSearchView for getClient and makes a new PlaceSearchPresenter from the five
 * values passed to createImageLoader.
 */
package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import app.api.request.PlaceSearchPresenter;
import presenters.AddressSearchView;
import contract.PlaceSearchContract;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;

public class ImageModule {

    public final AddressSearchView client;

    public ImageModule(AddressSearchView client) {
        this.client = client;
    }

    public AddressSearchView getClient() {
        return client;
    }

    /**
     * The client parameter shadows the field of the same name, so the presenter gets whatever view
     * the caller passes, which may differ from the one stored here.
     */
    public PlaceSearchContract createImageLoader(CustomerApi api,
                                         Picasso picasso,
                                         AppPreferences preferences,
                                         Resources resources,
                                         AddressSearchView client) {
        return new PlaceSearchPresenter(api, picasso, preferences, resources, client);
    }
}
