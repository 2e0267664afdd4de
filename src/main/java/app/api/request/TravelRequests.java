/*
 * Sends the passenger app's ride, pricing, payment, city and account calls to the server and hands
 * each result back to MainActivity or to an EventListener. Most methods build a Gson JsonObject
 * carrying customer_id and token from the session, subscribe to a CustomerApi call on the io
 * scheduler and observe it on the Android main thread. Each subscription is stored in the shared
 * api container under a string key, which cancelRequest and later calls of the same kind remove by
 * name. Methods that take showProgress share one LoadingHelper, so their dialogs are shown and
 * dismissed through the same object. After a ride is saved, confirmation goes over the socket, and
 * map marker icons load through Picasso.
 */
package app.api.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import io.sentry.Sentry;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.AboutResponse;
import ir.lorrilix.passenger.models.ApiResponse;
import ir.lorrilix.passenger.models.BooleanJsonResponse;
import ir.lorrilix.passenger.models.BooleanResponse;
import ir.lorrilix.passenger.models.CancellationReasonsResponse;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.models.ClientMap;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.models.LocationRequest2;
import ir.lorrilix.passenger.models.NearbyResponse;
import ir.lorrilix.passenger.models.PaymentRequestResponse;
import ir.lorrilix.passenger.models.RideInfo;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.models.WalletResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.Logger2;
import ir.lorrilix.passenger.utils.LoadingHelper;
import ir.lorrilix.passenger.utils.ResponseObserver;

import app.dialog.CreditChargeDialog;
import preferences.AppPreferences;
import app.resources.DimenResources;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LoadingDialog;
import api.CustomerApi;
import api.EventListener;
import travel.socket.TravelSocketService;
import callbacks.AckCallback;
import io.socket.client.Socket;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds what every request method needs. All fields are public and set once, except dialog, which
 * is overwritten each time a method shows progress.
 */
public class TravelRequests {
    public CustomerApi service;
    public MainActivity activity;
    public AppPreferences session;
    public LoadingDialog dialog;
    /**
     * Keyed subscription store taken from the App instance when this object is built. Calls of one
     * kind reuse a fixed name, such as check_discount_code for both discount checks and
     * get_Around_taxies for both nearby-taxi loads.
     */
    public CompositeDisposable api = App.getInstance().getEventBus();
    /**
     * One helper serves every method that shows progress, so overlapping requests show and dismiss
     * through the same object. The dialog field takes whatever showDialog returns.
     */
    public LoadingHelper progressHelper = new LoadingHelper();
    public Picasso picasso;
    // Picasso holds a Target weakly: the icon loads still pending are held here until they report
    private final HashSet<Target> markerTargets = new HashSet<>();
    public TravelSocketService taxiCache;
    public CustomerApi listener;
    public Socket socket;
    public Resources resources;

    /**
     * Takes the socket from the App context rather than from a parameter and builds the socket
     * service over it with the session, so this object and that service use App's socket. The
     * non-cancelable LoadingDialog made here stays in dialog only until a method shows progress.
     */
    public TravelRequests(MainActivity activity, CustomerApi service, CustomerApi listener, AppPreferences session, Picasso picasso,Resources resources) {
        this.activity = activity;
        this.service = service;
        this.listener = listener;
        this.session = session;
        this.socket = ((App) App.getAppContext()).getSocket();
        taxiCache = new TravelSocketService(socket, session);
        dialog = new LoadingDialog(activity);
        dialog.setCancelable(false);
        this.picasso = picasso;
        this.resources=resources;
    }

    /**
     * Refreshes the current ride identified by travel_id in the session. When the response has
     * data, it reads travel_data, taxi_data and wallet, stores the balance, and passes the state,
     * both objects and a duration to activity.emitCallBack. A missing key or wrong type throws
     * inside the try and is only logged to Logger2 and Sentry, so the activity gets no callback
     * for that refresh. A response with null data is ignored.
     */
    public void updateTravelInfo(final boolean showProgress) {

        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("travel_id", session.getTravelId());

        if (showProgress) {
            dialog = progressHelper.showDialog(activity, true);
            progressHelper.show();
        }


        api.add("update_travel_info", service.getAllTravelInfo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<GenericResponse>() {
            @Override
            public void onResponse(GenericResponse response) {
                // Dismissed before any parsing, so the dialog closes even when the data turns out
                // to be unusable.
                if (showProgress) {
                    progressHelper.dismiss();
                }
                if (response.getData() != null) {
                    final JSONObject travelInfo;

                    try {
                        // Gson objects are turned into org.json objects through their text form,
                        // which is the type emitCallBack is given.
                        travelInfo = new JSONObject(response.getData().getAsJsonObject("travel_data").toString());
                        final JSONObject taxiInfo = new JSONObject(response.getData().getAsJsonObject("taxi_data").toString());
                        final int walletBalance = response.getData().get("wallet").getAsInt();
                        // Before arrival the value is the driver's approach time, and afterwards
                        // it is the trip time. With is_arrived false, driver_time_distance 300 and
                        // travel_time_distance 900, duration is 300; once is_arrived is true it
                        // becomes 900. Only the chosen key is read, and getInt throws if it is
                        // missing.
                        final int duration = !travelInfo.getBoolean("is_arrived") ? travelInfo.getInt("driver_time_distance") : travelInfo.getInt("travel_time_distance");
                        final String state = travelInfo.getString("state");
                        // Stored only after every field has parsed, so a failed parse leaves the
                        // saved balance unchanged. It is stored before emitCallBack runs, so code
                        // reached from that callback can read the new balance from the session.
                        session.setWalletBalance(walletBalance);
                        activity.emitCallBack(state, travelInfo, taxiInfo, duration);
                    } catch (Exception e) {
                        Logger2.logException(TravelRequests.class.getSimpleName(), "updateTravelInfo", e);
                        Sentry.captureException(e, "updateTravelInfo");
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure only closes the dialog; no message is shown and the activity
                // keeps its last ride state.
                if (showProgress) {
                    progressHelper.dismiss();
                }
            }
        }));
    }

    /**
     * Validates a discount code for a trip without showing a dialog. Identity is read from App's
     * prefs instead of the session field, and the scheduled flag is sent. Coordinates go as
     * strings under the _lat and _lan keys. On success the data is parsed into RideInfo, and only
     * its discount, together with the code, reaches updateDiscount.
     */
    public void checkDiscountCode(final String sourceId, final String sourceLat, final String sourceLon, final String destinationLat, final String destinationLon, final String destinationId, final String cost, final boolean scheduled, final String code) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", App.getInstance().getPrefs().getCustomerId());
        request.addProperty("token", App.getInstance().getPrefs().getToken());
        request.addProperty("source_place_id", sourceId);
        request.addProperty("destination_place_id", destinationId);
        request.addProperty("travel_cost", cost);
        request.addProperty("source_lat", sourceLat);
        request.addProperty("source_lan", sourceLon);
        request.addProperty("scheduled", scheduled);
        request.addProperty("destination_lat", destinationLat);
        request.addProperty("destination_lan", destinationLon);
        request.addProperty("discount_code", code);

        // Shares this key with checkDiscountCodeWithProgress, so the two discount checks use one
        // entry in api.
        api.add("check_discount_code", service.verifyDiscount(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<BooleanJsonResponse>() {
            @Override
            public void onResponse(BooleanJsonResponse response) {
                if (response.isSuccess()) {
                    RideInfo result = JsonHelper.parseRideInfo(response.getData().toString());
                    activity.updateDiscount(code, result.getDiscount());
                } else {
                    // A refusal shows the invalid-code message, while a transport failure shows
                    // the server error in onError.
                    activity.showError(AppUtils.getString(StringResourceIds.invalidDiscountCode));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
               activity.showError(AppUtils.getString(StringResourceIds.err_server));
            }
        }));
    }

    /**
     * Uses the same endpoint as checkDiscountCode but sends no scheduled flag. Its parameters put
     * the place ids before the coordinates, so arguments cannot be passed across from the other
     * method in the same order. A valid code sends the discount, the original cost string and the
     * code to updatePriceInfo, and messages go through App.showMessage instead of
     * activity.showError.
     */
    public void checkDiscountCodeWithProgress(final boolean showProgress, final String sourceId, final String destinationId, final String sourceLat, final String sourceLon, final String destinationLat, final String destinationLon, final String cost, final String code) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("source_place_id", sourceId);
        request.addProperty("destination_place_id", destinationId);
        request.addProperty("travel_cost", cost);
        request.addProperty("source_lat", sourceLat);
        request.addProperty("source_lan", sourceLon);
        request.addProperty("destination_lat", destinationLat);
        request.addProperty("destination_lan", destinationLon);
        request.addProperty("discount_code", code);

        if (showProgress) {
            dialog = progressHelper.showDialog(activity, true);
            progressHelper.show();
        }

        api.add("check_discount_code", service.verifyDiscount(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<BooleanJsonResponse>() {
            @Override
            public void onResponse(BooleanJsonResponse object) {
                // Dismissed only when it was shown, as in onError, so a check without a dialog
                // never touches the shared helper.
                if (showProgress) {
                    progressHelper.dismiss();
                }
                if (object.isSuccess()) {
                    RideInfo rideInfo = JsonHelper.parseRideInfo(object.getData().toString());
                    activity.updatePriceInfo(rideInfo.getDiscount(), cost, code);
                } else {
                    App.getInstance().showMessage(AppUtils.getString(StringResourceIds.invalidDiscountCode), activity);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (showProgress) {
                    progressHelper.dismiss();
                }
                App.getInstance().showMessage(AppUtils.getString(StringResourceIds.err_server), activity);
            }
        }));
    }


    /**
     * Only asks the socket service to register its socket listeners; the subscriptions held in api
     * are not touched here.
     */
    public void release() {
        taxiCache.registerSocketListeners();

    }

    /**
     * Fetches account data through counterRequest and hands the raw data object to
     * callback.logEvent. A response with null data calls neither callback method.
     */
    public void getUserInfo(final EventListener callback) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());

        api.add("get_user_info", service.counterRequest(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<GenericResponse>() {
            @Override
            public void onResponse(GenericResponse response) {
                if (response.getData() != null) {
                    callback.logEvent(response.getData());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                callback.logError(AppUtils.getString(StringResourceIds.err_server));
            }
        }));
    }

    /**
     * The key must be the same string given to api.add, for example save_travel or costreq.
     */
    public void cancelRequest(String request) {
        api.remove(request);
    }

    /**
     * Starts a wallet top-up of amount, and the same number is sent as both amount and
     * description. A successful reply passes its data and error fields to openPaymentLink, a
     * refused one passes its message to onPaymentError, and a transport failure calls
     * onServerError.
     */
    public void requestFirstPayment(final CreditChargeDialog dialogCallback, final int amount) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("amount", amount);
        request.addProperty("description", amount);

        api.add("first_payment_request", service.paymentRequest(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<PaymentRequestResponse>() {
            @Override
            public void onResponse(PaymentRequestResponse response) {
                if (response.success) {
                    dialogCallback.openPaymentLink(response.data, response.error);
                } else {
                    dialogCallback.onPaymentError(response.message);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                dialogCallback.onServerError();
            }
        }));

    }

    public void getAroundTaxies(final LocationRequest2 locationRequest) {
        // Any earlier entry under this key is removed first, so a new map refresh takes its place.
        // loadAroundTaxisByService uses the same key, so the two methods replace each other's
        // pending request.
        api.remove("get_Around_taxies");
        api.add("get_Around_taxies", service.getAroundAllTaxis(locationRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<GenericResponse>() {
            @Override
            public void onResponse(GenericResponse response) {
                try {
                    if (response.getData() != null) {
                        // Dismissed even though this method shows no dialog itself, so a dialog
                        // opened by another call on the shared helper is closed here.
                        if (progressHelper != null) {
                            progressHelper.dismiss();
                        }
                        // When result is true, taxis_list goes to updateDriverMarkers; otherwise
                        // the activity gets (false, null). A missing result or list throws into
                        // the empty catch, and no marker update is made.
                        if (response.getData().get("result").getAsBoolean()) {
                            JsonArray taxisArray = response.getData().getAsJsonArray("taxis_list");
                            activity.updateDriverMarkers(true, taxisArray);
                        } else {
                            activity.updateDriverMarkers(false, null);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                progressHelper.dismiss();
            }
        }));
    }

    /**
     * Runs only while the network is available. Offline nothing is sent and the callback is never
     * called. The request carries a fixed current_version of 39 along with the identity.
     */
    public void checkForUpdate(final EventListener callback) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject request = new JsonObject();
            request.addProperty("current_version", 39);
            request.addProperty("customer_id", session.getCustomerId());
            request.addProperty("token", session.getToken());

            api.add("update_checker", service.getAndroidAppOptions(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                    .mainThread()).subscribeWith(new ResponseObserver<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response != null) {

                        final ApiResponse.UpdateCheck updateCheck = response.getData().getCheckUpdate();
                        final ClientMap clientMap = response.getData().getClientMap();

                        // Copies the city id into App.secretKey and two response flags into
                        // App.isReady and App.isActive. These are static fields, so the values
                        // stay set for the process until the next check overwrites them.
                        App.secretKey = clientMap.getCityId();
                        App.isReady = response.getData().isNewCustomerMessage();
                        App.isActive = response.getData().isSomeoneElse();

                        // The city id and name are always persisted; the city info is saved only
                        // when the response includes it.
                        session.saveCityId(clientMap.getCityId());
                        if (response.getData().getCity() != null) {
                            session.saveCityInfo(response.getData().getCity());
                        }
                        session.saveCityName(clientMap.getCityName());

                        // isMulticity is read into isFreeRide and passed to setPaymentWallet. Only
                        // when it is false is the returned city also applied through
                        // onCitySelected.
                        final boolean isFreeRide = response.getData().isMulticity();
                        activity.setPaymentWallet(isFreeRide);
                        if (!isFreeRide) {
                            activity.onCitySelected(response.getData().getCity());
                        }

                        // Each result string picks a dialog mode: normal_update gives 0,
                        // force_update 1, not_active 2 with the update URL and no package, and
                        // deprecated 3 after saving the running package name. no_update and any
                        // unlisted string show nothing, and a null result throws from the string
                        // switch.
                        switch (updateCheck.getResult()) {
                            case "no_update":
                                break;
                            case "not_active":
                                String updateUrl = updateCheck.getUrl();
                                activity.alertHelper.showUpdateDialog(2, "", updateUrl);
                                break;
                            case "force_update":
                                String packageName = updateCheck.getPackageName();
                                activity.alertHelper.showUpdateDialog(1, packageName, null);
                                break;
                            case "deprecated":
                                String packageName2 = updateCheck.getPackageName();
                                String currentPackageName = activity.getPackageName();
                                session.savePackageName(currentPackageName);
                                activity.alertHelper.showUpdateDialog(3, packageName2, null);
                                break;
                            case "normal_update":
                                String packageName1 = updateCheck.getPackageName();
                                activity.alertHelper.showUpdateDialog(0, packageName1, null);
                                break;
                        }
                        // The ad GIF is handed to the callback after the update handling, whatever
                        // the update result was.
                        if (callback != null) {
                            callback.logEvent(response.getData().getAdGif());
                        }
                    } else {
                        // Reached only for a null response, which reports the default error
                        // message.
                        if (callback != null) {
                            callback.logError(AppUtils.getString(StringResourceIds.default_error_message));
                        }
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.logError(AppUtils.getString(StringResourceIds.err_server));
                    }
                }
            }));
        }
    }

    /**
     * Requests taxis near lat and lon for one service category, sending its type and id. The panel
     * is shown before sending and hidden when data arrives or the call fails; a response with null
     * data leaves it shown.
     */
    public void loadAroundTaxisByService(final String lat, final String lon, final ServiceCategory category) {
        activity.setPanelVisible(true);
        api.remove("get_Around_taxies");
        JsonObject request = new JsonObject();
        request.addProperty("lat", lat);
        request.addProperty("lan", lon);
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("service_type", category.getType());
        request.addProperty("service_type_id", category.getId());
        request.addProperty("token", session.getToken());

        api.add("get_Around_taxies", service.getAroundTaxis(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse response) {
                        try {
                            if (response.getData() != null) {

                                if (activity != null) {
                                    activity.setPanelVisible(false);
                                }
                                // When result is true, taxis_list goes to showNearbyDrivers;
                                // otherwise the activity gets (false, null). A missing key is
                                // caught and ignored, and by then the panel has already been
                                // hidden.
                                if (response.getData().get("result").getAsBoolean()) {
                                    JsonArray taxisArray = response.getData().getAsJsonArray("taxis_list");
                                    activity.showNearbyDrivers(true, taxisArray);
                                } else {
                                    activity.showNearbyDrivers(false, null);
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapped in a try so that a failing toast or panel call cannot escape the
                        // error handler.
                        try {
                            activity.showToast(AppUtils.getString(StringResourceIds.err_server));
                            activity.setPanelVisible(false);
                        } catch (Exception e1) {
                        }
                    }
                }));
    }

    /**
     * Looks up a place name for a map point and shows it on the step label given by type. When a
     * place is found, its place_id is also stored: type 0 into activity.cancelReason, type 1 into
     * activity.driverMobile, and any other type nowhere. Not found shows outOfArea, and null data
     * or a missing key throws and shows the error label instead. A transport failure leaves the
     * label unchanged.
     */
    public void getCenterMarkerAddress(final int type, String lat, String lon) {
        JsonObject request = new JsonObject();
        request.addProperty("lat", lat);
        request.addProperty("lan", lon);
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());

        api.add("centermarkeraddress", service.getLocationPlaceName(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse response) {
                        try {
                            if (response.getData().get("result").getAsBoolean()) {
                                String address = response.getData().get("place_name").getAsString();
                                if (type == 0) {
                                    activity.cancelReason = response.getData().get("place_id").getAsString();
                                } else if (type == 1) {
                                    activity.driverMobile = response.getData().get("place_id").getAsString();
                                }
                                activity.updateStepLabel(type, address);
                            } else {
                                activity.updateStepLabel(type, AppUtils.getString(StringResourceIds.outOfArea));
                            }
                        } catch (Exception e) {
                            activity.updateStepLabel(type, AppUtils.getString(StringResourceIds.error));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Asks for the service types near a source point. When result is true, the data goes to the
     * callback first and is then stored in activity.pendingSteps. When it is false, the activity
     * backs out through handleBack and the callback is not told. A transport failure passes the
     * exception's text to logError.
     */
    public void getServiceTypes(String lat, String lon, final EventListener callback) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("source_lat", lat);
        request.addProperty("source_lan", lon);
        request.addProperty("token", session.getToken());

        api.add("get_service_types", service.nearbyTaxiesInOneServiceType(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<NearbyResponse>() {
                    @Override
                    public void onResponse(NearbyResponse response) {
                        if (response.isResult()) {
                            callback.logEvent(response.getData());
                            if (activity != null)
                                activity.pendingSteps = response.getData();
                        } else {
                            activity.handleBack();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.logError(e.toString());
                    }
                }));
    }

    /**
     * Resolves the city at a point. lat and lng are sent as numbers, and the longitude key here is
     * lng, not lan as in the other calls. Success parses the data with JsonHelper.parseCar into a
     * CityInfo for the callback. A refusal reports an empty message, and a failure reports the
     * exception message.
     */
    public void getCurrentCity(double lat, double lon, final EventListener callback) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("lat", lat);
        request.addProperty("lng", lon);

        api.add("get_current_city", service.getCityReturnJson(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseObserver<BooleanJsonResponse>() {
                    @Override
                    public void onResponse(BooleanJsonResponse serviceCategories) {

                        if (serviceCategories.isSuccess()) {
                            CityInfo cityInfo = JsonHelper.parseCar(serviceCategories.getData().toString());
                            callback.logEvent(cityInfo);
                        } else {
                            callback.logError("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.logError(e.getMessage());
                    }
                }));
    }

    /**
     * Fetches one service type by id; JsonHelper.parseAddress parses it for the callback. Any
     * earlier request under this key is removed first. A null or unsuccessful response reports an
     * empty message.
     */
    public void getServiceType(final boolean showProgress, String typeId, final EventListener callback) {

        if (showProgress) {
            dialog = progressHelper.showDialog(activity, true);
            progressHelper.show();
        }
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("service_type_id", typeId);
        request.addProperty("token", session.getToken());
        api.remove("get_service_type");

        api.add("get_service_type", service.getServiceType(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseObserver<AboutResponse>() {
                    @Override
                    public void onResponse(AboutResponse aboutResponse) {

                        if (aboutResponse != null) {
                            if (aboutResponse.isSuccess()) {
                                callback.logEvent(JsonHelper.parseAddress(aboutResponse.getData().toString()));
                            } else {
                                callback.logError("");
                            }
                        } else {
                            callback.logError("");
                        }
                        // Dismissed on every outcome after the callback has run, even when
                        // showProgress was false.
                        if (progressHelper != null) {
                            progressHelper.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.logError(e.toString());
                        if (progressHelper != null) {
                            progressHelper.dismiss();
                        }
                    }
                })
        );
    }

    /**
     * Loads the saved favourite places, reading identity from App's prefs field. The list parsed
     * by JsonHelper.parseDriverList is passed to setFavorites. Parse errors are only printed, and
     * transport failures do nothing here.
     */
    public void getFavoriteList() {

        JsonObject request = new JsonObject();
        request.addProperty("customer_id", App.getInstance().prefs.getCustomerId());
        request.addProperty("token", App.getInstance().prefs.getToken());

        api.add("favorite_list_req", service.getFavPlaceList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse object) {


                        // getData() must be non-null here. When the result array is absent, no
                        // update is made.
                        if (object.getData().getAsJsonArray("result") != null) {
                            try {
                                ArrayList favPlaces = JsonHelper.parseDriverList(object.getData().getAsJsonArray("result").toString());
                                activity.setFavorites(favPlaces);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Loads a map marker icon and reports either the bitmap or the failure's text to the callback.
     * The URL is App.appPackage, then the second entry of App.stringFromJNI(), then map_markers,
     * then markerId with .png. The bitmap is resized to a square the size of the marker dimension.
     */
    public void loadMapMarker(String markerId, final EventListener callback) {
        // marker size in pixels
        float size = resources.getDimension(DimenResources.map_marker_size);

        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom from) {
                // Each callback removes its own target, so a finished load is no longer held and
                // the set keeps only loads still pending.
                markerTargets.remove(this);
                callback.logEvent(b);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                markerTargets.remove(this);
                callback.logError(e.toString());
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

        };
        // The size is already in pixels, which is what resize takes. The int cast truncates, so
        // 47.9 becomes 47.
        markerTargets.add(target);
        picasso.load(App.appPackage + "/" + App.stringFromJNI()[1] + "/map_markers/" + markerId + ".png").resize((int) size, (int) size).into(target);
    }

    public TravelSocketService getTaxiCache() {
        return taxiCache;
    }

    /**
     * Fetches the cancellation reasons, parses getReasons() with JsonHelper.parseLocationList and
     * hands the list to the callback, which may be null. This method shares the
     * travel_cancel_reason key with cancelTravel.
     */
    public void getTravelCancelReasons(final EventListener callback) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());

        api.add("travel_cancel_reason", service.getCancellationReasonsList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseObserver<CancellationReasonsResponse>() {
                    @Override
                    public void onResponse(CancellationReasonsResponse response) {
                        ArrayList reasons = JsonHelper.parseLocationList(response.getReasons()
                                .toString());
                        if (callback != null) {
                            callback.logEvent(reasons);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (callback != null) {
                            callback.logError(AppUtils.getString(StringResourceIds.err_server));
                        }
                    }
                }));
    }

    /**
     * Prices a trip from requestObject. Any earlier costreq is removed first, so a new quote
     * request takes its place. showDialog is given false here, as in saveTravel, where the other
     * calls pass true.
     */
    public void getCost(final String serviceTypeId, final int serviceId, final boolean showProgress, final String destinationPlaceName, final int destinationPlaceId, TravelRequest requestObject, final EventListener callback) {
        api.remove("costreq");

        if (showProgress) {
            dialog = progressHelper.showDialog(activity, false);
            progressHelper.show();
        }
        api.add("costreq", service.calculateTravelCost(requestObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<GenericResponse>() {
            @Override
            public void onResponse(GenericResponse response) {
                if (showProgress) {
                    if (progressHelper != null) {
                        progressHelper.dismiss();
                    }
                }
                if (response.getData() != null) {

                    // When result is true, the callback first gets logEvent() with no value; then
                    // the optional reservation fields are read and travel_cost goes with the
                    // destination to activity.updateTravelInfo. When result is false, or on a
                    // transport failure, an empty error is reported. Null data reports nothing.
                    if (response.getData().get("result").getAsBoolean()) {
                        callback.logEvent();
                        String minimumReservationTime = null;
                        String maximumReservationDate = null;
                        String minimumReservationDate = null;
                        String userConfirmMessage = null;

                        // Each boundary is optional. With only reservation_message present, the
                        // three boundaries stay null and only the message is passed on.
                        if (response.getData().has("min_reservation_time_boundary")) {
                            minimumReservationTime = response.getData().get("min_reservation_time_boundary").getAsString();
                        }
                        if (response.getData().has("min_reservation_date_boundary")) {
                            minimumReservationDate = response.getData().get("min_reservation_date_boundary").getAsString();
                        }
                        if (response.getData().has("max_reservation_date_boundary")) {
                            maximumReservationDate = response.getData().get("max_reservation_date_boundary").getAsString();
                        }
                        if (response.getData().has("reservation_message")) {
                            userConfirmMessage = response.getData().get("reservation_message").getAsString();
                        }
                        if (activity != null) {
                            activity.updateTravelInfo(response.getData().get("travel_cost").getAsInt(), destinationPlaceName, destinationPlaceId, minimumReservationTime, maximumReservationDate, minimumReservationDate, userConfirmMessage);
                        }
                    } else {
                        callback.logError("");
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (showProgress) {
                    if (progressHelper != null) {
                        progressHelper.dismiss();
                    }
                }
                callback.logError("");
            }
        }));
    }

    /**
     * Fetches the wallet and routes the money value by target: 1 goes to selectMenuItem and 2 to
     * setTravelOption. Any other target, a refusal or a failure does nothing.
     */
    public void requestWallet(final int target) {
        final JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());

        api.add("wallet_request", service.getWallet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<WalletResponse>() {
                    @Override
                    public void onResponse(WalletResponse response) {
                        if (response.success) {
                            if (target == 1) {
                                activity.selectMenuItem(response.data.get("money").getAsInt());
                            } else if (target == 2) {
                                activity.setTravelOption(response.data.get("money").getAsInt());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Sends travelId and destinationNumber to the secure call endpoint. The callback hears either
     * success or an empty error; no server detail is passed on.
     */
    public void secureCall(String travelId, String destinationNumber, final EventListener callback) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("travel_id", travelId);
        request.addProperty("phone_number", destinationNumber);
        request.addProperty("token", session.getToken());

        api.add("secure_call", service.getSecureCall(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<BooleanResponse>() {
            @Override
            public void onResponse(BooleanResponse response) {
                if (response.isSuccess()) {
                    callback.logEvent();
                } else {
                    callback.logError("");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                callback.logError("");
            }
        }));

    }

    /**
     * Saves a ride without confirming it. Offline it reports code 2 with the no-connection message
     * and sends nothing. On a successful save, the delivery dialog is closed if it is showing and
     * the reserved-ride dialog is shown. Every failure reports code 2 with the best message found.
     */
    public void saveTravel(final RideRequest request) {

        if (!App.getInstance().getHelper().isNetworkAvailable()) {
            activity.postSaveTravelError(2, AppUtils.getString(StringResourceIds.err_internet_no_connection));
            return;
        }
        dialog = progressHelper.showDialog(activity, false);
        progressHelper.show();

        api.add("save_travel", service.saveTravel(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<GenericResponse>() {
            @Override
            public void onResponse(GenericResponse response) {

                if (progressHelper != null) {
                    progressHelper.dismiss();
                }

                // The panel is shown again for every response, whether it succeeded or failed.
                activity.setPanelVisible(true);
                if (response.getData() != null) {
                    if (response.getData().get("result").getAsBoolean()) {

                        if (activity.deliveryDialog != null) {
                            if (activity.deliveryDialog.isShowing()) {
                                // The dismiss listener is detached first, so closing the dialog
                                // here does not run that listener. The reference is then cleared
                                // so later checks find no dialog.
                                activity.deliveryDialog.setOnDismissListener(null);
                                activity.deliveryDialog.dismiss();
                                activity.deliveryDialog = null;
                            }
                        }
                        activity.alertHelper.showReservedTravelDialog();

                    } else {

                        activity.postSaveTravelError(2, saveErrorMessage(response.getData()));
                    }
                } else {
                    activity.postSaveTravelError(2, AppUtils.getString(StringResourceIds.err_server));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
                activity.postSaveTravelError(2, AppUtils.getString(StringResourceIds.err_server));
            }
        }));
    }

    /**
     * A refused save's message: data.message, then error.message, then a top-level message, then
     * the generic server error. The first one present wins.
     */
    private static String saveErrorMessage(JsonObject data) {
        // A data or error field, when present, must be a JSON object, because getAsJsonObject
        // throws otherwise. For example, with {"error":{"message":"A"},"message":"B"} and no data
        // field, the result is A.
        if (data.has("data") && data.get("data").getAsJsonObject().has("message"))
            return data.get("data").getAsJsonObject().get("message").getAsString();
        if (data.has("error") && data.get("error").getAsJsonObject().has("message"))
            return data.get("error").getAsJsonObject().get("message").getAsString();
        if (data.has("message"))
            return data.get("message").getAsString();
        return AppUtils.getString(StringResourceIds.err_server);
    }

    /**
     * Saves a ride and then confirms it over the socket. Save-level failures report code 2. A
     * confirmation failure or a timeout reports code 1 with an empty message. A positive ack hands
     * the new travel_id to onTaxiFound.
     */
    public void saveTravelAndConfirm(final RideRequest request) {
        if (!App.getInstance().getHelper().isNetworkAvailable()) {
            activity.postSaveTravelError(2, AppUtils.getString(StringResourceIds.err_internet_no_connection));
            return;
        }
        dialog = progressHelper.showDialog(activity, true);
        progressHelper.show();

        api.add("save_travel", service.saveTravel(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<GenericResponse>() {
            @Override
            public void onResponse(final GenericResponse response) {
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }

                activity.setPanelVisible(true);
                if (response.getData() != null) {
                    if (response.getData().get("result").getAsBoolean()) {

                        // Starts from App.buildRequestJson() and adds travel_id and identity. A
                        // JSONException from put is ignored, so the emit still goes out with
                        // whatever fields were set.
                        JSONObject request = App.getInstance().buildRequestJson();
                        try {
                            request.put("travel_id", response.getData().get("travel_id").getAsString());
                            request.put("customer_id", session.getCustomerId());
                            request.put("token", session.getToken());
                        } catch (JSONException ignored) {
                        }
                        socket.emit("customer_confirm_travel", request, new AckCallback() {
                            @Override
                            public void onTimeout() {
                                activity.postSaveTravelError(1, "");
                            }


                            @Override
                            public void call(Object... args) {
                                // The ack's first argument must hold result.result. When it is
                                // null nothing happens, and a malformed one is only logged.
                                Object arg = args[0];
                                if (arg != null) {
                                    try {
                                        if (((JSONObject) arg).getJSONObject("result").getBoolean("result")) {
                                            activity.onTaxiFound(response.getData().get("travel_id").getAsString());
                                        } else {
                                            activity.postSaveTravelError(1, "");
                                        }
                                    } catch (JSONException e) {
                                        Logger2.logException(TravelRequests.class.getSimpleName(), "saveTravel", e);
                                        Sentry.captureException(e, "saveTravel");
                                    }
                                }
                            }
                        });
                    } else {
                        // Falls back to an empty object when there is no data field, so the
                        // travel_id test below is false. A refused save that still carries a
                        // non-empty data.travel_id shows its error and then opens that ride
                        // through onTaxiFound.
                        JsonObject object = response.getData().has("data") ? response.getData().get("data").getAsJsonObject() : new JsonObject();
                        activity.postSaveTravelError(2, saveErrorMessage(response.getData()));
                        if (object.has("travel_id") && object.get("travel_id").getAsString() != null && !object.get("travel_id").getAsString().equalsIgnoreCase("")) {
                            activity.onTaxiFound(object.get("travel_id").getAsString());
                        }
                    }
                } else {
                    activity.postSaveTravelError(2, AppUtils.getString(StringResourceIds.err_server));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
                activity.postSaveTravelError(2, AppUtils.getString(StringResourceIds.err_server));
            }
        }));
    }

    /**
     * Verifies a payment by its transaction id. Success passes the new money balance to
     * onCreditIncreased, a refusal calls resetWaitingState, and a transport failure calls only
     * hideLoading.
     */
    public void verifyPayment(final String authority) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("transaction_id", authority);


        api.add("customer_paymentverification", service.verifyPayment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<WalletResponse>() {
                    @Override
                    public void onResponse(WalletResponse response) {
                        if (response.success) {
                            activity.onCreditIncreased(response.data.get("money").getAsInt());
                        } else {
                            activity.resetWaitingState();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoading();
                    }
                }));
    }

    /**
     * Sends the chosen city id. The callback is called only on success; a refusal or a failure
     * produces no callback at all.
     */
    public void setSelectedCity(CityInfo cityInfo, final EventListener callback) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("city_id", cityInfo.getId());

        api.add("set_selected_city", service.setCityName(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<BooleanJsonResponse>() {
            @Override
            public void onResponse(BooleanJsonResponse obj) {

                if (obj.isSuccess()) {
                    callback.logEvent();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * Cancels the ride stored in the session, sending a reason id and the extra entries from array
     * as one JSON string under text. Success calls logEvent, a refusal reports an empty error, and
     * a failure reports the exception text; a null response calls neither. This method shares the
     * travel_cancel_reason key with getTravelCancelReasons.
     */
    public void cancelTravel(String reasonId, JsonArray array, final EventListener callback) {
        JsonObject request = new JsonObject();
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("travel_id", session.getTravelId());
        request.addProperty("reason_id", reasonId);
        request.addProperty("text", array.toString());

        api.add("travel_cancel_reason", service.getCancellationReasons(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<BooleanResponse>() {
                    @Override
                    public void onResponse(BooleanResponse jsonResponse) {
                        if (jsonResponse != null) {
                            if (jsonResponse.isSuccess()) {
                                callback.logEvent();
                            } else {
                                callback.logError("");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.logError(e.toString());
                    }
                }));

    }

    /**
     * Registers this device's push subscription id with the server; the id is read at call time
     * from OneSignal's current user. Success calls logEvent, a refusal reports an empty error, and
     * a failure reports the exception message.
     */
    public void sendPushId(final EventListener callback) {
        JsonObject request = new JsonObject();
        Log.e("customerrrId",session.getCustomerId());
        request.addProperty("customer_id", session.getCustomerId());
        request.addProperty("token", session.getToken());
        request.addProperty("player_id", OneSignal.getUser().getPushSubscription().getId());

        api.add("send_push_id", service.updateOneSignalToken(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ResponseObserver<BooleanResponse>() {
            @Override
            public void onResponse(BooleanResponse obj) {
                if (obj.isSuccess()) {
                    callback.logEvent();
                } else {
                    callback.logError("");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e2) {
                callback.logError(e2.getMessage());
            }
        }));
    }
}
