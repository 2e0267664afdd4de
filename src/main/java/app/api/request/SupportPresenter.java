/*
 * Loads the list of template support messages and sends a feedback message for the customer. Both
 * requests carry the session's customer id and token, run on the io scheduler and report back on
 * the main thread. Results go to the EventListener passed to each call, and loadSupportList also
 * drives the view's loading flag. Requests are filed under fixed keys in a container taken from
 * the App instance.
 */
package app.api.request;

import com.google.gson.JsonObject;

import api.CustomerApi;
import ir.lorrilix.passenger.utils.AppUtils;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.BooleanResponse;
import ir.lorrilix.passenger.models.MessagesResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import api.EventListener;
import view.SupportView;
import preferences.AppPreferences;

public class SupportPresenter {

    /**
     * Obtained from App.getInstance().getEventBus() rather than created here, as TravelPresenter
     * also does; the keys get_support_list and send_feedback are filed in it.
     */
    public CompositeDisposable requestManager = App.getInstance().getEventBus();
    public SupportView view;
    public CustomerApi api;
    public AppPreferences session;

    public SupportPresenter(SupportView view, CustomerApi api, AppPreferences session) {
        this.view = view;
        this.api = api;
        this.session = session;
    }

    public void loadSupportList(EventListener listener) {
        // Turned on before the request, and turned off on a non-null reply of either outcome and
        // on a transport error.
        view.setLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        requestManager.add("get_support_list", api.getTemplateMessages(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<MessagesResponse>() {

                    @Override
                    public void onResponse(MessagesResponse messagesResponse) {
                        handleResponse(messagesResponse);
                    }

                    public void handleResponse(MessagesResponse response) {
                        if (response != null) {
                            if (response.success) {
                                view.setLoading(false);
                                // On success the listener gets the message list together with the
                                // passenger phone from the same reply.
                                listener.logEvent(response.getMessages(), response.getPassengerPhone());
                            } else {
                                // A false success flag only hides the loading state, and the
                                // listener hears nothing.
                                view.setLoading(false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        // Transport errors reach the listener as the err_server text.
                        listener.logError(AppUtils.getString(StringResourceIds.err_server));
                    }
                }));
    }

    /**
     * text is sent as explanation and messageId as message_id; unlike loadSupportList, this
     * request shows no loading state.
     */
    public void sendFeedback(String text, String messageId, EventListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("explanation", text);
        object.addProperty("token", session.getToken());
        object.addProperty("message_id", messageId);

        requestManager.add("send_feedback", api.sendMessage(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<BooleanResponse>() {

                    @Override
                    public void onResponse(BooleanResponse booleanResponse) {
                        handleResponse(booleanResponse);
                    }

                    public void handleResponse(BooleanResponse response) {
                        if (response.isSuccess()) {
                            // Success reaches the listener through the no-argument logEvent, while
                            // both failure paths pass the err_server text.
                            listener.logEvent();
                        } else {
                            listener.logError(AppUtils.getString(StringResourceIds.err_server));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.logError(AppUtils.getString(StringResourceIds.err_server));
                    }
                }));
    }

}
