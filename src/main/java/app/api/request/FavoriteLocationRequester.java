/*
 * Sends favorite-place requests for a location viewer screen: saving a favorite, resolving a name
 * for a map point, and searching places by text. Each method builds a JSON body that always
 * carries the session's customer_id and token. It runs the API call on the io scheduler, delivers
 * the result on the Android main thread, and stores the subscription in this instance's
 * disposables under a fixed key. Results go back either to the caller's EventListener or straight
 * into the activity.
 */
package app.api.request;

import com.google.gson.JsonObject;

import api.CustomerApi;
import api.EventListener;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import preferences.AppPreferences;

public class FavoriteLocationRequester {
    public CustomerApi api;
    /**
     * Holds this requester's own subscriptions, one key per request type, separate from the
     * app-wide container other requesters use.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public FavoriteLocationViewerActivity activity;
    public AppPreferences session;

    public FavoriteLocationRequester(FavoriteLocationViewerActivity activity, CustomerApi api, AppPreferences session) {
        this.activity = activity;
        this.api = api;
        this.session = session;
    }

    /**
     * A response whose data has result true marks favorites as changed in the session and then
     * calls listener.logEvent(). A false result and a network failure both end in
     * listener.logError with the default error text. The coordinates go in as JSON numbers, while
     * the other two methods send them as strings.
     */
    public void addFavorite(String selectedPlaceId, double lat, double lan, String name, EventListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("place_id", selectedPlaceId);
        object.addProperty("fav_lat", lat);
        object.addProperty("fav_lan", lan);
        object.addProperty("fav_place_name", name);
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        disposables.add("add_favorite_place", (Disposable) api.addFavPlace(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse gResponse) {
                        handleResponse(gResponse);
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        listener.logError(activity.getString(StringResourceIds.default_error_message));
                    }

                    void handleResponse(GenericResponse gResponse) {
                        if (gResponse.getData().get("result").getAsBoolean()) {
                            // The session flag is set before the listener runs, so anything the
                            // listener triggers already sees favorites marked as changed.
                            session.setFavoritesChanged(true);
                            listener.logEvent();
                        } else
                            listener.logError(activity.getString(StringResourceIds.default_error_message));
                    }
                }));
    }

    /**
     * A true result yields setSelectedPlace(place_name, place_id). A false result yields the
     * outOfArea text with an empty place id, so an empty id marks that no place was found. Network
     * errors are ignored, and whatever selection the activity already holds stays in place.
     */
    public void fetchCenterAddress(String lat, String lng) {
        JsonObject object = new JsonObject();
        object.addProperty("lat", lat);
        object.addProperty("lan", lng);
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        disposables.add("centermarkeraddress", (Disposable) api.getLocationPlaceName(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse centerMarkerAddressResponse) {
                        handleResponse(centerMarkerAddressResponse);

                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResponse(GenericResponse centerMarkerAddressResponse) {
                        if (centerMarkerAddressResponse.getData().get("result").getAsBoolean()) {
                            String name = centerMarkerAddressResponse.getData().get("place_name").getAsString();
                            activity.setSelectedPlace(name, centerMarkerAddressResponse.getData().get("place_id").getAsString());
                        } else
                            activity.setSelectedPlace(AppUtils.getString(StringResourceIds.outOfArea), "");

                    }
                }));
    }

    /**
     * Sends the typed text along with a point, and only a true result reaches the activity, as the
     * places JSON array passed to showSearchResults. A false result does nothing, while a network
     * error shows the default error message through activity.showError.
     */
    public void autoCompleteSearch(String text, String lat, String lng) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        object.addProperty("text", text);
        object.addProperty("lat", lat);
        object.addProperty("lan", lng);
        disposables.add("auto_complete_search", (Disposable) api.searchPlace(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse autoCompleteSearchResponse) {
                        handleResponse(autoCompleteSearchResponse);
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        activity.showError(AppUtils.getString(StringResourceIds.default_error_message));
                    }

                    public void handleResponse(final GenericResponse autoCompleteSearchResponse) {
                        if (autoCompleteSearchResponse.getData().get("result").getAsBoolean())
                            activity.showSearchResults(autoCompleteSearchResponse.getData().getAsJsonArray("places"));
                    }
                }));
    }

}
