/*
 * Fetches the invite texts and invite code for the signed-in customer and shows them on an
 * InviteFragment. fetchInviteCode checks connectivity first; without a network it shows the error
 * state and sends nothing. With a network it posts the session's customer id and token and handles
 * the reply on the main thread. It then either passes three strings from the reply's data object
 * to showInvite or shows the error state.
 */
package app.api.request;

import com.google.gson.JsonObject;

import api.CustomerApi;
import app.travel.ui.InviteFragment;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import preferences.AppPreferences;

public class InviteCodePresenter {
    /**
     * Created per presenter; the invite request is filed here under the key login_req.
     */
    public CompositeDisposable requestManager = new CompositeDisposable();
    public InviteFragment view;
    public CustomerApi api;
    public AppPreferences session;

    public InviteCodePresenter(InviteFragment v, CustomerApi api, AppPreferences s) {
        this.view = v;
        this.api = api;
        this.session = s;
    }

    /**
     * Only a null check on view; nothing in this class sets view to null.
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public void fetchInviteCode() {

        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject object = new JsonObject();
            object.addProperty("customer_id", session.getCustomerId());
            object.addProperty("token", session.getToken());

            requestManager.add("login_req", api.getInviteCodeMessages(object)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResponseObserver<GenericResponse>() {

                        @Override
                        public void onResponse(GenericResponse genericResponse) {
                            handleResponse(genericResponse);
                        }

                        public void handleResponse(GenericResponse response) {

                            view.setLoading(false);
                            // Success is read from the boolean result member at the top level of
                            // the reply, while the texts sit under its data object.
                            if (response.getJson().get("result").getAsBoolean()) {
                                JsonObject data = response.getJson().getAsJsonObject("data");
                                if (isViewAttached()) {
                                    // Arguments go in this order: the primary message, the share
                                    // message, then the code itself.
                                    view.showInvite(data.get("primary_invite_code_message").getAsString(),
                                            data.get("share_invite_code_message").getAsString(),
                                            data.get("invite_code").getAsString());
                                }

                            } else {

                                if (isViewAttached())
                                    view.showErrorState();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure ends in the same error state as a false result.
                            view.setLoading(false);
                            if (isViewAttached())
                                view.showErrorState();
                        }
                    }));
        } else {
            if (isViewAttached())
                view.showErrorState();
        }
    }
}
