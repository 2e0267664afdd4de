/*
 * Updates and reads the current customer's profile for the edit-profile fragment. updateUserInfo
 * validates the form fields in order, sends the update only when all of them pass, and reports
 * each field error or server result back to the fragment. fetchUserInfo reads the profile data and
 * hands it to an EventListener. Both requests are stored in the app-wide container returned by
 * App.getInstance().getEventBus(), not in a container of their own.
 */
package app.api.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import api.CustomerApi;
import api.EventListener;
import app.resources.StringResourceIds;
import app.travel.ui.EditProfileFragment;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.BooleanResponse;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import preferences.AppPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileRequester {
    public CompositeDisposable disposables = App.getInstance().getEventBus();
    public CustomerApi api;
    public EditProfileFragment view;
    public AppPreferences session;

    public ProfileRequester(EditProfileFragment view, CustomerApi api, AppPreferences session) {
        this.view = view;
        this.api = api;
        this.session = session;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty name, then empty family,
     * then a non-empty e-mail that fails isValidEmail. Only one field error is shown per call, and
     * no request is sent. For example, a blank name with a bad e-mail shows only the name error.
     */
    public void updateUserInfo(final String name, final String family, String email, final String gender) {
        JsonObject object = new JsonObject();
        if (name.equals("")) {
            view.showFirstNameError(AppUtils.getString(StringResourceIds.enterName));
        } else if (family.equals("")) {
            view.showLastNameError(AppUtils.getString(StringResourceIds.enterFamily));
        } else if (!email.equals("") && !isValidEmail(email)) {
            view.showEmailError(AppUtils.getString(StringResourceIds.invalidMail));
        } else {
            object.addProperty("customer_id", session.getCustomerId());
            object.addProperty("name", name);
            object.addProperty("family", family);
            // address, blood_group and emergency_phone_number are always sent as empty strings, so
            // this call carries no values for them.
            object.addProperty("address", "");
            object.addProperty("email", email);
            object.addProperty("sex", gender);
            object.addProperty("blood_group", "");
            object.addProperty("emergency_phone_number", "");
            object.addProperty("token", session.getToken());


            disposables.add("change_user_info", (Disposable) api.updateProfile(object)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResponseObserver<BooleanResponse>() {
                        @Override
                        public void onResponse(BooleanResponse response) {
                            handleResponse(response);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showErrorMessage(AppUtils.getString(StringResourceIds.err_server));
                        }

                        public void handleResponse(BooleanResponse customerActionResponse) {
                            // saveProfile gets the values captured when updateUserInfo was called,
                            // not values echoed back by the server.
                            if (customerActionResponse.isSuccess()) {
                                view.saveProfile(name, family, email, gender);
                            } else
                                view.showErrorMessage(view.getResources().getString(StringResourceIds.err_server));
                        }
                    }));
        }

    }

    /**
     * The request goes through api.counterRequest. A non-null data object is passed unchanged to
     * logEvent, a null one produces no callback at all, and a network failure calls logError with
     * the server error text.
     */
    public void fetchUserInfo(EventListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        disposables.add("get_user_info", (Disposable) api.counterRequest(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.logError(AppUtils.getString(StringResourceIds.err_server));
                    }

                    void handleResponse(GenericResponse userInfoResponse) {
                        if (userInfoResponse.getData() != null) {
                            listener.logEvent(userInfoResponse.getData());
                        }
                    }
                }));
    }

    // An empty address counts as valid since the e-mail is optional.
    public static boolean isValidEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = emailPattern.matcher(email);
            return matcher.matches();
        }
        return true;
    }
}
