package app.injection;

import android.content.res.Resources;

import api.CustomerApi;
import app.api.request.TravelCostPresenter;
import contract.PicassoCache;
import contract.PicassoLoader;
import preferences.AppPreferences;
import com.squareup.picasso.Picasso;

public class PicassoModule {
    public final PicassoCache cache;

    public PicassoModule(PicassoCache cache) {
        this.cache = cache;
    }

    /**
     * Returns the cache given at construction; PicassoCacheFactory rejects a null.
     */
    public PicassoCache getCache() {
        return cache;
    }

    /**
     * The two CustomerApi arguments share a type, so swapping them still compiles. This method
     * uses the cache argument, not the field.
     */
    public PicassoLoader createPicasso(CustomerApi api,CustomerApi api2,
                                              Picasso picasso,
                                              AppPreferences preferences,
                                              Resources resources,
                                              PicassoCache cache) {
        return new TravelCostPresenter(api,api2, picasso, preferences, resources, cache);
    }
}
