package app.api.request;

import android.content.res.Resources;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import api.CustomerApi;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.ResponseCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import contract.PlaceSearchContract;
import contract.PlaceSearchView;
import preferences.AppPreferences;

/**
 * Presenter for place autocomplete. Results and errors go straight to the view.
 */
public class PlaceSearchPresenter extends BasePresenter implements PlaceSearchContract {

    public PlaceSearchView view;

    public PlaceSearchPresenter(CustomerApi api, Picasso picasso, AppPreferences session, Resources resources, PlaceSearchView view) {
        super(api, picasso, session, resources);
        this.view = view;
    }

    @Override
    public void clearAutoComplete() {
        requestHelper.remove("auto_complete_search");
    }

    @Override
    public void searchPlaces(String text, double lat, double lng) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        object.addProperty("text", text);
        object.addProperty("lat", lat);
        // Longitude is sent under the key "lan".
        object.addProperty("lan", lng);
        // Only the latest query is kept: the earlier request under this key is removed before the
        // new one is added.
        requestHelper.remove("auto_complete_search");
        requestHelper.add("auto_complete_search", api.searchPlace(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse genericResponse) {
                        handleResponse(genericResponse);
                    }

                    public void handleResponse(GenericResponse response) {
                        if (response.getJson().get("result").getAsBoolean()) {
                            view.showPlaces(response.getJson().getAsJsonArray("places"));
                        } else {
                            view.showError(AppUtils.getString(StringResourceIds.err_server));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(AppUtils.getString(StringResourceIds.err_server));
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Requests are disposed before view is nulled, because the callbacks use view without a
        // null check.
        if(requestHelper!=null)
        {
            requestHelper.dispose();
            requestHelper.clear();
        }
        view = null;
    }
}
