package ir.lorrilix.passenger.activities;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import api.EventListener;
import bus.MessageBus;
import callbacks.AckCallback;
import controllers.CommentView;
import app.databinding.MainActivityBinding;
import app.dialog.PeykDetailsDialog;
import app.dialog.RecipientDialog;
import app.dialog.SearchDialog;
import preferences.AppPreferences;
import fragments.HurryUpFragment;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.SelectionState;
import ir.lorrilix.passenger.models.Service;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.TaxiResponse;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.CustomeEditText;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.LoadingDialog;
import monitor.ConnectivityMonitor;
import listeners.PickupListener;
import listeners.RecipientListener;
import geo.LatLng;
import map.MapOverlay;
import navigation.ScreenTransaction;
import app.api.request.TravelRequests;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import transitions.ScreenTransition;
import ir.lorrilix.passenger.utils.AppUtils;

@SuppressWarnings("ALL")
public class MainActivity extends BaseMapActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        ConnectivityMonitor.StateListener,
        IPushSubscriptionObserver,
        ConnectivityMonitor.EventCallback, ConnectivityMonitor.Observer, PickupListener, RecipientListener {

    public HurryUpFragment hurryUpFragment;
    public Dialog dialog;
    public AppPreferences sessionManager;
    public Runnable delayedRunnableS;
    public TravelRequests rideService;
    public CommentView commentView;
    public MainActivityBinding binding;
    public BoldTextView arriveTimeText;
    public ActivityResultLauncher activityLauncher;
    public List waypoints;
    public PeykDetailsDialog mapController2;
    public int baseCost;
    public SearchDialog activeTravel;
    public ConstraintLayout bottomSheetLayout;
    public App app;
    public AppCompatImageView arrowIcon;
    public RelativeLayout addressPopupLayout;
    public RecipientDialog fareDialog;
    public FrameLayout carInfoLayout;
    public BoldTextView etaText;
    public ItemQueue itemQueue;
    public RadialProgressView progressView;
    public BoldTextView destinationText2;
    public Handler handler2;
    public BoldTextView costText;
    public Handler handler3;
    public BoldTextView originText;
    public CustomButton confirmButton2;
    public LoadingDialog mapHelper;
    public volatile Set activeSocketEvents = new HashSet();
    public SelectionState discountInfo = new SelectionState();
    public volatile int discountValue = 0;
    public int busyServiceCount = 0;
    public int mapMode = 0;
    public int cameraCentered = 0;
    public boolean isScheduled = false;
    public boolean cameraLocked = false;
    public boolean cameraMoving = false;
    public boolean gpsEnabled = false;
    public final String baseUrl;
    public String destinationTitle;
    public String driverTitle;
    public String companyName;
    public String carColor;
    public String extraValue;
    public String sourceAddress;
    public String driverMobile;
    public String appliedDiscountCode;
    public String comment;
    public String cityName;
    public String[] menuItemKeys;
    public List selectedOptions;
    public ServiceCategory priceInfo;
    /**
     * Maps service id to its MapOverlay; stays null until the first driver list arrives.
     */
    public HashMap cache;
    /**
     * False while a marker icon load is pending, true after one reports back.
     */
    public boolean isRunning;

    public synchronized void updateDriverMarkers(boolean areAvailable, final JsonArray drivers) {
        try {
            // isRunning is false before any icon load and while a load started below has not
            // reported back; in that state resetMap2 runs before the new list is applied.
            if (!isRunning) {
                resetMap2();
            }

        } catch (Exception e) {

        }
        try {
            if (progressView != null)
                progressView.setVisibility(View.GONE);
            if (etaText != null)
                etaText.setVisibility(View.VISIBLE);
            if (areAvailable) {
                Set currentIds = new HashSet();
                List<Service> servicesArray = JsonHelper.parseServiceList(drivers.toString());
                // Holds the number of drivers in the latest list.
                busyServiceCount = drivers.size();
                if (cache != null) {
                    // Indexes drivers and servicesArray together, so the parsed list must be at
                    // least as long as the JSON array or the outer catch ends the update.
                    for (int i = 0; i < drivers.size(); i++) {
                        // Unknown ids get their icon loaded asynchronously, so their marker
                        // appears only when a callback fires; each callback sets isRunning back to
                        // true.
                        if (!cache.containsKey(servicesArray.get(i).getId())) {
                            final int index = i;
                            currentIds.add(servicesArray.get(i).getId());
                            isRunning = false;
                            rideService.loadMarkerIcon(servicesArray.get(i).getName(), new EventListener() {
                                @Override
                                public void logEvent(Object... data) {
                                    getParamsMap(MainActivity.this).put(servicesArray.get(index).getId(), addMarkerWithBitmap(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), (Bitmap) data[0]));
                                    isRunning = true;
                                }

                                @Override
                                public void logError(String message) {
                                    getParamsMap(MainActivity.this).put(servicesArray.get(index).getId(), addMarker(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), DrawableResources.map_marker_normal));
                                    isRunning = true;
                                }
                            });


                        } else {
                            MapOverlay mapOverlay = (MapOverlay) cache.get(servicesArray.get(i).getId());

                            // Exact double comparison, so an unchanged position only re-places the
                            // cached marker and skips the distance check.
                            if (servicesArray.get(i).getLat() == mapOverlay.lat && servicesArray.get(i).getLng() == mapOverlay.lng) {
                                currentIds.add(servicesArray.get(i).getId());
                                mapController.placeMarker((MapOverlay) cache.get(servicesArray.get(i).getId()), servicesArray.get(i).getLat(), servicesArray.get(i).getLng());

                            } else {
                                Location driverTaxiTrackLocation = new Location("point A");
                                driverTaxiTrackLocation.setLatitude(mapOverlay.lat);
                                driverTaxiTrackLocation.setLongitude(mapOverlay.lng);
                                Location passengerTaxiTrackLocation = new Location("point B");
                                passengerTaxiTrackLocation.setLatitude(servicesArray.get(i).getLat());
                                passengerTaxiTrackLocation.setLongitude(servicesArray.get(i).getLng());
                                float taxiTrackDistance = driverTaxiTrackLocation.distanceTo(passengerTaxiTrackLocation);
                                // distanceTo gives metres, so a driver that moved 200 m or less is
                                // animated along the bearing to its new point; a longer jump is
                                // rotated and placed at once, and only while the map is ready.
                                if (taxiTrackDistance <= 200) {
                                    moveMarkerSmoothly(mapOverlay, servicesArray.get(i).getLat(), servicesArray.get(i).getLng(), bearingBetween(mapOverlay.lat, mapOverlay.lng, servicesArray.get(i).getLat(), servicesArray.get(i).getLng()));
                                } else {
                                    if (isMapReady()) {
                                        mapController.rotateMarker(mapOverlay, bearingBetween(mapOverlay.lat, mapOverlay.lng, servicesArray.get(i).getLat(), servicesArray.get(i).getLng()));
                                        mapController.placeMarker(mapOverlay, servicesArray.get(i).getLat(), servicesArray.get(i).getLng());
                                    }

                                }

                                currentIds.add(servicesArray.get(i).getId());
                            }
                        }
                    }
                    // Any cached driver whose id did not come in this list loses its marker and
                    // its cache entry, so markers follow the server list.
                    Iterator iterator = cache.keySet().iterator();
                    while (iterator.hasNext()) {
                        String id = (String) iterator.next();
                        if (!currentIds.contains(id)) {
                            removeMarker((MapOverlay) cache.get(id));
                            iterator.remove();
                            cache.remove(id);
                        }
                    }
                } else {
                    // First list after cache is null: every driver is treated as new and no
                    // removal pass runs.
                    cache = new HashMap();
                    for (int i = 0; i < drivers.size(); i++) {
                        final int index = i;
                        isRunning = false;
                        rideService.loadMarkerIcon(servicesArray.get(i).getName(), new EventListener() {
                            @Override
                            public void logEvent(Object... data) {
                                getParamsMap(MainActivity.this).put(servicesArray.get(index).getId(), addMarkerWithBitmap(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), (Bitmap) data[0]));
                                isRunning = true;
                            }

                            @Override
                            public void logError(String message) {
                                getParamsMap(MainActivity.this).put(servicesArray.get(index).getId(), addMarker(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), DrawableResources.map_marker_normal));
                                isRunning = true;
                            }
                        });
                    }
                }
                // The shown count is the array size, including drivers whose icon is still
                // loading.
                if (etaText != null)
                    etaText.setText(drivers.size() + "");
            } else {
                if (etaText != null)
                    etaText.setText("0");
                resetMap2();
            }
        } catch (Exception e) {
        }
    }

    public final void openCommentView() {
        try {
            cancelHandlerT();
            stopTracking();
            MessageBus.getInstance().post(new BusEvent("dismiss_all_dialogs"));
            MessageBus.getInstance().post(new BusEvent("removeTaxiTrackMarker"));
            TaxiResponse taxiResponse = new TaxiResponse();
            // cityName needs at least two whitespace-separated words; with fewer, indexing [1]
            // throws and the catch below ends the method silently.
            taxiResponse.getTaxiData().update(driverTitle, companyName, cityName.split("\\s+")[0], cityName.split("\\s+")[1]);
            // comment must be non-null and non-empty for the comment view to open or update.
            if (router != null && !comment.equalsIgnoreCase("")) {
                // Same monitor as updateDriverMarkers, so two calls cannot both see no
                // "comment-view" and push it twice.
                synchronized (MainActivity.this) {
                    if (router.findController("comment-view") == null) {
                        commentView = new CommentView(taxiResponse);
                        router.addController(ScreenTransaction.of(commentView).setPushTransition(new ScreenTransition()).setPopTransition(new ScreenTransition()).setTag("comment-view"));
                    } else {
                        commentView = (CommentView) router.findController("comment-view");
                        commentView.update(taxiResponse);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    public void requestCancel(final String requester, boolean onlyOption) {
        showLoadingDialog();
        // A null requester skips the server and only clears the choose level; the loading dialog
        // above is shown in both cases.
        if (requester == null) {
            postClearChooseLevel(true);

        } else {
            // With no ride requester, nothing is sent and no callback runs.
            if (getRideRequester() != null) {
                getRideRequester().cancellation().cancelTravel(requester, onlyOption, new AckCallback() {
                    @Override
                    public void onError() {
                        showToast(AppUtils.getString(StringResourceIds.default_error_message));
                        MessageBus.getInstance().post(new BusEvent("dismiss_wait_loading"));
                    }

                    @Override
                    public void call(Object... args) {
                        MessageBus.getInstance().post(new BusEvent("dismiss_wait_loading"));

                        // A non-null JSON object in args[1] wins over the boolean in args[0];
                        // args[0] must be a Boolean or the cast throws.
                        if (args.length > 1 && args[1] != null) {
                            handleCancelResponse(MainActivity.this, (JSONObject) args[1]);
                        } else if ((boolean) args[0]) {
                            MessageBus.getInstance().post(new BusEvent("customer_canceled_operations"));
                        } else {
                            showToast(AppUtils.getString(StringResourceIds.default_error_message));
                        }
                    }
                });
            }
        }
    }

    public void selectSearchLocation(String locationName, double latitude, double longitude, String description) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        if (hasMapItem("search_controller")) {
            removeMapItem("search_controller");
        }
        try {
            // Zoom 19 shows the chosen place at street level.
            centerMapOn(new LatLng(latitude, longitude), 19);
            // Mode 0 stores the description as the source; mode 1 stores it in driverMobile as the
            // destination; any other mode only recentres the map.
            if (mapMode == 0) {
                sourceAddress = description;
                updateStepLabel(0, locationName);
            } else {
                if (mapMode == 1) {
                    driverMobile = description;
                    updateStepLabel(1, locationName);
                }
            }
        } catch (Exception e) {
        }
    }

    public void handleBackPress() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // The city picker can be closed by back only once a city has been saved.
            if (!TextUtils.isEmpty(sessionManager.getSelectedCity()) && hasMapItem("select_city_controller")) {
                removeMapItem("select_city_controller");
            } else if (hasMapItem("search_controller")) {
                removeMapItem("search_controller");
            } else if (hasMapItem("options_controller")) {
                removeMapItem("options_controller");
            } else if (activeTravel != null) {

                try {
                    dismissSearchDialog();
                } catch (Exception e) {
                }


            } else if (mapController2 != null) {

                try {
                    dismissServiceDialog();
                } catch (Exception e) {

                }


            } else if (mapMode != 0) {
                // Stepping back through map modes is allowed only with no bottom sheet and no
                // current trip; otherwise default back handling runs.
                if (bottomSheetLayout == null && sessionManager.getCurrentTrip() == null) {

                    removeLevelMarker(mapMode);

                    // Mode 1 returns to source selection; mode 2 returns to mode 1 and picking the
                    // destination again.
                    if (mapMode == 1) {
                        binding.toolbar.titleText.setText(StringResourceIds.searching_source_actionbar_txt);
                        postClearChooseLevel(false);
                    } else if (mapMode == 2) {
                        if (hasMapItem("options_controller")) {
                            removeMapItem("options_controller");
                        }

                        if (addressPopupLayout != null) {
                            addressPopupLayout.setVisibility(View.VISIBLE);
                        }
                        // Dropping waypoints and resetTripFields below discard the chosen route so
                        // it is rebuilt from the new destination.
                        waypoints = null;
                        binding.toolbar.searchIcon.setVisibility(View.VISIBLE);

                        binding.mapLayout.bottomPanel.addressText.setVisibility(View.GONE);

                        binding.toolbar.titleText.setText(StringResourceIds.searching_destination_actionbar_txt);
                        binding.mapLayout.bottomPanel.optionsLayout.setVisibility(View.GONE);
                        binding.mapLayout.centerPin.setImageResource(DrawableResources.pin_destination);
                        binding.mapLayout.centerPin.setVisibility(View.VISIBLE);
                        binding.mapLayout.centerPin.setEnabled(true);
                        mapMode = 1;
                        // 160 dp above and below keeps the centre pin clear of the toolbar and the
                        // bottom panel.
                        setMapPadding(0, AppUtils.dpToPx(160), 0, AppUtils.dpToPx(160));
                        if (isMapReady()) {
                            showAddressPopup(new EventListener() {
                                @Override
                                public void logEvent(Object... data) {
                                    resetMap2();
                                    View nearbyButton = binding.nearbyDriversButton;
                                    if (nearbyButton != null && App.showNearbyButton) {
                                        nearbyButton.setVisibility(View.VISIBLE);
                                    }

                                    if (getSourceText(MainActivity.this) != null)
                                        getSourceText(MainActivity.this).setText(StringResourceIds.searching_destination_txt);
                                    // Nearby drivers are refetched for the current location once
                                    // the address popup reports back.
                                    if (rideService != null && getCurrentLocation() != null)
                                        rideService.requestNearbyDrivers(1, String.valueOf(getCurrentLocation().latitude), String.valueOf(getCurrentLocation().longitude));

                                }

                                @Override
                                public void logError(String message) {

                                }
                            });
                        }

                        resetTripFields();
                        setDrawerLocked(true);
                    }
                } else {
                    defaultBackPressed();
                }
            } else {
                defaultBackPressed();
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The top back-stack name is read again on every pass; the current fragment handles
            // back only when that name matches a menu key, and nothing happens when none matches.
            for (int i = 0; i < menuItemKeys.length; i++) {
                String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
                if (name.equals(menuItemKeys[i])) {
                    ((BaseFragment) getCurrentFragment()).onBackPressed();
                }
            }
        } else {
            defaultBackPressed();
        }
    }

    public final void showDiscountDialog() {
        // Only one discount dialog exists at a time; an open one is dismissed before the new one
        // is built.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(this);
        // requestFeature must be called before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutResources.discount_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomeEditText discountEdit = dialog.findViewById(ViewIds.discountEditText);
        BoldTextView discountButton = dialog.findViewById(ViewIds.checkDiscountCode);
        discountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code, or the code already applied, only shows a message and sends no
                // request.
                if (discountEdit.getText().toString().trim().equals("")) {
                    trackEvent(AppUtils.getString(StringResourceIds.insertDiscountCode));
                } else {
                    if (discountEdit.getText().toString().trim().equals(appliedDiscountCode)) {
                        trackEvent(AppUtils.getString(StringResourceIds.war_repeated_discount_code));
                    } else {
                        showLoadingDialog();
                        // The amount sent is the base cost minus the service discount, e.g. 50000
                        // - 5000 gives "45000".
                        rideService.checkDiscountCode(sourceAddress,
                                locationParams.get("source_lat"),
                                locationParams.get("source_lan"),
                                locationParams.get("destination_lat"),
                                locationParams.get("destination_lan"),
                                driverMobile,
                                (baseCost - getServiceInfo(MainActivity.this).getDiscount()) + "",
                                isScheduled,
                                discountEdit.getText().toString().trim());
                    }
                }
            }
        });
        dialog.show();
    }

    public final void switchToSecondDestination(boolean result) {
        showGoodTravelMessage();
        mapMode = 2;
        binding.mapLayout.centerPin.setVisibility(View.GONE);
        // Masks off only the strike-through bit and keeps the other paint flags of the discount
        // text.
        binding.mapLayout.bottomPanel.discountText.setPaintFlags(binding.mapLayout.bottomPanel.discountText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        binding.mapLayout.bottomPanel.addressText.setText("");
        setPaymentWallet(true);
        // Server level 2 matches mapMode 2 set above.
        rideService.setLevel(2);
        binding.mapLayout.bottomPanel.secondDestinationText.setText(AppUtils.getString(StringResourceIds.secondDestination));
        binding.mapLayout.bottomPanel.optionsLayout.setVisibility(View.VISIBLE);

    }

    public void sendRideRequest(final int action, boolean scheduled, Object... params) {
        // The cost view is reset before the request, whatever its outcome.
        resetCostView();
        if (rideService != null) {
            rideService.updateTravel(this.priceInfo.getId(), 0, scheduled,
                    this.appliedDiscountCode, this.discountValue, new TravelRequest.TravelRequestBuilder().
                            sourceLat(locationParams.get("source_lat")).
                            sourceLng(locationParams.get("source_lan")).
                            destinationLat(locationParams.get("destination_lat")).
                            destinationLng(locationParams.get("destination_lan")).
                            secondDestinationLat(action == 6 ? 0 : secondDestinationLat).
                            secondDestinationLng(action == 6 ? 0 : secondDestinationLng).
                            options(selectedOptions).
                            reserved(isScheduled).serviceType(priceInfo.getType()).extra(extraValue).build(), new EventListener() {
                        @Override
                        public void logEvent(Object... data) {
                            // Only actions 1, 2, 5 and 6 change the UI on success; other codes
                            // just refresh the travel.
                            switch (action) {
                                case 1:
                                    isScheduled = true;
                                    if (!priceInfo.getType().equals("delivery")) {
                                        binding.mapLayout.bottomPanel.reserveText.setText(AppUtils.getString(StringResourceIds.acceptReserve) + " (" + carColor + ")");
                                    }
                                    binding.mapLayout.bottomPanel.reserveIcon.setImageResource(DrawableResources.ic_close_secondary);
                                    binding.mapLayout.bottomPanel.reserveIcon.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    setPanelState(3);
                                    break;
                                case 5:
                                    binding.mapLayout.bottomPanel.secondDestinationText.setText(AppUtils.getString(StringResourceIds.deleteSecondDestination));
                                    // A latitude of 0.0 means no second destination is set.
                                    if (secondDestinationLat != 0.0) {
                                        updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                                    } else {
                                        updateSecondDestination(false, 0, 0);
                                    }
                                    // Coordinates in locationParams are strings; a missing or
                                    // malformed one makes parseDouble throw here.
                                    showRoute(getMapPaddingHeight(), AppUtils.dpToPx(257), new LatLng(Double.parseDouble(locationParams.get("source_lat")), Double.parseDouble(locationParams.get("source_lan"))), new LatLng(Double.parseDouble(locationParams.get("destination_lat")), Double.parseDouble(locationParams.get("destination_lan"))), secondDestinationLat != 0.0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null);
                                    break;
                                case 6:
                                    secondDestinationName = "";
                                    secondDestinationLng = 0.0;
                                    secondDestinationLat = 0.0;
                                    binding.mapLayout.bottomPanel.secondDestinationText.setText(AppUtils.getString(StringResourceIds.secondDestination));
                                    updateSecondDestination(false, 0, 0);
                                    // The fields were just zeroed, so the route is drawn without a
                                    // third point.
                                    showRoute(getMapPaddingHeight(), AppUtils.dpToPx(257), new LatLng(Double.parseDouble(locationParams.get("source_lat")), Double.parseDouble(locationParams.get("source_lan"))), new LatLng(Double.parseDouble(locationParams.get("destination_lat")), Double.parseDouble(locationParams.get("destination_lan"))), secondDestinationLat != 0.0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null);
                                    break;
                            }
                        }

                        @Override
                        public void logError(String message) {
                            // On failure action 1 reopens panel state 3, action 2 restores the
                            // reserved look, and action 5 forgets the pending second destination.
                            switch (action) {
                                case 1:
                                    setPanelState(3);
                                    break;
                                case 2:
                                    binding.mapLayout.bottomPanel.reserveIcon.setVisibility(View.VISIBLE);
                                    binding.mapLayout.bottomPanel.reserveText.setText(AppUtils.getString(StringResourceIds.acceptReserve) + " (" + carColor + ")");
                                    isScheduled = true;
                                    break;
                                case 5:
                                    secondDestinationLat = 0;
                                    secondDestinationLng = 0;
                                    secondDestinationName = "";
                                    break;
                            }
                            // Every failed action shows the server error, including ones with no
                            // case above.
                            showToast(AppUtils.getString(StringResourceIds.err_server));

                        }
                    });
        }
    }
}
