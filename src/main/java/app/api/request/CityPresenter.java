package app.api.request;

import android.content.res.Resources;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import api.CustomerApi;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.models.BooleanJsonResponse;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.ResponseCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import contract.CitySearchPresenter;
import contract.CitySearchView;
import preferences.AppPreferences;

/**
 * Presenter for the city picker. It loads the city list and saves the chosen city for the session.
 */
public class CityPresenter extends BasePresenter implements CitySearchPresenter {

    public CitySearchView view;

    public CityPresenter(CustomerApi api, Picasso picasso, AppPreferences session, Resources resources, CitySearchView view) {
        super(api, picasso, session, resources);
        this.view = view;
    }

    @Override
    public void loadCities() {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());

        requestHelper.add("get_cities_list", api.getCitiesList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<BooleanJsonResponse>() {
                    @Override
                    public void onResponse(BooleanJsonResponse responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(BooleanJsonResponse response) {
                        if (response.isSuccess()) {
                            // The "cities" array must be present. It is turned back into a string
                            // and parsed with JsonHelper.parseCarList.
                            view.showCities(JsonHelper.parseCarList(response.getJson().getAsJsonArray("cities").toString()));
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
    public void setSelectedCity(CityInfo city) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        object.addProperty("city_id", city.getId());
        requestHelper.add("set_selected_city", api.setCity(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<BooleanJsonResponse>() {

                    @Override
                    public void onResponse(BooleanJsonResponse m) {
                        handleResponse(m);
                    }

                    public void handleResponse(BooleanJsonResponse response) {
                        if (response.isSuccess()) {
                            view.onCitySelected(city);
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
        // This follows the same order as PlaceSearchPresenter: dispose first, then drop view,
        // which the callbacks read without a null check.
        if(requestHelper!=null)
        {
            requestHelper.dispose();
            requestHelper.clear();
        }
        view = null;
    }
}
