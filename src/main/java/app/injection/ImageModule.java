package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import app.api.request.PlaceSearchPresenter;
import contract.ImageClient;
import contract.ImageLoader;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;

public class ImageModule {

    public final ImageClient client;

    public ImageModule(ImageClient client) {
        this.client = client;
    }

    /**
     * Returns the instance given at construction; a null here fails in ImageClientFactory.
     */
    public ImageClient getClient() {
        return client;
    }

    /**
     * Uses the client argument, not the field, so the loader gets whatever client the caller
     * passes in.
     */
    public ImageLoader createImageLoader(CustomerApi api,
                                         Picasso picasso,
                                         AppPreferences preferences,
                                         Resources resources,
                                         ImageClient client) {
        return new PlaceSearchPresenter(api, picasso, preferences, resources, client);
    }
}
