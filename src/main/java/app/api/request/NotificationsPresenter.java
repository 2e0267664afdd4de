/*
 * Loads paged notification messages for a list view and reports which message was last seen.
 * loadNotifications posts the page request when the network is available and hands results to the
 * TravelHistoryView; for page 1 with messages it follows up with sendLastPushedMessage carrying
 * the first message's id. The static App.isReady flag makes the "newMessagesSeen" bus event fire
 * once each time the flag has been set to true, not once per page. An exception while handling a
 * reply is routed to onError, which shows a server error for that page.
 */
package app.api.request;

import com.google.gson.JsonObject;

import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.BaseResponse;
import ir.lorrilix.passenger.models.Message;
import ir.lorrilix.passenger.models.MessageResponse;
import ir.lorrilix.passenger.utils.BusEvent;
import io.reactivex.disposables.Disposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import view.TravelHistoryView;
import presenter.TravelListPresenterView;
import preferences.AppPreferences;
import base.ViewPresenter;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class NotificationsPresenter extends ViewPresenter implements TravelListPresenterView {
    public NotificationsPresenter(TravelHistoryView view, AppPreferences session) {
        super(view, session);
    }


    @Override
    public void loadNotifications(final int page) {
        JsonObject object = new JsonObject();
        object.addProperty("page", page);
        // The page size sent to the server is App.retryLimit.
        object.addProperty("per_page", App.retryLimit);
        object.addProperty("customer_id", this.getSession().getCustomerId());
        object.addProperty("token", this.getSession().getToken());
        object.addProperty("is_android", true);

        if (App.getInstance().getHelper().isNetworkAvailable()) {
            this.getDisposables().add("notifications_list_req", (Disposable) this.getApi().getPushList(object)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResponseObserver<MessageResponse>() {
                        @Override
                        public void onResponse(MessageResponse messageResponse) {
                            handleResponse(messageResponse);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Exceptions thrown while updating the view are swallowed here, so a
                            // failed error display cannot escape the callback.
                            try {
                                if (NotificationsPresenter.this.isViewAttached()) {
                                    ((TravelHistoryView) NotificationsPresenter.this.getView()).showTravel(page, AppUtils.getString(StringResourceIds.err_server), 0);
                                }
                            } catch (Exception e1) {

                            }
                        }


                        public void handleResponse(MessageResponse messageResponse) {

                            try {
                                // Checked and cleared together, so the event is posted on the
                                // first reply after App.isReady became true. Later replies skip it
                                // until something sets the flag again.
                                if (App.isReady) {
                                    App.isReady = false;
                                    EventBus.getDefault().post(new BusEvent("newMessagesSeen"));
                                }

                                ArrayList<Message> messages = messageResponse.getMessages();
                                // An empty first page shows the empty-list state. An empty later
                                // page goes to the else branch and passes the empty list to
                                // showTravelList.
                                if (messages.size() == 0 && page == 1) {
                                    ((TravelHistoryView) NotificationsPresenter.this.getView()).showEmptyList();
                                } else {
                                    // The first message of page 1 is the one reported through
                                    // sendLastPushedMessage.
                                    if (page == 1) {
                                        sendLastPushedMessage(messages.get(0).getId());
                                    }

                                    if (NotificationsPresenter.this.isViewAttached()) {
                                        ((TravelHistoryView) NotificationsPresenter.this.getView()).showTravelList(page, messages);
                                    }
                                }
                            } catch (Exception e) {
                                // A parse or view failure is shown as the page's server error, the
                                // same way a network failure is.
                                onError(e);
                            }
                        }
                    }));
        } else {
            // Offline, no request is sent, and the view only receives setStatus with the requested
            // page.
            if (this.isViewAttached()) {
                ((TravelHistoryView) this.getView()).setStatus(page);
            }
        }
    }

    /**
     * Reports the given message id to the server as last_pushed_message; the reply and any error
     * are ignored. It stores its subscription under the same key, "notifications_list_req", as the
     * list request.
     */
    public void sendLastPushedMessage(String id) {

        JsonObject object = new JsonObject();
        object.addProperty("customer_id", this.getSession().getCustomerId());
        object.addProperty("token", this.getSession().getToken());
        object.addProperty("last_pushed_message", id);

        this.getDisposables().add("notifications_list_req", (Disposable) this.getApi().lastMessage(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResponse(BaseResponse baseResponse) {
                    }
                }));
    }
}
