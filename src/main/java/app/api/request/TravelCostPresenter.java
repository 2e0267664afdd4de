/*
 * Fetches a trip's price and, when a discount code is entered, checks that code before reporting
 * the final price to the travel options view. requestTravelCost posts the prepared TravelRequest.
 * A successful reply reports the cost for the selected option, then either loads the price with no
 * discount or chains into checkDiscountCode, which reports the price and the discount together.
 * Requests are kept in the inherited requestHelper, and onDestroy disposes them and drops the view
 * reference.
 */
package app.api.request;

import android.content.res.Resources;

import com.google.gson.JsonObject;

import api.CustomerApi;
import app.resources.StringResourceIds;
import com.squareup.picasso.Picasso;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.models.BooleanJsonResponse;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.models.RideInfo;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.utils.AndroidUtils;
import io.reactivex.disposables.Disposable;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import travel.TravelCostPresenterView;
import presenters.TravelOptionsView;
import preferences.AppPreferences;

public class TravelCostPresenter extends BasePresenter implements TravelCostPresenterView {
    public CustomerApi secondaryApi;
    public TravelOptionsView costView;

    public TravelCostPresenter(CustomerApi api, CustomerApi secondaryApi, Picasso picasso, AppPreferences session, Resources resources, TravelOptionsView costView) {
        super(api, picasso, session, resources);
        this.secondaryApi = secondaryApi;
        this.costView = costView;
    }

    /**
     * sourcePlaceId, destinationPlaceId and discountCode are used only on the discount path. fee
     * and request.getExtraValue() form the fallback price whenever the calculation fails.
     */
    @Override
    public void requestTravelCost(String sourcePlaceId, String destinationPlaceId, String discountCode, int fee, TravelRequest request, int selectedPosition, Object... extra) {
        requestHelper.add("travelCostreq", (Disposable) api.calculateTravelCost(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse genericResponse) {
                        handleResponse(genericResponse);

                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        costView.onCalculateFailed(AppUtils.getString(StringResourceIds.err_server), selectedPosition, extra);
                        costView.onPriceLoaded(request.getExtraValue(), fee);

                    }

                    void handleResponse(GenericResponse response) {
                        // A null data object counts as a failure, just like a false result, and
                        // both go to the failure branch.
                        if (response.getData() != null && response.getData().get("result").getAsBoolean()) {
                            costView.onCalculateSuccess(response.getData().get("travel_cost").getAsInt(), selectedPosition, extra);
                            // A code made only of spaces counts as no code. With travel_cost 25000
                            // and code "ABC", checkDiscountCode receives "25000", and the price is
                            // reported only after the discount reply. With no code,
                            // onPriceLoaded(25000, 0) runs at once.
                            if (discountCode.trim().equals(""))
                                costView.onPriceLoaded(response.getData().get("travel_cost").getAsInt(), 0);
                            else
                                checkDiscountCode(false, sourcePlaceId, destinationPlaceId, request.getSourceLat(), request.getSourceLng(), request.getDestinationLat(), request.getDestinationLng(), String.valueOf(response.getData().get("travel_cost").getAsInt()), discountCode);

                        } else {
                            // On failure, the view gets the error for the selected position and
                            // then the fallback price from request.getExtraValue() and fee, the
                            // same pair used in onError.
                            costView.onCalculateFailed(AppUtils.getString(StringResourceIds.err_server), selectedPosition, extra);
                            costView.onPriceLoaded(request.getExtraValue(), fee);
                        }
                    }
                }));
    }

    /**
     * The coordinates come from the TravelRequest getters, and travel_cost arrives as the decimal
     * string of the calculated cost. On success, that string is turned back into a number with
     * Integer.parseInt.
     */
    public void checkDiscountCode(boolean applyImmediate, String selectedSource, String selectedDestination, String
            travelOrigin, String travelOriginLon, String travelDestination, String travelDestinationLon, String
                                   travelCostDollar, String enteredDiscountCode) {

        JsonObject object = new JsonObject();
        object.addProperty("customer_id", this.session.getCustomerId());
        object.addProperty("token", this.session.getToken());
        object.addProperty("source_place_id", selectedSource);
        object.addProperty("destination_place_id", selectedDestination);
        object.addProperty("travel_cost", travelCostDollar);
        object.addProperty("source_lat", travelOrigin);
        object.addProperty("source_lan", travelOriginLon);
        object.addProperty("destination_lat", travelDestination);
        object.addProperty("destination_lan", travelDestinationLon);
        object.addProperty("discount_code", enteredDiscountCode);
        requestHelper.add("check_discount_code", (Disposable) api.verifyDiscount(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<BooleanJsonResponse>() {
                    @Override
                    public void onResponse(BooleanJsonResponse discountCodeVerifyResponse) {
                        handleResponse(discountCodeVerifyResponse);
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        AndroidUtils.showLongToast(AppUtils.getString(StringResourceIds.err_server));
                    }

                    public void handleResponse(BooleanJsonResponse discountCodeVerifyResponse) {
                        // When the code is rejected or the call fails, only a toast is shown, so
                        // onPriceLoaded is not called for that calculation.
                        if (discountCodeVerifyResponse.isSuccess()) {
                            RideInfo rideInfo = JsonHelper.parseRideInfo(discountCodeVerifyResponse.getData().toString());
                            costView.onPriceLoaded(Integer.parseInt(travelCostDollar), rideInfo.getDiscount());
                        } else {
                            AndroidUtils.showLongToast(AppUtils.getString(StringResourceIds.invalidDiscountCode));
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (requestHelper != null) {
            requestHelper.dispose();
            requestHelper.clear();
        }
        costView = null;
    }
}
