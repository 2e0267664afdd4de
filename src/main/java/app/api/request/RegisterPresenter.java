package app.api.request;

import com.google.gson.JsonObject;

import base.MvpPresenter;
import ir.lorrilix.passenger.utils.AppUtils;
import contract.RegisterContract;
import io.reactivex.functions.Action;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.ResponseObserver;
import preferences.AppPreferences;
import app.resources.StringResourceIds;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import view.RegisterView;

/**
 * Drives phone verification and code resend for RegisterView. Every view call is guarded by
 * hasView.
 */
public class RegisterPresenter extends MvpPresenter implements RegisterContract {

    public RegisterPresenter(RegisterView view, AppPreferences session) {
        super(view, session);
    }

    @Override
    public void checkVerificationCode(String pPhone, String pVerifyCode) {

        // When offline, showNoNetwork is called and no request is sent.
        if (App.getInstance().getHelper().isConnected()) {

            JsonObject data = new JsonObject();
            data.addProperty("phone_number", pPhone);
            data.addProperty("verification_code", pVerifyCode);

            // Tracked under verificationCodeChecker; the network call runs on io and the callbacks
            // run on the main thread.
            getRequestHelper().add("verificationCodeChecker", getApi().verifyCode(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnTerminate(new Action() {
                @Override
                public void run() {
                }
            }).subscribeWith(new ResponseObserver<GenericResponse>() {
                @Override
                public void onNext(GenericResponse response) {
                    if (response != null) {
                        // A false result means the code was rejected. On success, data must also
                        // contain customer_data and a support_phone key.
                        if (response.getData().get("result").getAsBoolean()) {

                            JsonObject obj = response.getData().getAsJsonObject("customer_data");
                            String support_phone = "";

                            // support_phone may be JSON null, which leaves an empty string;
                            // otherwise it must be an object holding passenger_support.
                            if (!response.getData().get("support_phone").isJsonNull()) {
                                JsonObject support_obj = response.getData().getAsJsonObject("support_phone");

                                support_phone = support_obj.get("passenger_support").getAsString();
                            }

                            // Saving travel_id is best effort: any failure is swallowed, so a
                            // valid code still reaches onRegisterSuccess.
                            try {
                                if (response.getData().has("travel_id") && response.getData().get("travel_id") != null && response.getData().get("travel_id").getAsString() != null) {
                                    if (getSession() != null) {
                                        getSession().setTravelId(response.getData().get("travel_id").getAsString());
                                    }
                                }
                            } catch (Exception e) {
                            }

                            // Every listed customer_data field must exist; current_notify_id and
                            // wallet are read as ints.
                            if (hasView())
                                ((RegisterView) getView()).onRegisterSuccess(getSession(), obj.get("invite_code").getAsString(), obj.get("name").getAsString(), obj.get("family").getAsString(), obj.get("address").getAsString(), obj.get("email").getAsString(), obj.get("avatar").getAsString(), obj.get("token").getAsString(), obj.get("_id").getAsString(), obj.get("current_notify_id").getAsInt(), obj.get("wallet").getAsInt(), support_phone);

                        } else {
                            if (hasView()) {
                                ((RegisterView) getView()).showRegisterError(AppUtils.getString(StringResourceIds.invalidVerificationCode));
                            }
                        }
                    } else {
                        // A null response is reported the same way as a transport error, with
                        // registerErr.
                        if (hasView()) {
                            ((RegisterView) getView()).showRegisterError(AppUtils.getString(StringResourceIds.registerErr));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                    if (hasView())
                        ((RegisterView) getView()).showRegisterError(AppUtils.getString(StringResourceIds.registerErr));
                }

                @Override
                public void onComplete() {
                }
            }));
        } else {
            if (hasView()) {
                ((RegisterView) getView()).showNoNetwork();
            }
        }

    }

    @Override
    public void resendVerificationCode(String pPhone) {

        if (App.getInstance().getHelper().isConnected()) {

            JsonObject data = new JsonObject();
            // The number is sent with a 98 prefix; for example, 123 becomes 98123.
            data.addProperty("phone_number", "98" + pPhone);
            // The caller number gets the same prefix, but a null or blank one is sent as an empty
            // string.
            data.addProperty("caller_number", getSession().getCallerNumber() != null && !getSession().getCallerNumber().trim().equalsIgnoreCase("") ? "98" + getSession().getCallerNumber() : "");

            getRequestHelper().add("resend_code_req", getApi().resendCode(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ResponseObserver<GenericResponse>() {
                @Override
                public void onNext(GenericResponse response) {

                    // Any parsing or view failure is swallowed, so a malformed response shows
                    // nothing.
                    try {
                        if (response.getData().get("result").getAsBoolean()) {
                            if (hasView())
                                ((RegisterView) getView()).onCodeResent();
                        } else {
                            if (hasView()) {
                                ((RegisterView) getView()).showResendError(AppUtils.getString(StringResourceIds.err_server));
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        if (hasView())
                            ((RegisterView) getView()).showResendError(AppUtils.getString(StringResourceIds.err_server));
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onComplete() {
                }
            }));
        } else {
            // Offline shows err_server through showResendError, whereas checkVerificationCode
            // calls showNoNetwork.
            try {
                if (hasView())
                    ((RegisterView) getView()).showResendError(AppUtils.getString(StringResourceIds.err_server));
            } catch (Exception ex) {

            }
        }
    }
}
