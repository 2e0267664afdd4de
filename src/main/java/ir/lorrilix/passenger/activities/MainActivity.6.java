package ir.lorrilix.passenger.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import app.adapters.FavoriteAdapter;
import app.adapters.ServiceTypeAdapter;
import app.api.request.TravelRequests;
import app.bus.EventDispatcher;
import callbacks.AckCallback;
import app.databinding.MainActivityBinding;
import app.databinding.RequestTravelPopupBinding;
import app.dialog.PeykDetailsDialog;
import app.dialog.RecipientDialog;
import app.dialog.ReserveSheet;
import app.dialog.SearchDialog;
import app.fragments.HurryUpFragment;
import monitor.ConnectivityMonitor;
import app.listeners.RecipientListener;
import app.listeners.RideEventListener;
import map.MapOverlay;
import app.map.MapPoint;
import preferences.AppPreferences;
import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.AppUtils;
import ui.views.NoConnectionView;
import api.ResultListener;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.models.FinalizeTravelRequest;
import ir.lorrilix.passenger.models.LocationRequest2;
import ir.lorrilix.passenger.models.SelectionState;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.utils.AlertHelper;
import ir.lorrilix.passenger.utils.ApiResponse;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.utils.SpacingItemDecoration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class MainActivity extends BaseMapActivity
        implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.PickupListener, IPushSubscriptionObserver, ConnectivityMonitor.CallbackListener, ConnectivityMonitor.CameraListener, RideEventListener, RecipientListener {

    public Handler handler;
    public FavoriteAdapter adapter;
    public AppPreferences sessionManager;
    public Runnable delayedRunnableT;
    public ServiceTypeAdapter serviceTypeAdapter;
    public TravelRequests apiClient;
    public MainActivityBinding binding;
    public TextView priceText;
    public HurryUpFragment bottomSheet2;
    public TextView discountCodeButton;
    public ConstraintLayout contentLayout;
    public NoConnectionView mapManager;
    public PeykDetailsDialog mapController2;
    public int baseCost;
    public RecipientDialog fareDialog;
    public ConstraintLayout overlayLayout;
    public AlertHelper alertHelper;
    public AppCompatImageView iconView;
    public SearchDialog activeTravel;
    public ActivityState activityState;
    public Animation animation;
    public BoldTextView titleText;
    public RecyclerView suggestionList;
    public BoldTextView fareLabelText;
    public FrameLayout frameContainer;
    public Handler handlerT;
    public BoldTextView subtitleText;
    public Handler uiHandler;
    public CustomButton actionButton;
    public LoadingDialog mapHelper;
    public volatile Set activeSocketEvents = new HashSet<>();
    public ArrayList favoriteList = null;
    public String currentPlaceName = "";
    public SelectionState discountInfo = new SelectionState();
    public volatile int discountValue = 0;
    public int busyServiceCount = 0;
    public int mapMode = 0;
    public int cameraCenterState = 0;
    public int[] timeOptions = {5, 10, 15, 20, 25, 30, 45, 60, 90, 120, 150, 180, 210, 240};
    public boolean isScheduled = false;
    public boolean cameraLocked = false;
    public boolean popupShown = false;
    public boolean refreshPending = false;
    public final String baseUrl;
    public String sourceAddress;
    public String destinationAddress;
    public String travelId;
    public String serviceId;
    public String appliedDiscountCode;
    public String comment;
    public ArrayList pendingSteps;
    public List waypoints;
    public ServiceCategory priceInfo;
    public HashMap cache;
    public boolean listenersAttached;

    /**
     * Applies the selected city, asking for confirmation when the city changes and the preference requires it.
     */
    public void onCitySelected(CityInfo city) {
        boolean confirmRequired = sessionManager.isCityConfirmRequired();
        // With no stored city, the new one is applied and updateCitySelection gets true. The
        // confirmation preference is handed to selectCity instead of showing a dialog.
        if (TextUtils.isEmpty(sessionManager.getCityId())) {
            // Index 1 of the city coordinates is passed before index 0. Keep this order in every
            // selectCity call here.
            selectCity(city.getId(), city.getName(), (Double) city.getCoordinates().get(1), (Double) city.getCoordinates().get(0), confirmRequired);
            updateCitySelection(city, true);
        } else if (sessionManager.getCityId().equalsIgnoreCase(city.getId())) {
            selectCity(city.getId(), city.getName(), (Double) city.getCoordinates().get(1), (Double) city.getCoordinates().get(0), false);
            updateCitySelection(city, false);
        } else {
            // The selection is marked before any dialog appears. If alertHelper is null, a
            // different city is only marked and never applied.
            updateCitySelection(city, false);
            AlertHelper helper = alertHelper;
            if (helper != null) {
                if (confirmRequired) {
                    helper.showCityChangeDialog(city.getName(), new ResultListener() {
                        @Override
                        public void logEvent(Object... args) {
                            MainActivity.applyCitySelection(MainActivity.this, city.getId(), city.getName(), (Double) city.getCoordinates().get(1),
                                    (Double) city.getCoordinates().get(0), confirmRequired);
                        }

                        // Declining the dialog leaves the current city unchanged.
                        @Override
                        public void logError(String error) {
                        }
                    });
                } else {
                    selectCity(city.getId(), city.getName(), (Double) city.getCoordinates().get(1), (Double) city.getCoordinates().get(0), confirmRequired);
                }
            }
        }
    }

    public final void onLocationFailure(Exception e) {
        scheduleAutoRefresh();
    }

    public void removeTaxiFindLayout() {
        // Removal of taxi_find_lay only happens when address_popups is present in the main layout.
        if (binding.mainLayout.findViewById(R.id.address_popups) != null) {
            ConstraintLayout layout = binding.mainLayout;
            layout.removeView(layout.findViewById(R.id.taxi_find_lay));
        }
    }

    /**
     * Polls the travel status every 5 seconds until a taxi is found.
     */
    public synchronized void startStatusPolling() {
        try {
            if (handlerT == null) handlerT = new Handler(Looper.getMainLooper());
            // The runnable is built once and reused, so cancelHandlerT and the self-repost always
            // refer to the same instance.
            if (delayedRunnableT == null) {
                delayedRunnableT = new Runnable() {
                    @Override
                    public void run() {
                        // An exception thrown before the repost below is swallowed and ends the
                        // polling chain, because the runnable is not posted again.
                        try {
                            // The loop continues only while a travel exists and its status is not
                            // "taxi_founded". Any other state, including a missing travel, stops
                            // it through cancelHandlerT.
                            if (sessionManager.getTravel() != null && sessionManager.getTravelStatus() != null && !sessionManager.getTravelStatus().toString().equalsIgnoreCase("taxi_founded")) {
                                apiClient.updateTravelInfo(false);
                                if (getTripHandler(MainActivity.this) != null)
                                    getTripHandler(MainActivity.this).postDelayed(this, 5000);
                            } else {
                                cancelHandlerT();
                            }

                        } catch (Exception e) {
                        }
                    }
                };
            }


            if (handlerT != null && delayedRunnableT != null) {
                handlerT.postDelayed(delayedRunnableT, 5000L);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCallbackEvent(String callbackId, JSONObject data, JSONObject ackData, boolean success) {
        // Events are forwarded only when both 0 and 1 are present in activeSocketEvents.
        if (this.activeSocketEvents.contains(0)) {
            if (this.activeSocketEvents.contains(1)) EventDispatcher.getInstance().post(new ApiResponse("call_back_function", callbackId, data, ackData, success));
        }
    }

    // ==========================================================
// ✅ Request flow guards
// ==========================================================

    /**
     * Validates the request state and proceeds with the travel request.
     */
    public final void validateAndProceed() {
        // Disable "Request Travel" button immediately
        binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(false);

        // -----------------------------
        // 1️⃣ Internet connection check
        // -----------------------------
        if (!App.getInstance().getHelper().isOnline()) {
            // Every early return re-enables the button, which was disabled at the start to block
            // repeated taps while checks run.
            binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(true); // Re-enable button
            showToast(AppUtils.getString(R.string.err_internet_no_connection));
            return;
        }

        // -----------------------------
        // 2️⃣ Check if location is out of service area
        // -----------------------------
        if (fareLabelText != null && fareLabelText.getText().toString().contains(AppUtils.getString(R.string.outOfArea))) {
            binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.notSelectOutOfArea));
            return;
        }

        // -----------------------------
        // 3️⃣ Check if fare calculation is valid
        // -----------------------------
        if (binding.contentFrame.contentPopup.requestTravelPopupCostTxt.getText().toString().equals(AppUtils.getString(R.string.calculatCost)) || baseCost == 0) {
            binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.calculatCost));
            return;
        }

        // -----------------------------
        // 4️⃣ Check if destination is reselected
        // -----------------------------
        if (binding.contentFrame.contentPopup.requestTravelPopupCostTxt.getText().toString().equals(AppUtils.getString(R.string.reselectDestination))) {
            binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.reselectDestination));
            return;
        }

        // -----------------------------
        // 5️⃣ Handle scheduled requests
        // -----------------------------
        if (isScheduled) {
            onConfirmRequest();
            return;
        }

        // -----------------------------
        // 6️⃣ Wait if services are still being fetched
        // -----------------------------
        if (pendingSteps.size() == 0) {
            binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.loadingServices));
            return;
        }

        // -----------------------------
        // 7️⃣ Services available
        // -----------------------------
        if (isScheduled || busyServiceCount != 0) {
            if (isScheduledRequestReady()) {
                onConfirmRequest();
            } else {
                binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(true);
                // When the scheduled request is not ready, both buttons are re-enabled so the user
                // can choose again.
                binding.contentFrame.hurryUpButton.setEnabled(true);
            }
        } else {
            // If services are busy and not scheduled
            binding.contentFrame.contentPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.servicesbusy));
        }
    }

    /**
     * Dismiss and delete dialog.
     */
    public final void dismissDialog() {
        if (activeTravel != null) {
            if (activeTravel.isShowing()) {
                activeTravel.dismiss();
            }
            // The reference is dropped even if the dialog was not showing.
            activeTravel = null;
        }
    }

    public final void requestPrice(boolean isManualRequest, TravelRequest selectedOption, int hurry_value, String hurry_status, int hurrySelectedValue) {
        if (!isManualRequest) showLoadingDialog();

        // The loading dialog above is already shown when this returns.
        if (getRideRequester() == null) return;
        // Call API to calculate fare
        getRideRequester().getTaxiCache().calculatePrice(new FinalizeTravelRequest(selectedOption.getSecondDestinationLat(), selectedOption.getSecondDestinationLng(), hurry_status, hurry_value, selectedOption.getExtraValue(), selectedOption.getOptions(), hurrySelectedValue), new AckCallback() {
            @Override
            public void onError() {
                try {
                    runOnUiThread(this::hideHurryUpOnError);
                    EventDispatcher.getInstance().post(new BusEvent("dismiss_loading", getNetworkHelper(MainActivity.this)));
                    showToast(AppUtils.getString(R.string.err_internet_no_connection));
                } catch (Exception ignored) {
                }
            }

            @Override
            public void call(Object... args) {
                EventDispatcher.getInstance().post(new BusEvent("dismiss_loading", getNetworkHelper(MainActivity.this)));

                // The callback may arrive off the main thread, so view updates go through
                // runOnUiThread.
                runOnUiThread(() -> {
                    handleResponse(args, hurry_status, hurry_value, selectedOption, isManualRequest, hurrySelectedValue);
                });
            }

            public final void hideHurryUpOnFailure() {
                if (getSupportFragmentManager().findFragmentByTag("hurryUp") != null && getLocationModel(MainActivity.this) != null && getLocationModel(MainActivity.this).getDialog() != null && getLocationModel(MainActivity.this).getDialog().isShowing() && !getLocationModel(MainActivity.this).isRemoving())
                    getLocationModel(MainActivity.this).onPriceError();
            }

            public final void handleResponse(Object[] args, String hurry_status, int hurry_value, TravelRequest selectedOption, boolean isManualRequest, int hurrySelectedValue) {
                // args[0] is the success flag of the price call. Everything below depends on it
                // being a Boolean.
                if ((Boolean) args[0]) {
                    // On success the hurry values become the applied discount, so later screens
                    // read them from appliedDiscountCode and discountValue.
                    appliedDiscountCode = hurry_status;
                    discountValue = hurry_value;

                    setFavoriteList(MainActivity.this, selectedOption.getOptions());

                    baseCost = selectedOption.getExtraValue();

                    comment = String.valueOf(selectedOption.getExtraValue());

                    secondDestinationName = selectedOption.getSecondPlaceName();
                    secondDestinationLat = selectedOption.getSecondDestinationLat();
                    secondDestinationLng = selectedOption.getSecondDestinationLng();
                    // A latitude of exactly 0.0 means there is no second destination. The marker
                    // is cleared and no route point is added.
                    if (secondDestinationLat != 0.0)
                        updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                    else updateSecondDestination(false, 0D, 0D);

                    final int height = getMapPaddingHeight();
                    int popUpSize = 160;
                    // The popup height is 160 while a travel exists and 257 dp converted to pixels
                    // otherwise, so the route is fitted above the taller popup when no travel
                    // exists.
                    if (sessionManager.getTravel() == null) popUpSize = AppUtils.dpToPx(257);
                    // The location keys are spelled "source_lan" and "destination_lan", and the
                    // values must be numeric strings for parseDouble.
                    MapPoint srcPos = new MapPoint(Double.parseDouble((String) locationParams.get("source_lat")), Double.parseDouble((String) locationParams.get("source_lan")));
                    MapPoint dstPos = new MapPoint(Double.parseDouble((String) locationParams.get("destination_lat")), Double.parseDouble((String) locationParams.get("destination_lan")));
                    MapPoint secondDst = null;
                    if (secondDestinationLat != 0.0) secondDst = new MapPoint(secondDestinationLat, secondDestinationLng);
                    showRoute(height, popUpSize, srcPos, dstPos, secondDst);

                    if (priceText != null) {
                        if (hurry_value != 0) {
                            // The shown price is the base cost minus the hurry value. For example,
                            // 50000 - 5000 displays 45000.
                            priceText.setText(AppUtils.formatNumber(Integer.valueOf(baseCost - hurry_value)));
                        } else {
                            priceText.setText(AppUtils.formatNumber(comment));
                        }
                    }

                    if (isManualRequest) {
                        getServiceInfo(MainActivity.this).setActive(true);
                        getServiceInfo(MainActivity.this).setSelectedValue(hurrySelectedValue);
                        updateFareDisplay();
                        // The hurry-up sheet is notified only while its fragment is attached, its
                        // dialog is showing and it is not being removed. This avoids calls into a
                        // sheet that is closing.
                        if (getSupportFragmentManager().findFragmentByTag("hurryUp")
                                != null && getLocationModel(MainActivity.this) != null
                                && getLocationModel(MainActivity.this).getDialog() != null
                                && getLocationModel(MainActivity.this).getDialog().isShowing()
                                && !getLocationModel(MainActivity.this).isRemoving()) {
                            getLocationModel(MainActivity.this).onPriceApplied();
                        }
                    }

                } else {
                    runOnUiThread(this::hideHurryUpOnFailure);
                    EventDispatcher.getInstance().post(new BusEvent("dismiss_loading", getNetworkHelper(MainActivity.this)));
                    showToast(AppUtils.getString(R.string.err_server));
                }
            }

            public final void hideHurryUpOnError() {
                if (getSupportFragmentManager().findFragmentByTag("hurryUp") != null && getLocationModel(MainActivity.this) != null && getLocationModel(MainActivity.this).getDialog() != null && getLocationModel(MainActivity.this).getDialog().isShowing() && !getLocationModel(MainActivity.this).isRemoving())
                    getLocationModel(MainActivity.this).onPriceError();
            }
        });

    }

    public void postClearChooseLevel(boolean clear) {
        EventDispatcher.getInstance().post(new BusEvent("clear_choose_level", clear));
    }

    /**
     * Handles the result of the last-known location request.
     */
    public final void onLocationResult2(Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            try {
                Location location = (Location) task.getResult();
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                // The customer position is stored before any map work, so it is updated even when
                // the map is not ready.
                customerLat = lat;
                customerLng = lng;
                MapPoint point = new MapPoint(lat, lng);
                // Move camera to current location
                if (cameraCenterState == 0 && isMapReady()) {
                    centerMapOn(point, 19);
                    cameraCenterState = 1;
                }
                // Fetch nearby taxis when there is no active travel
                if (mapMode == 0 && sessionManager != null && sessionManager.getTravel() == null && isMapReady()) {
                    if (getCurrentLocation() != null) {
                        apiClient.getAroundTaxies(new LocationRequest2.Builder().setLat(String.valueOf(getCurrentLocation().lat)).setLan(String.valueOf(getCurrentLocation().lng)).build());
                    }
                    scheduleAutoRefresh();
                }
                if (cameraCenterState == 0 && isMapReady()) {
                    centerMapOn(point, 19);
                    cameraCenterState = 1;
                    // Resolve current city
                    apiClient.getCurrentCity(customerLat, customerLng, new CurrentCityCallback(this));
                }
            } catch (Exception e) {
                // Ignore
            }
        } else {
            // A failed task or a null location still schedules a refresh, so updates keep running.
            scheduleAutoRefresh();
        }
    }

    public final void removeOverlayView() {
        try {
            if (mapManager != null && mapManager.getParent() != null) {
                ((ViewGroup) mapManager.getParent()).removeView(mapManager);
            }
            // The reference is dropped even when the view had no parent.
            mapManager = null;
        } catch (Exception ignored) {
        }
    }

    public void postWalletUpdate(int wallet) {
        EventDispatcher.getInstance().post(new BusEvent("update_ui_with_wallet", wallet));
    }

    @Override
    public void onPickupVisible() {
        // The address popup appears only when no travel is active.
        if (sessionManager.getTravel() == null)
            showAddressPopup(new ResultListener() {
                @Override
                public void logEvent(Object... args) {
                    View view = binding.rideForFriendContainer;
                    // The ride-for-friend container is shown only while App.isActive is true.
                    if (view != null && App.isActive) view.setVisibility(View.VISIBLE);
                    if (isMapReady()) startMapLoading();
                }

                @Override
                public void logError(String error) {
                }
            });
    }

    public void resetMap2() {
        clearMarkers();
        removeAllMarkers();
        // A null cache is skipped. An empty cache is left in place because the loop body never
        // runs.
        if (cache != null) {
            int len = cache.size();
            for (int i = 0; i < len; i++) {
                removeMarker((MapOverlay) cache.values().toArray()[i]);
                // The cache is cleared and dropped only after its last overlay has been removed
                // from the map.
                if (i == len - 1) {
                    cache.clear();
                    cache = null;
                }
            }
        }
        // busyServiceCount restarts at 0 on every reset.
        busyServiceCount = 0;
    }

    /**
     * Dismiss service dialog.
     */
    public final void dismissServiceDialog() {
        try {
            if (mapController2 != null) {
                // The dismiss listener is cleared first, so closing the dialog here does not
                // trigger dismissPendingDialog.
                mapController2.setOnDismissListener(null);
                if (mapController2.isShowing()) {
                    mapController2.dismiss();
                }
                mapController2 = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Show service dialog.
     */
    public void showServiceDialog() {
        mapController2 = null;
        // priceInfo must be set before this call, because its name is passed to the dialog.
        mapController2 = new PeykDetailsDialog(MainActivity.this, MainActivity.this, baseCost, true, priceInfo.getName());
        // A dismissal by the user runs dismissPendingDialog. Programmatic closing goes through
        // dismissServiceDialog, which detaches this listener first.
        mapController2.setOnDismissListener(MainActivity.this::dismissPendingDialog);
        mapController2.show();
    }

    /**
     * Passes the phone number picked from contacts to the recipient dialog.
     */
    public final void onSearchResult(ActivityResult result) {
        Intent i = result.getData();
        if (result.getResultCode() == RESULT_OK && i != null) {
            i.getStringExtra("requestCode");
            try {
                // The picked number is used only while the recipient dialog is still open, and
                // only if it is not empty.
                if (fareDialog != null && fareDialog.isShowing()) {

                    String phoneNumber = getPhoneFromContact(i);
                    if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
                        fareDialog.setFormattedPrice(phoneNumber);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Dismiss search dialog.
     */
    public final void dismissSearchDialog() {
        try {
            if (fareDialog != null) {
                // The listener is removed before dismissing, so programmatic closing runs no
                // dismiss callback.
                fareDialog.setOnDismissListener(null);
                if (fareDialog.isShowing()) {
                    fareDialog.dismiss();
                }
                fareDialog = null;
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onRideDetails(ServiceCategory data) {
        onTripDataReceived(data);
        showServiceDetails(data);
    }

    public void showScheduledSheet() {
        ReserveSheet bottomSheet = new ReserveSheet();
        bottomSheet.show(getSupportFragmentManager(), "ScheduledBottomSheet");
    }

    /**
     * Handles results returned by the shared activity launcher.
     */
    public final void handleActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK || data == null) return;
        String requestCode = data.getStringExtra("requestCode");
        if (requestCode != null) {
            switch (requestCode) {
                case "Add_Discount":
                    // With an active travel, the server recalculates the price with the code.
                    // Without one, the discount is applied locally below.
                    if (sessionManager.getTravel() != null) {
                        showLoadingDialog();
                        apiClient.getTaxiCache().calculatePrice(new FinalizeTravelRequest(secondDestinationLat, secondDestinationLng, data.getStringExtra("discount_code"), data.getIntExtra("discount_value", 0), baseCost, waypoints, discountInfo.getSelectedValue()), new DiscountCallback(this, data));

                    } else {
                        discountValue = data.getIntExtra("discount_value", 0);
                        appliedDiscountCode = data.getStringExtra("discount_code");
                        if (discountValue != 0) {
                            RequestTravelPopupBinding popup = binding.contentFrame.contentPopup;

                            // The old price is shown struck through next to the new one. For
                            // example, a base cost of 80000 with a discount of 10000 shows 80000
                            // struck and 70000 as the cost.
                            popup.requestTravelPopupDiscountTxt.setText(AppUtils.formatNumber(Integer.valueOf(baseCost)));
                            popup.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
                            // The strike-through is added to the paint flags copied from the cost
                            // text view.
                            popup.requestTravelPopupDiscountTxt.setPaintFlags(popup.requestTravelPopupCostTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            popup.requestTravelPopupCostTxt.setTextSize(28);
                            popup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(Integer.valueOf(baseCost - discountValue)));
                            popup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);

                        } else {
                            binding.contentFrame.contentPopup.requestTravelPopupCostTxt.setTextSize(28);
                            binding.contentFrame.contentPopup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(Integer.valueOf(baseCost)));

                            binding.contentFrame.contentPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
                        }
                    }


                    break;

                case "request_Second_Destination":
                    // Missing extras default to 0.0, which elsewhere means there is no second
                    // destination.
                    secondDestinationLat = data.getDoubleExtra("second_destination_lat", 0D);
                    secondDestinationLng = data.getDoubleExtra("second_destination_lan", 0D);
                    secondDestinationName = data.getStringExtra("second_destination_place_name");

                    sendRideRequest(5, true);
                    break;


                case "Options_Second_Destination":
                    String aa = data.getStringExtra("second_destination_place_name");
                    EventDispatcher.getInstance().post(new BusEvent("second_destination_detail", aa, data.getDoubleExtra("second_destination_lat", 0D), data.getDoubleExtra("second_destination_lan", 0D)));
                    break;

                case "FAVORITE_LOCATION":
                    Log.d("FavoriteLocation", "Received type: " + data.getIntExtra("type", -1));
                    break;

                default:
                    Log.w("SharedLauncher", "Unknown requestCode: " + requestCode);
                    break;
            }
        }
    }

    public void removeOverlayLayout() {
        if (overlayLayout != null) {
            ViewGroup parent = (ViewGroup) overlayLayout.getParent();
            if (parent != null) {
                try {
                    parent.removeView(overlayLayout);
                } catch (Exception ignored) {
                }
            }
        }
        // The field is cleared and the hurry-up dialog dismissed on every call, even when nothing
        // was attached.
        overlayLayout = null;
        dismissHurryUpDialog();
    }

    /**
     * Setup services list.
     */
    public final void setupServicesList() {
        if (suggestionList != null) {
            suggestionList.setVisibility(View.VISIBLE);

            int orientation = LinearLayoutManager.HORIZONTAL;
            // The list is reversed when the layout is not right-to-left.
            boolean reverseLayout = !AppUtils.isRtl();

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, orientation, reverseLayout);

            // This method can run repeatedly, so the spacing decoration is added only once.
            if (suggestionList.getItemDecorationCount() == 0) {
                suggestionList.addItemDecoration(new SpacingItemDecoration(0, 0, AppUtils.dpToPx(5)));
            }
            suggestionList.setLayoutManager(layoutManager);
            // Change animations are switched off and the animator is then removed, so list updates
            // redraw without animating.
            if (suggestionList.getItemAnimator() != null) {
                if (suggestionList.getItemAnimator() instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) suggestionList.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                suggestionList.getItemAnimator().setChangeDuration(0);
                suggestionList.setItemAnimator(null);
            }
            // The adapter is created once. Later calls only replace its favorites.
            if (adapter == null) {
                adapter = new FavoriteAdapter(this, favoriteList);
                suggestionList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else adapter.setFavorites(favoriteList);
        }
    }

    /**
     * Handles UI actions posted by name.
     *
     * @param s Action name.
     */
    public final void handleAction(String s) {
        switch (s) {
            case "show_comment_view":
                openCommentView();
                break;
            case "dismissHurryUpDialog":
                try {
                    // bottomSheet2 is nulled only when dismiss does not throw.
                    if (bottomSheet2 != null)
                        bottomSheet2.dismiss();
                    bottomSheet2 = null;
                } catch (Exception ignored) {
                }
                break;
            case "show_map":
                showMap();
                break;
            default:
                break;
        }
    }

    public void removePopupLayout() {
        if (contentLayout != null) {
            ViewGroup parent = (ViewGroup) contentLayout.getParent();
            if (parent != null) {
                try {
                    parent.removeView(contentLayout);
                } catch (Exception ignored) {
                }
            }
        }
        // The field is cleared whether or not the layout had a parent.
        contentLayout = null;
    }
}
