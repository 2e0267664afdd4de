/*
 * Declares the passenger app's calls to the customer backend as a Retrofit interface. Every method
 * is an HTTP POST whose response body is parsed into the named model and delivered through an
 * RxJava Observable. Most calls take a Gson JsonObject body built by the caller, so field names
 * are not checked at compile time; three take typed request models, and changeLanguage also fills
 * a path segment. Because each path begins with a slash, Retrofit resolves it against the host of
 * its base URL and discards any path the base URL carries.
 */
package api;

import app.changelanguage.ChangeLanguageResponse;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;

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

import io.reactivex.Observable;

public interface CustomerApi {
    /**
     * Retrofit's RxJava adapter returns a cold Observable: no request is sent until something
     * subscribes, and each new subscription sends the request again, so subscribing twice posts
     * the registration body twice.
     */
    @POST("/customer/customerregister/")
    Observable<GenericResponse> register(@Body JsonObject object);

    @POST("/customer/onesignal-token/")
    Observable<BooleanResponse> updateOneSignalToken(@Body JsonObject object);

    @POST("/customer/codeverification/")
    Observable<GenericResponse> verifyCode(@Body JsonObject object);

    @POST("/customer/resendcode/")
    Observable<GenericResponse> resendCode(@Body JsonObject object);

    /**
     * Paths are sent exactly as written, with or without a trailing slash, so adding or removing
     * one changes the URL the backend receives; for example this path has none while register's
     * does.
     */
    @POST("/customer/getandroidappoptions")
    Observable<ApiResponse> getAndroidAppOptions(@Body JsonObject object);

    @POST("/customer/v_2/push/list")
    Observable<MessageResponse> getPushList(@Body JsonObject object);

    @POST("/customer/sendmessage/")
    Observable<BooleanResponse> sendMessage(@Body JsonObject object);

    @POST("/customer/v_2/the/servicetype")
    Observable<AboutResponse> getServiceType(@Body JsonObject object);

    @POST("/customer/cancellation-reasons-list/")
    Observable<CancellationReasonsResponse> getCancellationReasonsList(@Body JsonObject object);

    /**
     * Posts to a different path from the list call above and parses only a BooleanResponse, so the
     * two calls are not interchangeable.
     */
    @POST("/customer/cancellation-reasons")
    Observable<BooleanResponse> getCancellationReasons(@Body JsonObject object);

    /**
     * The whole RideRequest is the request body, so its serialized fields, not a hand-built
     * JsonObject, define what the backend receives.
     */
    @POST("/customer/v_2/savetravel/")
    Observable<GenericResponse> saveTravel(@Body RideRequest rideRequest);

    @POST("/customer/gettravelinfo/")
    Observable<TaxiResponse> getTravelInfo(@Body JsonObject object);

    /**
     * Takes a typed LocationRequest2 body, while getAroundTaxis below takes a free-form
     * JsonObject; both parse into GenericResponse.
     */
    @POST("/customer/getaroundalltaxis/")
    Observable<GenericResponse> getAroundAllTaxis(@Body LocationRequest2 object);

    @POST("/customer/getaroundtaxis/")
    Observable<GenericResponse> getAroundTaxis(@Body JsonObject object);

    @POST("/customer/paymentverification")
    Observable<WalletResponse> verifyPayment(@Body JsonObject object);

    @POST("/customer/gettemplatemessages/")
    Observable<MessagesResponse> getTemplateMessages(@Body JsonObject object);

    @POST("/customer/getlocationplacename/")
    Observable<GenericResponse> getLocationPlaceName(@Body JsonObject object);

    /**
     * The body is a TravelRequest, a different model from the RideRequest that saveTravel sends.
     */
    @POST("/customer/v_2/calculatetravelcost/")
    Observable<GenericResponse> calculateTravelCost(@Body TravelRequest rideRequest);

    @POST("/customer/ratetravel/")
    Observable<BooleanResponse> rateTravel(@Body JsonObject object);

    @POST("/customer/secureCall")
    Observable<BooleanResponse> getSecureCall(@Body JsonObject object);

    @POST("/customer/getalltravelinfo/")
    Observable<GenericResponse> getAllTravelInfo(@Body JsonObject object);

    @POST("/customer/getfavplaces/")
    Observable<GenericResponse> getFavPlaceList(@Body JsonObject object);

    @POST("/customer/addfavplace/")
    Observable<GenericResponse> addFavPlace(@Body JsonObject object);

    @POST("/customer/removefavplace/")
    Observable<GenericResponse> removeFavPlace(@Body JsonObject object);

    @POST("/customer/searchplace/")
    Observable<GenericResponse> searchPlace(@Body JsonObject object);

    @POST("/customer/comments/")
    Observable<GenericResponse> sendComment(@Body JsonObject object);

    @POST("/customer/about-us/")
    Observable<AboutResponse> getAboutUs(@Body JsonObject object);

    @POST("/customer/terms-link")
    Observable<TermsResponse> getTermsLink(@Body JsonObject object);

    /**
     * These three city calls share BooleanJsonResponse as their parsed result type.
     */
    @POST("/customer/city-info")
    Observable<BooleanJsonResponse> getCityReturnJson(@Body JsonObject object);

    @POST("/customer/citieslist")
    Observable<BooleanJsonResponse> getCityName(@Body JsonObject object);

    @POST("/customer/set/city")
    Observable<BooleanJsonResponse> setCityName(@Body JsonObject object);

    @POST("/customer/paymentrequest")
    Observable<PaymentRequestResponse> paymentRequest(@Body JsonObject object);

    @POST("/customer/wallet")
    Observable<WalletResponse> getWallet(@Body JsonObject object);

    @POST("/customer/transactions/")
    Observable<TransactionHistory> getTransactionHistory(@Body JsonObject object);

    /**
     * Past and scheduled travel lists both parse into TravelResponse and differ only by path.
     */
    @POST("/customer/travelslist/")
    Observable<TravelResponse> getTravelsList(@Body JsonObject object);

    @POST("/customer/scheduled/travelslist/")
    Observable<TravelResponse> getTravelsScheduledList(@Body JsonObject object);

    @POST("/customer/cancel/scheduled/travel/")
    Observable<GenericResponse> cancelScheduledTravel(@Body JsonObject object);

    @POST("/customer/updateinfo/")
    Observable<BooleanResponse> updateProfile(@Body JsonObject object);

    @POST("/customer/report/bug")
    Observable<GenericResponse> reportBugs(@Body JsonObject object);

    @POST("/customer/edit/scheduled/travel/")
    Observable<EditScheduledTravelResponse> editScheduledTravel(@Body JsonObject object);

    /**
     * The method name and the path differ, so callers reach the appopen path through
     * counterRequest.
     */
    @POST("/customer/appopen/")
    Observable<GenericResponse> counterRequest(@Body JsonObject object);

    @POST("/customer/v_2/discountverification/")
    Observable<BooleanJsonResponse> verifyDiscount(@Body JsonObject object);

    @POST("/customer/invite-code-messages/")
    Observable<GenericResponse> getInviteCodeMessages(@Body JsonObject object);

    @POST("/customer/servicetypes")
    Observable<NearbyResponse> nearbyTaxiesInOneServiceType(@Body JsonObject object);

    @POST("/customer/last/message")
    Observable<BaseResponse> lastMessage(@Body JsonObject object);

    /**
     * Retrofit URL-encodes id into the {id} segment, so id "42" posts to /customer/42/language; a
     * null id makes Retrofit throw IllegalArgumentException instead of sending.
     */
    @POST("/customer/{id}/language")
    Observable<ChangeLanguageResponse> changeLanguage(@Path("id") String id, @Body JsonObject object);
}
