package api;

import app.changelanguage.ChangeLanguageResponse;

import com.google.gson.JsonObject;

import http.Body;
import http.Path;
import http.Post;

import ir.lorrilix.passenger.models.ApiResponse;
import ir.lorrilix.passenger.models.LocationRequest2;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.BaseResponse;
import ir.lorrilix.passenger.models.AboutResponse;
import ir.lorrilix.passenger.models.TaxiResponse;
import ir.lorrilix.passenger.models.BooleanResponse;
import ir.lorrilix.passenger.models.EditScheduledTravelResponse;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.models.NearbyResponse;
import ir.lorrilix.passenger.models.TermsResponse;
import ir.lorrilix.passenger.models.BooleanJsonResponse;
import ir.lorrilix.passenger.models.CancellationReasonsResponse;
import ir.lorrilix.passenger.models.MessagesResponse;
import ir.lorrilix.passenger.models.TransactionHistory;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.models.MessageResponse;
import ir.lorrilix.passenger.models.TravelResponse;
import ir.lorrilix.passenger.models.WalletResponse;
import ir.lorrilix.passenger.models.PaymentRequestResponse;

import rx.ResponseSource;

/**
 * All endpoints are POST with a body; most take a raw JsonObject, so its field names are not
 * checked at compile time. Paths are used exactly as written: trailing slashes vary, and a URL
 * with and without one is a different URL.
 */
public interface CustomerApi {
    @Post("/customer/customerregister/")
    ResponseSource<GenericResponse> register(@Body JsonObject object);

    @Post("/customer/onesignal-token/")
    ResponseSource<BooleanResponse> updateOneSignalToken(@Body JsonObject object);

    @Post("/customer/codeverification/")
    ResponseSource<GenericResponse> verifyCode(@Body JsonObject object);

    @Post("/customer/resendcode/")
    ResponseSource<GenericResponse> resendCode(@Body JsonObject object);

    @Post("/customer/getandroidappoptions")
    ResponseSource<ApiResponse> getAndroidAppOptions(@Body JsonObject object);

    /**
     * The v_2 segment is part of the path, and dropping it calls a different endpoint.
     */
    @Post("/customer/v_2/push/list")
    ResponseSource<MessageResponse> getPushList(@Body JsonObject object);

    @Post("/customer/sendmessage/")
    ResponseSource<BooleanResponse> sendMessage(@Body JsonObject object);

    @Post("/customer/v_2/the/servicetype")
    ResponseSource<AboutResponse> getServiceType(@Body JsonObject object);

    @Post("/customer/cancellation-reasons-list/")
    ResponseSource<CancellationReasonsResponse> getCancellationReasonsList(@Body JsonObject object);

    /**
     * This is not the list call above: this path has no trailing slash and returns only a
     * BooleanResponse.
     */
    @Post("/customer/cancellation-reasons")
    ResponseSource<BooleanResponse> getCancellationReasons(@Body JsonObject object);

    /**
     * The body is a typed RideRequest, so its serialized fields, not a JsonObject, define the
     * request.
     */
    @Post("/customer/v_2/savetravel/")
    ResponseSource<GenericResponse> saveTravel(@Body RideRequest rideRequest);

    @Post("/customer/gettravelinfo/")
    ResponseSource<TaxiResponse> getTravelInfo(@Body JsonObject object);

    /**
     * Takes LocationRequest2, while getAroundTaxis below takes a raw JsonObject.
     */
    @Post("/customer/getaroundalltaxis/")
    ResponseSource<GenericResponse> getAroundAllTaxis(@Body LocationRequest2 object);

    @Post("/customer/getaroundtaxis/")
    ResponseSource<GenericResponse> getAroundTaxis(@Body JsonObject object);

    /**
     * Payment verification and the wallet query both return WalletResponse.
     */
    @Post("/customer/paymentverification")
    ResponseSource<WalletResponse> verifyPayment(@Body JsonObject object);

    @Post("/customer/gettemplatemessages/")
    ResponseSource<MessagesResponse> getTemplateMessages(@Body JsonObject object);

    @Post("/customer/getlocationplacename/")
    ResponseSource<GenericResponse> getLocationPlaceName(@Body JsonObject object);

    /**
     * The parameter is named rideRequest, but its type is TravelRequest, not RideRequest.
     */
    @Post("/customer/v_2/calculatetravelcost/")
    ResponseSource<GenericResponse> calculateTravelCost(@Body TravelRequest rideRequest);

    @Post("/customer/ratetravel/")
    ResponseSource<BooleanResponse> rateTravel(@Body JsonObject object);

    @Post("/customer/secureCall")
    ResponseSource<BooleanResponse> getSecureCall(@Body JsonObject object);

    @Post("/customer/getalltravelinfo/")
    ResponseSource<GenericResponse> getAllTravelInfo(@Body JsonObject object);

    @Post("/customer/getfavplaces/")
    ResponseSource<GenericResponse> getFavPlaceList(@Body JsonObject object);

    @Post("/customer/addfavplace/")
    ResponseSource<GenericResponse> addFavPlace(@Body JsonObject object);

    @Post("/customer/removefavplace/")
    ResponseSource<GenericResponse> removeFavPlace(@Body JsonObject object);

    @Post("/customer/searchplace/")
    ResponseSource<GenericResponse> searchPlace(@Body JsonObject object);

    @Post("/customer/comments/")
    ResponseSource<GenericResponse> sendComment(@Body JsonObject object);

    @Post("/customer/about-us/")
    ResponseSource<AboutResponse> getAboutUs(@Body JsonObject object);

    @Post("/customer/terms-link")
    ResponseSource<TermsResponse> getTermsLink(@Body JsonObject object);

    /**
     * City info, the city list and set-city all return BooleanJsonResponse.
     */
    @Post("/customer/city-info")
    ResponseSource<BooleanJsonResponse> getCityReturnJson(@Body JsonObject object);

    @Post("/customer/citieslist")
    ResponseSource<BooleanJsonResponse> getCityName(@Body JsonObject object);

    @Post("/customer/set/city")
    ResponseSource<BooleanJsonResponse> setCityName(@Body JsonObject object);

    @Post("/customer/paymentrequest")
    ResponseSource<PaymentRequestResponse> paymentRequest(@Body JsonObject object);

    @Post("/customer/wallet")
    ResponseSource<WalletResponse> getWallet(@Body JsonObject object);

    @Post("/customer/transactions/")
    ResponseSource<TransactionHistory> getTransactionHistory(@Body JsonObject object);

    @Post("/customer/travelslist/")
    ResponseSource<TravelResponse> getTravelsList(@Body JsonObject object);

    /**
     * Scheduled travels have their own list path but use the same TravelResponse as the history
     * list.
     */
    @Post("/customer/scheduled/travelslist/")
    ResponseSource<TravelResponse> getTravelsScheduledList(@Body JsonObject object);

    @Post("/customer/cancel/scheduled/travel/")
    ResponseSource<GenericResponse> cancelScheduledTravel(@Body JsonObject object);

    @Post("/customer/updateinfo/")
    ResponseSource<BooleanResponse> updateProfile(@Body JsonObject object);

    @Post("/customer/report/bug")
    ResponseSource<GenericResponse> reportBugs(@Body JsonObject object);

    @Post("/customer/edit/scheduled/travel/")
    ResponseSource<EditScheduledTravelResponse> editScheduledTravel(@Body JsonObject object);

    /**
     * Named counterRequest, but it posts to appopen.
     */
    @Post("/customer/appopen/")
    ResponseSource<GenericResponse> counterRequest(@Body JsonObject object);

    @Post("/customer/v_2/discountverification/")
    ResponseSource<BooleanJsonResponse> verifyDiscount(@Body JsonObject object);

    @Post("/customer/invite-code-messages/")
    ResponseSource<GenericResponse> getInviteCodeMessages(@Body JsonObject object);

    /**
     * Posts to servicetypes, and the result type is NearbyResponse.
     */
    @Post("/customer/servicetypes")
    ResponseSource<NearbyResponse> nearbyTaxiesInOneServiceType(@Body JsonObject object);

    @Post("/customer/last/message")
    ResponseSource<BaseResponse> lastMessage(@Body JsonObject object);

    @Post("/customer/{id}/language")
    ResponseSource<ChangeLanguageResponse> changeLanguage(@Path("id") String id, @Body JsonObject object);
}
