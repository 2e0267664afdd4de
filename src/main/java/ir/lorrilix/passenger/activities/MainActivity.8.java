package ir.lorrilix.passenger.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import io.sentry.Sentry;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.LocationRequest;
import ir.lorrilix.passenger.utils.ApiResponse;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.ErrorLogger;
import ir.lorrilix.passenger.utils.JsonHelper;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import app.adapters.FavoriteAdapter;

import ir.lorrilix.passenger.utils.AppUtils;
import helpers.LoadingDialog;
import app.dialog.SearchDialog;
import preferences.AppPreferences;
import app.api.request.TravelRequests;
import events.EventHub;
import events.OnEvent;

import org.greenrobot.eventbus.ThreadMode;

import monitor.ConnectivityMonitor;
import callbacks.MapListener;
import callbacks.RecipientListener;

import app.resources.StringResourceIds;

public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.EventListener, IPushSubscriptionObserver, ConnectivityMonitor.StateListener, ConnectivityMonitor.UpdateListener, MapListener, RecipientListener {

    // Core components
    public AppPreferences tripState;
    public TravelRequests apiClient;
    public App app;
    public boolean isOnline = false;
    public LoadingDialog dialogHelper;
    public SearchDialog activeTravel;
    public String destinationTitle;

    public FavoriteAdapter adapter;

    public RecyclerView suggestionList;

    public volatile Set activeSocketEvents = new HashSet<>();

    public String confirmedTravelId;

    public ItemQueue hurryUpFragment;

    public ConstraintLayout bottomSheetLayout;
    public RadialProgressView progressView;
    public FrameLayout contentFrame;
    public FrameLayout destinationPanel;
    public FrameLayout containerFrame;
    public RelativeLayout actionBar;
    public CustomButton chooseLocationButton;
    public Animation animation;
    public MutableLiveData commentLiveData;

    // 0: picking the origin, 1: picking the destination
    public int mapMode = 0;

    /**
     * Remembers the last successful callback message so a repeat can be dropped. It is cleared
     * before each add, so it never holds more than one entry.
     */
    public class ItemQueue {
        public LinkedList items = new LinkedList<>();

        public static LinkedList getItems(ItemQueue itemQueue) {
            return itemQueue.items;
        }

        public void clear() {
            items.clear();
        }

        public void add(Object item) {
            items.addLast(item);
        }

        public boolean hasItems() {
            return !items.isEmpty();
        }

        public int size() {
            return items.size();
        }
    }

    /**
     * Skips dismissing while the activity is finishing, and swallows any error, so a late dismiss
     * cannot crash a closing screen.
     */
    public void dismissLoadingDialog() {
        try {
            if (!isFinishing() && dialogHelper != null) {
                if (dialogHelper.isShowing())
                    dialogHelper.dismiss();
            }
        } catch (Exception ignored) {
        }
    }


    // Async & delay

    public CustomButton confirmButton;
    public Handler handlerQ;
    public Runnable delayedRunnableQ;

    public BoldTextView etaText, originText, destinationText, labelText;

    /**
     * Opens the travel detail only while a travel id is stored and that travel is not yet in
     * "travel_started".
     */
    public final void onRequestClicked(View view) {
        if (tripState.getTravelId() != null) {
            if (!tripState.getTravelState().equalsIgnoreCase("travel_started"))
                openTravelDetail(tripState.getTravelId());
        }
    }



    /**
     * The handler and runnable are created once and reused. Every call still posts another run
     * 3000 ms later, so two calls within that window run syncPushSubscription twice.
     */
    public void scheduleRefresh() {
        try {
            if (handlerQ == null) {
                handlerQ = new Handler(Looper.getMainLooper());
            }

            if (delayedRunnableQ == null) {
                delayedRunnableQ = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            syncPushSubscription();
                        } catch (Exception ignored) {
                        }
                    }
                };
            }

            if (handlerQ != null && delayedRunnableQ != null) {
                handlerQ.postDelayed(delayedRunnableQ, 3000);
            }
        } catch (Exception ignored) {
        }
    }



    /**
     * Runs on a background thread (ASYNC). Screen work here goes through bus events or
     * LiveData.postValue rather than touching views directly.
     */
    @OnEvent(threadMode = ThreadMode.ASYNC)
    public void onAsyncEvents(ApiResponse response) {
        switch (response.type) {

            case "Loading_fragment_update_state":

                    // When offline, the status is pushed to the UI and no travel state is loaded.
                    if (App.getInstance().getHelper().isConnected()) {

                        if (activeSocketEvents.contains(3)) {

                            if (!activeSocketEvents.contains(2)) {

                                loadTravelState();

                            } else EventHub.getDefault().post(new BusEvent("dismiss_apploading_on_socket_connected"));

                        } else {

                            pollNewMessages();

                            if (!activeSocketEvents.contains(2))
                                loadTravelState();
                        }
                    } else
                        updateStatusOnUi(false, true);

                break;

            case "call_back_function":

                // Callbacks are handled only while both 0 and 1 are in activeSocketEvents.
                // Otherwise the whole response is ignored.
                if (activeSocketEvents.contains(0) &&
                        activeSocketEvents.contains(1))
                    try {

                        // Only successful responses take part in the duplicate check. Failed ones
                        // always fall through to the switch below.
                        if (response.success) {

                            if (hurryUpFragment.hasItems() && hurryUpFragment.size() != 0) {

                                // skip a callback that was already handled
                                if (ItemQueue.getItems(hurryUpFragment).contains(response.message))
                                    return;
                                else {

                                    // Clear, then add, so only the newest message is kept for the
                                    // next comparison.
                                    ItemQueue.getItems(hurryUpFragment).clear();

                                    hurryUpFragment.add(response.message);
                                }

                            } else hurryUpFragment.add(response.message);
                        }

                        EventHub.getDefault().post(new BusEvent("inTravelPrimaryOperation"));

                        try {

                            switch (response.message) {

                                case "customer_confirmed":
                                case "searching":
                                case "customer_waiting":
                                case "taxi_refused":
                                    parseTravelInfo(response.data, response.extras);
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    confirmCustomer();
                                    break;

                                case "taxi_founded":
                                    parseTravelInfo(response.data, response.extras);
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    confirmedTravelId = tripState.getTravelId();
                                    EventHub.getDefault().post(new BusEvent("taxi_founded"));
                                    break;

                                case "taxi_confirmed":
                                    // Guards against a late confirmation rolling the stored status
                                    // back once the travel has started or finished.
                                    if (!Arrays.asList(new String[]{"travel_started", "finished", "finish_commented"})
                                            .contains(tripState.getStatus())) {
                                        tripState.setStatus(response.message);
                                        tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                        // parseTravelInfo runs only after status and travel id are
                                        // stored, and its result is carried by the event.
                                        EventHub.getDefault().post(new BusEvent("taxi_confirmed", parseTravelInfo(response.data, response.extras)));
                                    }
                                    break;

                                case "travel_started":
                                    // A late start message must not overwrite a finished travel.
                                    if (!Arrays.asList(new String[]{"finished", "finish_commented"})
                                            .contains(tripState.getStatus())) {
                                        tripState.setStatus(response.message);
                                        tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                        EventHub.getDefault().post(new BusEvent("travel_started", parseTravelInfo(response.data, response.extras)));
                                    }
                                    break;

                                case "finish_commented":
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    onFinishCommented();
                                    break;

                                case "finished":
                                    // Acts only while a travel is known. A "finished" arriving
                                    // with no stored travel id is ignored.
                                    if (tripState.getTravelId() != null) {
                                        tripState.setStatus(response.message);
                                        tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                        applyProfile(response.extras);
                                        // postValue is used because this method runs off the main
                                        // thread.
                                        if (commentLiveData != null)
                                            commentLiveData.postValue("show_comment_view");
                                    }
                                    break;

                                case "put_off_searching":
                                    parseTravelInfo(response.data, response.extras);
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    emitPutOffTravel();
                                    break;

                                case "taxi_canceled":
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    cancelTaxiTravel();
                                    break;

                                case "support_canceled":
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    requestOfflineTaxi();
                                    break;

                                case "taxi_not_found":
                                    // The id is parsed once and used both for storage and for
                                    // onTaxiNotFound.
                                    String travelId = JsonHelper.getJsonString(response.data.toString(), "_id");
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(travelId);
                                    // Travel info is parsed and shown only if the bottom sheet is
                                    // visible. Otherwise the selection flow is reset.
                                    if (bottomSheetLayout != null && bottomSheetLayout.getVisibility() == View.VISIBLE) {
                                        parseTravelInfo(response.data, response.extras);
                                        onTaxiNotFound(travelId);
                                    } else {
                                        postClearChooseLevel(true);
                                    }
                                    break;

                                case "customer_canceled":
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    // Cancellation operations are posted only when no SearchDialog
                                    // is active.
                                    if (activeTravel == null) {
                                        EventHub.getDefault().post(new BusEvent("customer_canceled_operations"));
                                    }
                                    break;

                                default:
                                    // Any unrecognised message resets the selection flow.
                                    postClearChooseLevel(true);
                            }

                        } catch (Exception e) {
                            // A failure in one status branch is logged here, so the finally block
                            // still posts the loading state.
                            ErrorLogger.log(MainActivity.class.getSimpleName(), "call_back_functionSwitch", e);
                            Sentry.captureException(e, "call_back_functionSwitch");

                        } finally {
                            // Posted after every handled callback, whether the switch succeeded or
                            // threw.
                            EventHub.getDefault().post(new BusEvent("add_loading_state", 2));
                        }
                    } catch (Exception e) {
                        Sentry.captureException(e, "call_backWhole");
                        ErrorLogger.log(MainActivity.class.getSimpleName(), "call_backWhole", e);
                    }
                break;

        }
    }



    public boolean cancelAllowed;

    public boolean gpsEnabled = false;

    @Override
    public void onCameraIdle() {
        try {
            // In mapMode 2 the pending "get_Around_taxies" request is kept and the action bar is
            // left as is.
            if (mapMode != 2 && apiClient != null) {
                getRideRequester().cancelRequest("get_Around_taxies");
            }

            if (mapMode != 2 && actionBar != null && tripState.getTravelId() == null) {
                actionBar.setVisibility(View.VISIBLE);
            }

            // One-shot flag: when set, this idle event skips the label and address refresh below
            // and clears the flag. The taxi and destination update after this block still runs.
            if (gpsEnabled) {
                gpsEnabled = false;
            } else {

                // Labels and address lookups change only while no travel is stored.
                if (tripState.getTravelId() == null) {
                    if (mapMode == 0) {
                        chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectOrigin));
                        if (contentFrame != null) contentFrame.setVisibility(View.VISIBLE);
                        if (destinationPanel != null) destinationPanel.setVisibility(View.GONE);
                        if (suggestionList != null) suggestionList.setVisibility(View.GONE);

                        if (originText != null)
                            originText.setText(AppUtils.getString(StringResourceIds.searching_source_txt));

                        // In mode 0, the progress view replaces the ETA text until the lookup and
                        // nearby-taxi requests answer.
                        if (isMapReady() && getCurrentLocation() != null) {
                            apiClient.getCenterMarkerAddress(0, String.valueOf(getCurrentLocation().a), String.valueOf(getCurrentLocation().b));
                            progressView.setVisibility(View.VISIBLE);
                            etaText.setVisibility(View.GONE);
                            apiClient.getAroundTaxies(new LocationRequest.Builder()
                                    .setLat(String.valueOf(getCurrentLocation().a))
                                    .setLan(String.valueOf(getCurrentLocation().b))
                                    .build());

                        }

                    } else if (mapMode == 1) {
                        chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectDestination));
                        if (contentFrame != null) contentFrame.setVisibility(View.GONE);
                        if (destinationPanel != null) destinationPanel.setVisibility(View.VISIBLE);

                        // Refreshes the services list each time the camera settles in destination
                        // mode.
                        setupServicesList();

                        if (destinationPanel != null && destinationText != null) {
                            destinationText.setText(AppUtils.getString(StringResourceIds.searching_destination_txt));
                        }

                        if (isMapReady() && getCurrentLocation() != null) {
                            apiClient.getCenterMarkerAddress(1, String.valueOf(getCurrentLocation().a), String.valueOf(getCurrentLocation().b));
                        }
                    }
                }

            }

                // Runs on every idle, regardless of gpsEnabled, so nearby taxis and the
                // destination always follow the map centre.
                if (tripState.getTravelId() == null) {
                    if (mapMode == 0) {

                        if (isMapReady() && getCurrentLocation() != null) {
                            getRideRequester().getAroundTaxies(
                                    new LocationRequest.Builder()
                                            .setLat(String.valueOf(getCurrentLocation().a))
                                            .setLan(String.valueOf(getCurrentLocation().b))
                                            .build());
                        }

                    } else if (mapMode == 1) {

                        if (isMapReady()) {
                            // The old destination is removed first. If reading the location then
                            // throws, no stale destination is left in locationParams.
                            locationParams.remove("destination_lat");
                            locationParams.remove("destination_lan");

                            // The customer id and token are re-put each time, so the parameters
                            // carry the current credentials alongside the new destination.
                            locationParams.put("customer_id", tripState.getCustomerId());
                            locationParams.put("token", tripState.getToken());
                            locationParams.put("destination_lat", String.valueOf(getCurrentLocation().a));
                            locationParams.put("destination_lan", String.valueOf(getCurrentLocation().b));
                        }

                    }

                }


        } catch (Exception ignored) { }
    }


}
