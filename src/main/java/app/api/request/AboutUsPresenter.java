/*
 * Loads the about-us content for a fragment. When the application's network helper reports a
 * connection, it posts the session's customer id and token to the API, runs the call on the IO
 * scheduler and delivers the reply on the Android main thread. The subscription is kept in this
 * presenter's own request helper under the key "about_us_req". A successful reply's data object is
 * split into four strings for the fragment. A failed reply, a stream error or a missing connection
 * shows the error state.
 */
package app.api.request;

import com.google.gson.JsonObject;

import api.CustomerApi;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.AboutResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import preferences.AppPreferences;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.travel.ui.AboutFragment;

public class AboutUsPresenter {

    public CompositeDisposable requestHelper;
    public AboutFragment view;
    public CustomerApi api;
    public AppPreferences session;

    public AboutUsPresenter(AboutFragment view, CustomerApi api, AppPreferences session) {
        this.requestHelper = new CompositeDisposable();
        this.view = view;
        this.api = api;
        this.session = session;
    }

    /**
     * Attachment is only a null check on the view field, and nothing in this class clears it.
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public void loadAboutUs() {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject data = new JsonObject();
            data.addProperty("customer_id", session.getCustomerId());
            data.addProperty("token", session.getToken());

            requestHelper.add("about_us_req", api.getAboutUs(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ResponseObserver<AboutResponse>() {
                @Override
                public void onNext(AboutResponse response) {
                    view.setLoading(false);
                    if (response.isSuccess()) {

                        // The data object must hold image_url, text, primary_link and
                        // secondary_link. A missing key makes get return null, and getAsString
                        // then throws inside onNext.
                        JsonObject obj = response.getData();
                        if (isViewAttached())
                            view.showDetails(obj.get("image_url").getAsString(), obj.get("text").getAsString(), obj.get("primary_link").getAsString(), obj.get("secondary_link").getAsString());
                    } else {
                        if (isViewAttached()) view.showErrorState();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    view.setLoading(false);
                    if (isViewAttached()) view.showErrorState();
                }

                @Override
                public void onComplete() {

                }
            }));

        } else {
            // Without a connection no request is made, the error state shows at once and the
            // loading state is left as it was.
            if (isViewAttached()) view.showErrorState();
        }
    }
}
