/*
 * Removes one saved favorite place for the current customer while a loading dialog covers the list
 * fragment's drawer activity. removeFavorite shows the dialog, sends place_id with the session's
 * customer_id and token on the io scheduler, and handles the reply on the main thread. The success
 * path and the error path both dismiss the dialog before telling the EventListener, so the dialog
 * is already closed when the listener runs.
 */
package app.api.request;

import com.google.gson.JsonObject;

import api.CustomerApi;
import api.EventListener;
import app.resources.StringResourceIds;
import app.travel.ui.FavoriteListFragment;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ir.lorrilix.passenger.utils.LoadingHelper;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import preferences.AppPreferences;

public class FavoriteRemover {
    public CustomerApi api;
    public FavoriteListFragment view;
    public AppPreferences session;
    public LoadingHelper progress = new LoadingHelper();
    public CompositeDisposable disposables = new CompositeDisposable();

    public FavoriteRemover(FavoriteListFragment view, CustomerApi api, AppPreferences session) {
        this.view = view;
        this.api = api;
        this.session = session;
    }

    public void removeFavorite(String placeId, EventListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        object.addProperty("place_id", placeId);
        // The progress is shown before subscribing, so it stays visible for the whole round trip.
        progress.showDialog(view.getDrawerActivity(), true);
        progress.show();
        disposables.add("remove_favorite", (Disposable) api.removeFavPlace(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GenericResponse>() {
                    @Override
                    public void onResponse(GenericResponse gResponse) {
                        handleResponse(gResponse);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.dismiss();
                        listener.logError(view.getString(StringResourceIds.default_error_message));
                    }

                    void handleResponse(GenericResponse gResponse) {
                        progress.dismiss();
                        // A true result sets the session's favorites-changed flag and then calls
                        // logEvent(). A false result is reported with the same default error text
                        // as a network failure, so the listener cannot tell the two apart.
                        if (gResponse.getData().get("result").getAsBoolean()) {
                            session.setFavoritesChanged(true);
                            listener.logEvent();
                        } else
                            listener.logError(view.getString(StringResourceIds.default_error_message));
                    }
                }));
    }
}
