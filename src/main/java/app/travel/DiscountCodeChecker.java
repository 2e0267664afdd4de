/*
 * Sends a discount-code check for a planned trip and reports the outcome to the discount screen.
 * The constructor stores the screen, dialog and code, takes the API service from the screen and
 * starts the request at once, so creating the object is what triggers the network call. The
 * request runs on the IO scheduler and its result is handled on the Android main thread. There the
 * loading dialog is cancelled on every path, and then either the screen finishes with the returned
 * discount or a message is shown.
 */
package app.travel;

import com.google.gson.JsonObject;

import api.CustomerApi;
import ir.lorrilix.passenger.utils.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.resources.StringResourceIds;
import io.reactivex.schedulers.Schedulers;
import ir.lorrilix.passenger.activities.DiscountActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.BooleanJsonResponse;
import ir.lorrilix.passenger.models.RideInfo;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.utils.ResponseObserver;

public class DiscountCodeChecker {

    public LoadingDialog progressDialog;
    public DiscountActivity activity;
    public String discountCode;
    /**
     * Unlike the list loaders, which each create their own container, this takes the app-wide
     * container from the application instance, so the request is registered under its tag there.
     */
    public CompositeDisposable requester = App.getInstance().getEventBus();
    public CustomerApi apiService;
    public String travelCost;

    public DiscountCodeChecker(final DiscountActivity activity, final LoadingDialog progressDialog, final String discountCode
            , final String sourcePalceId, final String sourceLat, final String sourceLng, final String destinationLat, final String destinationLng, String travelCost, final String destinationPlaceId, final boolean rawShceduleEnabled) {
        this.progressDialog = progressDialog;
        this.discountCode = discountCode;
        // apiService has to be set before the call at the end of the constructor, because
        // checkDiscountCode calls through it to build the observable.
        apiService = activity.discountCodeValidator;
        this.activity = activity;
        this.travelCost = travelCost;

        checkDiscountCode(sourcePalceId, sourceLat, sourceLng, destinationLat, destinationLng, destinationPlaceId, travelCost, rawShceduleEnabled);

    }


    /**
     * Builds the body from the stored customer id and token, both trip endpoints, the cost, the
     * schedule flag and the discountCode field. It is the travelCost argument, not the field, that
     * goes into the body.
     */
    public final void checkDiscountCode(String sourcePlaceId, String sourceLat, String sourceLng, String destinationLat, String destinationLng,
                                   String destinationPlaceId, String travelCost, boolean rawShceduleEnabled) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("customer_id", App.getInstance().getPrefs().getCustomerId());
        requestBody.addProperty("token", App.getInstance().getPrefs().getToken());
        requestBody.addProperty("source_place_id", sourcePlaceId);
        requestBody.addProperty("destination_place_id", destinationPlaceId);
        requestBody.addProperty("travel_cost", travelCost);
        requestBody.addProperty("source_lat", sourceLat);
        requestBody.addProperty("source_lan", sourceLng);
        requestBody.addProperty("scheduled", rawShceduleEnabled);
        requestBody.addProperty("destination_lat", destinationLat);
        requestBody.addProperty("destination_lan", destinationLng);
        requestBody.addProperty("discount_code", discountCode);


        // Registered under the tag "check_discount_code". subscribeOn moves the network call off
        // the main thread, and observeOn brings the callbacks back to it so the dialog and
        // activity can be touched.
        requester.add("check_discount_code", apiService.verifyDiscount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BooleanJsonResponse) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or server failure also cancels the dialog, then shows the
                        // generic server error message instead of the invalid-code one.
                        progressDialog.cancel();
                        App.getInstance().showMessage(AppUtils.getString(StringResourceIds.err_server), activity);
                    }

                    public void handleResponse(BooleanJsonResponse response) {
                        // A false success flag counts as an invalid code, not as a server error.
                        // Only a successful response is parsed into ride info, and its discount is
                        // returned through setResultAndFinish(true, ...).
                        if (response.isSuccess()) {
                            progressDialog.cancel();
                            RideInfo rideInfo = JsonHelper.parseRideInfo(response.getData().toString());
                            activity.setResultAndFinish(true, rideInfo.getDiscount());
                        } else {
                            progressDialog.cancel();
                            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.invalidDiscountCode), activity);
                        }
                    }
                }));
    }

}
