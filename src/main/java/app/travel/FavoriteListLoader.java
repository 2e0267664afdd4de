/*
 * Loads the customer's saved favorite places and fills a list adapter with them. The constructor
 * wires up the fragment, adapter and API service and starts the request immediately, and the
 * request carries only the stored customer id and token. On success each parsed place is converted
 * into the adapter's item type and added, and the adapter is refreshed once after the loop. On
 * failure only the fragment's loading state is hidden.
 */
package app.travel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import api.CustomerApi;
import app.adapters.FavoritesAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.travel.ui.FavoriteListFragment;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.FavoritePlace;
import ir.lorrilix.passenger.models.GenericResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.ResponseObserver;

import java.util.ArrayList;

public class FavoriteListLoader {
    public FavoriteListFragment view;
    public FavoritesAdapter adapter;

    public FavoriteListLoader(FavoriteListFragment favoritesActivity, FavoritesAdapter favoritesAdapter) {
        view = favoritesActivity;
        adapter = favoritesAdapter;
        // This must be assigned before loadFavorites runs, since that method calls through
        // apiService.
        apiService = view.favoriteModel;
        loadFavorites();
    }
    /**
     * Field initialisers run before the constructor body, so requester already exists when the
     * constructor calls loadFavorites, even though it is declared below the constructor.
     */
    public CompositeDisposable requester = new CompositeDisposable();
    public CustomerApi apiService;
    public final void loadFavorites() {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", App.getInstance().prefs.getCustomerId());
        object.addProperty("token", App.getInstance().prefs.getToken());
        requester.add("favorite_list_req", apiService.getFavPlaceList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((GenericResponse) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fragment reference is checked for null here before its loading state
                        // is hidden.
                        if (view != null)
                            view.hideLoadingState();
                    }

                    public void handleResponse(GenericResponse response) {
                        // If the data has no "result" array, nothing is added and the adapter is
                        // not refreshed.
                        JsonArray drivers = response.getData().getAsJsonArray("result");
                        if (drivers != null) {
                            ArrayList<FavoritePlace> driverInfos = JsonHelper.parseDriverList(drivers.toString());

                            // An empty list makes the adapter show its empty message. The loop
                            // below then adds nothing, and the adapter is still refreshed.
                            if (driverInfos.isEmpty()) {
                                adapter.showEmptyMessage();
                            }
                            for (int i = 0; i < driverInfos.size(); i++) {
                                FavoritePlace info = driverInfos.get(i);
                                ir.lorrilix.passenger.utils.FavoritePlace favoriteItem = null;
                                try {
                                    // Location element 1 is passed before element 0. If
                                    // construction throws JsonParseException, the trace is
                                    // printed, the loop goes on, and favoriteItem is passed to
                                    // addFavoritePlace with its initial null.
                                    favoriteItem = new ir.lorrilix.passenger.utils.FavoritePlace(info.getPlaceName(), info.getLocation().get(1),
                                            info.getLocation().get(0), info.getId(), info.getFavPlaceName());
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                                adapter.addFavoritePlace(favoriteItem);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));


    }

}
