/*
 * Validates and submits the registration form of a SettingsView. register checks first name, last
 * name and e-mail in that order, shows only the first error it finds, and otherwise calls
 * sendRegisterRequest. That method builds the request from the form and sends it through the API
 * and disposables inherited from ViewPresenter. It calls onLogout on success, and shows a request
 * error on a false result, a transport error or no network.
 */
package app.api.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import view.SettingsView;
import presenter.RegisterPresenter2View;
import preferences.AppPreferences;
import base.ViewPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPresenter2 extends ViewPresenter implements RegisterPresenter2View {

    public RegisterPresenter2(SettingsView v, AppPreferences s) {
        super(v, s);
    }

    // An empty e-mail is accepted, since the field is optional
    public static boolean isValidEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            Pattern p = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
                    Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(email);

            return m.matches();
        }
        return true;
    }

    @Override
    public void register(String phone, String refferal, String name, String lastName, String gender, String email) {
        // name and lastName must be non-null, since they are trimmed before any check; a name of
        // only spaces counts as empty.
        if (name.trim().equals("")) {
            if (isViewAttached())
                ((SettingsView) getView()).showFirstNameError(AppUtils.getString(StringResourceIds.enterName));
        } else if (lastName.trim().equals("")) {
            if (isViewAttached())
                ((SettingsView) getView()).showLastNameError(AppUtils.getString(StringResourceIds.enterFamily));
        } else if (!isValidEmail(email)) {
            if (isViewAttached())
                ((SettingsView) getView()).showEmailError(AppUtils.getString(StringResourceIds.invalidMail));
        } else {
            // refferal must be non-null, as equalsIgnoreCase is called on it.
            sendRegisterRequest(phone, refferal.equalsIgnoreCase("") ? "" : refferal, name, lastName, gender, email);
        }
    }

    public void sendRegisterRequest(String phone, String refferal, String name, String lastName, String gender, String email) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject object = new JsonObject();

            // The phone is sent with the fixed prefix 98 placed in front, so a phone of 123456
            // goes out as 98123456.
            object.addProperty("phone_number", "98" + phone);
            object.addProperty("caller_number", refferal);
            object.addProperty("name", name);
            object.addProperty("family", lastName);
            object.addProperty("sex", gender);
            object.addProperty("email", email);

            getDisposables().add("register_req", getApi().register(object)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResponseObserver<GenericResponse>() {

                        @Override
                        public void onResponse(GenericResponse genericResponse) {
                            handleResponse(genericResponse);
                        }

                        public void handleResponse(GenericResponse response) {
                            // Any exception while reading the reply, such as get returning null
                            // for a missing result member, is swallowed and leaves the view
                            // unchanged.
                            try {
                                if (response.getJson().get("result").getAsBoolean()) {
                                    if (isViewAttached())
                                        ((SettingsView) getView()).onLogout();
                                } else {
                                    if (isViewAttached())
                                        ((SettingsView) getView()).showRequestError(AppUtils.getString(StringResourceIds.registerErr));
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                if (isViewAttached())
                                    ((SettingsView) getView()).showRequestError(AppUtils.getString(StringResourceIds.registerErr));
                            } catch (Exception ignored) {
                            }
                        }
                    }));

        } else {
            // Without a network no request is sent, and the view gets the not-connected text.
            if (isViewAttached())
                ((SettingsView) getView()).showRequestError(AppUtils.getString(StringResourceIds.not_connected_toast_txt));
        }
    }
}
