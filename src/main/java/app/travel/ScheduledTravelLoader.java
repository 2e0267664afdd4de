/*
 * Fetches one page of the customer's scheduled trips and appends them to a list adapter. The
 * constructor keeps the fragment, adapter and paging strings, takes the API service from the
 * fragment's session and sends the request straight away. The body holds the page, the page size,
 * credentials from the fragment's user data and a scheduled flag set to true. Results are filtered
 * again on the client, so only items whose schedule is enabled reach the adapter.
 */
package app.travel;

import android.content.Context;

import com.google.gson.JsonObject;

import api.CustomerApi;
import app.adapters.ScheduledTravelAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.travel.ui.ReservedTravelsFragment;
import ir.lorrilix.passenger.models.TravelResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.ResponseObserver;

import java.util.ArrayList;

public class ScheduledTravelLoader {
    public ReservedTravelsFragment view;
    public ScheduledTravelAdapter adapter;
    /**
     * The paging values are kept as strings and sent as string properties, which is why onError
     * compares page with "1" using equals.
     */
    public String perPage;
    public String page;

    public CompositeDisposable requester = new CompositeDisposable();
    public CustomerApi apiService;

    public ScheduledTravelLoader(ReservedTravelsFragment reservedTravelsFragment, ScheduledTravelAdapter adapter, String perPage, String page, Context context) {
        view = reservedTravelsFragment;
        this.adapter = adapter;
        this.perPage = perPage;
        this.page = page;
        apiService = view.session;
        loadScheduledTravels();
    }


    public final void loadScheduledTravels() {
        JsonObject object = new JsonObject();
        object.addProperty("page", page);
        object.addProperty("per_page", perPage);
        object.addProperty("customer_id", view.userData.getCustomerId());
        object.addProperty("token", view.userData.getToken());
        object.addProperty("scheduled", true);
        requester.add("scheduled_travel_list_req", apiService.getTravelsScheduledList(object)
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
                            // Only a failure on the first page switches the fragment to its error
                            // state. A failed later page leaves the fragment as it is, and any
                            // exception raised while showing the error state is caught and
                            // dropped.
                            if (page.equals("1")) {
                                view.showErrorState();
                            }
                        } catch (Exception e1) {
                        }
                    }


                    public void handleResponse(TravelResponse response) {
                        ArrayList<TravelResponse.TravelItem> results = response.data.getTravels();
                        // An empty page tells the adapter that the list has ended; for example,
                        // page "3" returning zero travels calls onListEnd. notifyDataSetChanged
                        // still runs after the loop adds nothing.
                        if (results.size() == 0) {
                            adapter.onListEnd();
                        }
                        for (TravelResponse.TravelItem item : results
                                ) {
                            // only travels with an enabled schedule are listed
                            if (item.getSchedule().isScheduled()) {
                                adapter.addTravel(item);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));


    }

}
