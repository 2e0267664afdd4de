/*
 * Reports the chosen language to the server for the current session. When no network is available,
 * changeLanguage sends not_connected_toast_txt straight to listener.logError and makes no request.
 * Otherwise it posts customer_id and token as JSON, with the customer id also in the path,
 * subscribes on the io scheduler and observes on the main thread. The subscription is stored under
 * "change_language" in the presenter's disposables. Callbacks reach the listener only while the
 * view is attached: a true result calls logEvent, and a false result or any error calls logError
 * with err_server.
 */
package app.changelanguage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.JsonObject;

import api.EventListener;

import base.ViewPresenter;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.ResponseObserver;

import preferences.AppPreferences;

import presenter.LanguagePresenter;

import ir.lorrilix.passenger.utils.AppUtils;

import view.AboutUsView;

public class ChangeLanguagePresenter extends ViewPresenter implements LanguagePresenter {


    public ChangeLanguagePresenter(AboutUsView view, AppPreferences preferences) {
        super(view, preferences);
    }

    @Override
    public void changeLanguage(EventListener listener) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject data = new JsonObject();
            data.addProperty("customer_id", getSession().getCustomerId());
            data.addProperty("token", getSession().getToken());
            getDisposables().add("change_language",
                    getApi().changeLanguage(String.valueOf(getSession().getCustomerId()), data)

                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ResponseObserver<ChangeLanguageResponse>() {
                                       @Override
                                       public void onError(Throwable e) {
                                           try {
                                               // The attachment check keeps a late reply from
                                               // calling back into a fragment that is gone.
                                               if (isViewAttached())
                                                   listener.logError(AppUtils.getString(app.resources.StringResourceIds.err_server));
                                           } catch (Exception ignored) {
                                           }
                                       }

                                       @Override
                                       public void onResult(ChangeLanguageResponse response) {
                                           handleResponse(response);
                                       }

                                       @Override
                                       public void onComplete() {
                                       }

                                       public void handleResponse(ChangeLanguageResponse response) {
                                           try {
                                               // A reply with result false gets the same err_server
                                               // message as a transport error, so the user cannot
                                               // tell them apart.
                                               if (response.isSuccess()) {
                                                   if (isViewAttached())
                                                       listener.logEvent();
                                               } else if (isViewAttached())
                                                   listener.logError(AppUtils.getString(app.resources.StringResourceIds.err_server));
                                           } catch (Exception ignored) {
                                           }
                                       }
                                   }
                            ));
        } else
            try {
                if (isViewAttached())
                    listener.logError(AppUtils.getString(app.resources.StringResourceIds.not_connected_toast_txt));
            } catch (Exception ignored) {
            }
    }

}
