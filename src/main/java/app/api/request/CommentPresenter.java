/*
 * Sends and fetches trip ratings and comments through the API that ViewPresenter provides. Results
 * go to the EventListener passed to each call rather than to the view. Each method builds a JSON
 * body from session values: customer id and token, plus the travel id or username where needed. It
 * then calls cancelRequest with a fixed key and adds the new subscription under that same key.
 * Every call subscribes on the IO scheduler and delivers results on the main thread.
 */
package app.api.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.sentry.Sentry;

import api.EventListener;
import base.ViewPresenter;
import ir.lorrilix.passenger.utils.AppUtils;
import contract.CommentContract;
import ir.lorrilix.passenger.models.BooleanResponse;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.models.TaxiResponse;
import ir.lorrilix.passenger.utils.Logger2;
import ir.lorrilix.passenger.utils.ResponseObserver;
import preferences.AppPreferences;
import app.resources.StringResourceIds;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import view.CommentView;

public class CommentPresenter extends ViewPresenter implements CommentContract {


    public CommentPresenter(CommentView view, AppPreferences session) {
        super(view, session);
    }

    /**
     * Rates the session's current travel. On success the listener gets logEvent with no argument,
     * a failed reply gets the default error message and a stream error gets the server error
     * message. A null reply produces no callback at all.
     */
    @Override
    public void sendComment(JsonArray pRateTexts, JsonArray pRateTextsIds, String pDescription, int pRate, EventListener objectEventListener) {

        JsonObject data = new JsonObject();
        data.addProperty("customer_id", getSession().getCustomerId());
        data.addProperty("username", getSession().getUsername());
        data.addProperty("token", getSession().getToken());
        data.addProperty("travel_id", getSession().getTravelId());
        data.addProperty("rate", pRate);
        data.addProperty("rate_text", pDescription);
        // Both arrays go out as JSON text inside string properties, not as nested arrays; for
        // example, an array of 2 and 5 is sent as the string "[2,5]".
        data.addProperty("rate_text_array", pRateTexts.toString());
        data.addProperty("rate_text_ids", pRateTextsIds.toString());

        // Called before add, so that the key then names only the request created here.
        cancelRequest("send_comment_req");
        getDisposables().add("send_comment_req", getApi().rateTravel(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ResponseObserver<BooleanResponse>() {

            @Override
            public void onNext(BooleanResponse response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        objectEventListener.logEvent();
                    } else {
                        objectEventListener.logError(AppUtils.getString(StringResourceIds.default_error_message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                objectEventListener.logError(AppUtils.getString(StringResourceIds.err_server));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Fetches travel info for the session's travel id and passes the whole TaxiResponse to the
     * listener on success. An exception thrown while handling the reply, including one from the
     * listener, is logged and sent to Sentry instead of reaching the stream.
     */
    @Override
    public void getCommentInfo(EventListener listener) {

        JsonObject data = new JsonObject();
        data.addProperty("customer_id", getSession().getCustomerId());
        data.addProperty("token", getSession().getToken());
        data.addProperty("travel_id", getSession().getTravelId());

        cancelRequest("get_commentInfo");
        getDisposables().add("get_commentInfo", getApi().getTravelInfo(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ResponseObserver<TaxiResponse>() {
            @Override
            public void onNext(TaxiResponse response) {

                if (response != null) {
                    try {
                        if (response.isSuccess()) {
                            listener.logEvent(response);
                        } else {
                            listener.logError(AppUtils.getString(StringResourceIds.err_server));
                        }
                    } catch (Exception e) {
                        Logger2.logException(CommentPresenter.class.getSimpleName(), "getCommentInfo", e);
                        Sentry.captureException(e, "getCommentInfo");

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                listener.logError(AppUtils.getString(StringResourceIds.err_server));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Fetches the customer's comments and hands the "comments" array from the reply's data to the
     * listener, without any success check. A null reply or null data throws inside the try and is
     * only logged. A missing "comments" key passes null to the listener, and a null listener is
     * skipped.
     */
    @Override
    public void getCommentList(EventListener listener) {

        JsonObject data = new JsonObject();
        data.addProperty("customer_id", getSession().getCustomerId());
        data.addProperty("token", getSession().getToken());

        cancelRequest("getCommentList");
        getDisposables().add("getCommentList", getApi().sendComment(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ResponseObserver<GenericResponse>() {
            @Override
            public void onNext(GenericResponse response) {

                try {
                    if (listener != null) {
                        listener.logEvent(response.getData().getAsJsonArray("comments"));
                    }
                } catch (Exception e) {
                    Logger2.logException(CommentPresenter.class.getSimpleName(), "getCommentList", e);
                    Sentry.captureException(e, "getCommentList");
                }
            }

            @Override
            public void onError(Throwable e) {

                try {
                    if (listener != null) {
                        // A stream error reports an empty message, and any exception from the
                        // listener here is swallowed.
                        listener.logError("");
                    }
                } catch (Exception e1) {
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
