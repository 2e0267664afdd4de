/*
 * Loads one page of the customer's trip history and appends it to a list adapter with readable
 * state labels. The constructor keeps the fragment, adapter and paging numbers, takes the API
 * service from the fragment's callHandler and fires the request immediately. Credentials come from
 * the fragment's travelRepository. On success each trip's state code is replaced with a localized
 * string before the trip is added, and the adapter is refreshed once after the loop. If the first
 * page fails, the fragment shows its retry view.
 */
package app.travel;

import android.content.Context;

import com.google.gson.JsonObject;

import api.CustomerApi;
import app.adapters.TravelListAdapter;
import ir.lorrilix.passenger.utils.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.resources.StringResourceIds;
import io.reactivex.schedulers.Schedulers;
import app.travel.ui.TravelHistoryFragment;
import ir.lorrilix.passenger.models.TravelResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.ResponseObserver;

import java.util.ArrayList;

public class TravelListLoader {
    public TravelHistoryFragment view;
    public TravelListAdapter adapter;
    public int page;
    public int perPage;
    public CompositeDisposable requester = new CompositeDisposable();
    public CustomerApi apiService;
    public TravelListLoader(TravelHistoryFragment travelHistoryFragment, TravelListAdapter travelListAdapter, int perPage, int page, Context context) {
        view = travelHistoryFragment;
        this.adapter = travelListAdapter;
        this.perPage = perPage;
        this.page = page;
        // This is set before loadTravels is called, because loadTravels calls through apiService.
        apiService = view.callHandler;
        loadTravels();
    }

    public final void loadTravels() {
        JsonObject object = new JsonObject();
        // page and perPage go out as numbers here, whereas the scheduled-travel request sends them
        // as strings.
        object.addProperty("page", page);
        object.addProperty("per_page", perPage);
        object.addProperty("customer_id", view.travelRepository.getCustomerId());
        object.addProperty("token", view.travelRepository.getToken());
        requester.add("travel_list_req", apiService.getTravelsList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((TravelResponse) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // A failure on page 1 shows the retry view. Failures on later pages
                            // leave the list as it is, and an exception from showRetryView is
                            // caught and dropped.
                            if (page == 1) {
                                view.showRetryView();
                            }
                        } catch (Exception e1) {
                        }
                    }


                    public void handleResponse(TravelResponse response) {
                        // The travels are read from the response's result field, whereas the
                        // scheduled-travel loader reads them from data.
                        ArrayList<TravelResponse.TravelItem> result = response.result.getTravels();
                        // Zero items makes the adapter update its empty state. The loop then adds
                        // nothing, and the refresh below still runs.
                        if (result.size() == 0) {
                            adapter.updateEmptyState();
                        }
                        for (TravelResponse.TravelItem item : result
                                ) {
                            // replace the state code with its display text
                            switch (item.getState()) {
                                // The switch has no default, so any code not listed keeps its raw
                                // value; a state of "xyz", for example, is added unchanged. A null
                                // state would throw, because a switch on a String reference
                                // dereferences it.
                                case "taxi_canceled":
                                    item.setState(AppUtils.getString(StringResourceIds.driverCanceled1));
                                    break;
                                case "customer_canceled":
                                    item.setState(AppUtils.getString(StringResourceIds.customerCanceled));
                                    break;
                                case "support_canceled":
                                    item.setState(AppUtils.getString(StringResourceIds.supportCanceled));
                                    break;
                                case "travel_started":
                                    item.setState(AppUtils.getString(StringResourceIds.travelStarted));
                                    break;
                                case "taxi_not_found":
                                    item.setState(AppUtils.getString(StringResourceIds.UnSuccessfulTravel));
                                    break;
                                // Both "finished" and "finish_commented" map to the same
                                // successful-travel label, so the list does not tell them apart.
                                case "finished":
                                    item.setState(AppUtils.getString(StringResourceIds.SuccessfulTravel));
                                    break;
                                case "finish_commented":
                                    item.setState(AppUtils.getString(StringResourceIds.SuccessfulTravel));
                                    break;
                                case "taxi_confirmed":
                                    item.setState(AppUtils.getString(StringResourceIds.serviceOnyourWay3));
                                    break;
                            }
                            // Every item is added whatever its state, after any relabelling above.
                            adapter.addItem(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }
}
