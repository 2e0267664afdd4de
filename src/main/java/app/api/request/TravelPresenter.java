package app.api.request;

import com.google.gson.JsonObject;

import api.CustomerApi;
import app.resources.StringResourceIds;
import app.travel.ui.TravelDetailsFragment;
import common.ProgressDialog;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.BooleanResponse;
import ir.lorrilix.passenger.models.EditScheduledTravelResponse;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.ProgressHelper;
import ir.lorrilix.passenger.utils.RequestManager;
import ir.lorrilix.passenger.utils.ResponseCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import api.EventListener;
import preferences.AppPreferences;

/**
 * Presenter for a travel's details screen. It cancels or reschedules a scheduled travel and
 * requests a secure call.
 */
public class TravelPresenter {

    /**
     * This is the app-wide request manager, so the request keys used here share one key space with
     * other presenters that use it.
     */
    public RequestManager requestManager = App.getInstance().getEventBus();
    public ProgressHelper progressHelper = new ProgressHelper();
    public TravelDetailsFragment view;
    public CustomerApi api;
    public AppPreferences session;
    public ProgressDialog progressDialog;

    public TravelPresenter(TravelDetailsFragment view, CustomerApi api, AppPreferences session) {
        this.view = view;
        this.api = api;
        this.session = session;
        // view must be non-null here because getDrawerActivity() is called on it. showProgress
        // later replaces this dialog.
        progressDialog = new ProgressDialog(view.getDrawerActivity(), 0).setCancelable(false);
    }

    /**
     * A successful cancel notifies the view through onTravelEdited, the same as a successful edit.
     */
    public void cancelTravel(String travelId) {
        JsonObject object = new JsonObject();
        object.addProperty("travel_id", travelId);
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());

        showProgress(true);
        requestManager.add("cancel_scheduled_travel_request", api.cancelScheduledTravel(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse genericResponse) {
                        handleResponse(genericResponse);
                    }

                    public void handleResponse(GenericResponse response) {
                        try {
                            // Progress is hidden before the body is read, so a malformed body
                            // still dismisses the dialog.
                            showProgress(false);
                            if (response.getJson().get("result").getAsBoolean()) {
                                if (view != null)
                                    view.onTravelEdited();
                            } else {
                                if (view != null)
                                    App.getInstance().showMessage(view.getString(StringResourceIds.err_server), view.getDrawerActivity());
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // A network failure only hides progress and shows no message.
                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                    }
                }));
    }

    public void editTravel(String travelId, String pickUpDate) {
        JsonObject object = new JsonObject();
        object.addProperty("travel_id", travelId);
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        // A repeated addProperty replaces the earlier value, so the body holds a single travel_id.
        object.addProperty("travel_id", travelId);
        object.addProperty("pick_up_date", pickUpDate);

        showProgress(true);
        requestManager.add("edit_scheduled_travel_request", api.editScheduledTravel(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<EditScheduledTravelResponse>() {
                    @Override
                    public void onResponse(EditScheduledTravelResponse editScheduledTravelResponse) {
                        handleResponse(editScheduledTravelResponse);
                    }

                    public void handleResponse(EditScheduledTravelResponse response) {
                        try {
                            showProgress(false);
                            if (response.getJson().get("result").getAsBoolean()) {
                                if (view != null)
                                    view.onTravelEdited();
                            } else {
                                // On failure the server's "update_result" text is shown. If that
                                // field is missing, the exception is swallowed and nothing
                                // appears.
                                if (view != null)
                                    App.getInstance().showMessage(response.getJson().get("update_result").getAsString(), view.getDrawerActivity());
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                    }
                }));
    }


    /**
     * No progress dialog is shown. The outcome goes only to listener, which must be non-null.
     * Failure and network error both call logError with an empty message.
     */
    public void secureCall(String travelId, String number, EventListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("travel_id", travelId);
        object.addProperty("phone_number", number);
        object.addProperty("token", session.getToken());

        requestManager.add("secure_call", api.callSecure(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<BooleanResponse>() {
                    @Override
                    public void onResponse(BooleanResponse responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(BooleanResponse response) {
                        if (response.isSuccess()) {
                            listener.logEvent();
                        } else {
                            listener.logError("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.logError("");
                    }
                }));
    }

    /**
     * Showing creates a fresh dialog through progressHelper each time. Hiding dismisses whatever
     * progressHelper holds. Exceptions are swallowed so that a detached activity cannot crash a
     * callback.
     */
    public void showProgress(boolean loading) {
        try {
            if (loading) {
                if (view != null && progressHelper != null) {
                    progressDialog = progressHelper.createDialog(view.getDrawerActivity(), true);
                    progressHelper.show();
                }
            } else {
                if (view != null && progressHelper != null) {
                    progressHelper.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
