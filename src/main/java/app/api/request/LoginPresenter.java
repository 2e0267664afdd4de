/*
 * Validates a phone number typed on the login screen and sends it to the server's register
 * endpoint. submitPhone checks the input, normalizes it, saves it in the session and then calls
 * requestLogin, which checks connectivity before posting. Every view call is guarded by
 * isViewAttached, so a reply that arrives after the view detaches produces no message.
 */
package app.api.request;

import com.google.gson.JsonObject;

import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.GenericResponse;
import io.reactivex.disposables.Disposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import view.LoginView;
import presenter.RegisterPresenterView;
import preferences.AppPreferences;
import base.ViewPresenter;

public class LoginPresenter extends ViewPresenter implements RegisterPresenterView {

    public LoginPresenter(LoginView view, AppPreferences session) {
        super(view, session);
    }

    @Override
    public void submitPhone(String phoneStr) {
        if (phoneStr.equals("")) {
            if (isViewAttached())
                ((LoginView) getView()).showMessage(AppUtils.getString(StringResourceIds.enterPhonenumber));
        } else if (phoneStr.trim().length() < 12 && phoneStr.trim().length() > 9 && phoneStr.matches("(\\+98|0)?9\\d{9}")) {
            phoneStr = normalizePhone(phoneStr);
            // The stored phone is the normalized form without its leading 0, e.g. "9121234567".
            getSession().setPhone(phoneStr.trim());
            this.requestLogin(phoneStr);
        } else if (isViewAttached()) {
            ((LoginView) getView()).showMessage(AppUtils.getString(StringResourceIds.invalidPhone));
        }
    }

    // Drops a leading 0 so the number can be sent with the 98 country prefix.
    public final String normalizePhone(String phoneStr) {
        String stripped;
        String str0 = phoneStr.trim().substring(0, 1);
        if (str0.equals("0")) {
            stripped = phoneStr.trim().substring(1);
        } else {
            stripped = phoneStr.trim();
        }
        return stripped;
    }

    /**
     * The body carries "98" prefixed to the normalized number, so "9121234567" is sent as
     * "989121234567"; caller_number, name and email are sent as empty strings.
     */
    public void requestLogin(String phoneStr) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject object = new JsonObject();
            object.addProperty("phone_number", "98" + phoneStr);
            object.addProperty("caller_number", "");
            object.addProperty("name", "");
            object.addProperty("email", "");

            getDisposables().add("login_req", (Disposable) getApi().register(object)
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
                            if (isViewAttached())
                                ((LoginView) getView()).showMessage(AppUtils.getString(StringResourceIds.loginErr));
                        }

                        public void handleResponse(GenericResponse loginResponse) {
                            // terms_link is stored before result is checked, so it is saved
                            // whether the login succeeds or not.
                            getSession().setTermsLink(loginResponse.getData().get("terms_link").getAsString());
                            // A true result only hides the progress; a false result shows the
                            // server-supplied message text.
                            if (loginResponse.getData().get("result").getAsBoolean()) {
                                if (isViewAttached()) {
                                    ((LoginView) getView()).hideProgress();
                                }
                            } else {
                                if (isViewAttached()) {
                                    ((LoginView) getView()).showError(loginResponse.getData().get("message").getAsString());
                                }
                            }

                        }
                    }));
        } else {
            if (isViewAttached()) {
                ((LoginView) getView()).showMessage(AppUtils.getString(StringResourceIds.not_connected_toast_txt));
            }
        }
    }


}
