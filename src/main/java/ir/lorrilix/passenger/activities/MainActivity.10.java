package ir.lorrilix.passenger.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import c5.CommentPanel;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import io.sentry.Sentry;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.LocationRequest2;
import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.models.SelectionState;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.ValueSequence;
import ir.lorrilix.passenger.utils.AlertHelper;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.utils.Logger2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.adapters.FavoriteAdapter;
import app.adapters.OptionListAdapter;
import app.adapters.ServiceTypeAdapter;

import app.databinding.MainActivityBinding;

import d5.BottomSheetView;
import ir.lorrilix.passenger.utils.AppUtils;
import i5.LatLng;
import i5.MapOverlay;

import org.greenrobot.eventbus.ThreadMode;

import app.dialog.CreditChargeDialog;
import app.dialog.SearchDialog;

import v5.ActionListener;
import callbacks.DialogCallbacks;
import monitor.ConnectivityMonitor;
import v5.RecipientListener;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;

import api.EventListener;

import preferences.AppPreferences;

import app.api.request.TravelRequests;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.ConnectionListener, IPushSubscriptionObserver, ConnectivityMonitor.StateObserver, ConnectivityMonitor.Callback, ActionListener, RecipientListener {
    public Handler handler;
    public FavoriteAdapter adapter;
    public AppPreferences tripState;
    public OptionListAdapter adapter2;
    public TravelRequests apiClient;
    public Runnable pendingRunnable;
    public CommentPanel commentPanel;
    public MainActivityBinding binding;
    public TextView titleText;
    public TextView priceText;
    public BottomSheetView bottomSheet;
    public AppCompatImageView closeButton;
    public ValueSequence addressModel;
    public ActivityResultLauncher activityLauncher;
    public ConstraintLayout contentLayout;
    public List searchResults;
    public BoldTextView cashText;
    public BoldTextView carModelText;
    public int selectedPosition;
    public ConstraintLayout bottomSheetLayout;
    public AlertHelper alertHelper;
    public LinearLayout bottomSheet3;
    public MapOverlay rideCategory;
    public AppCompatImageView arrowIcon;
    public CreditChargeDialog cancelDialog;
    public RelativeLayout addressPopupLayout;
    public SearchDialog activeTravel;
    public ServiceTypeAdapter serviceTypeAdapter;
    public FrameLayout bottomPanel;
    public boolean instantSupport;
    public BoldTextView originText;
    public ItemQueue hurryUpFragment;
    public boolean hasMessageBox;
    public boolean chatEnabled;
    public boolean cancelAllowed;
    public Animation enterAnimation;
    public BoldTextView destinationText;
    public boolean driverChatEnabled;
    public Animation exitAnimation;
    public Handler handlerP;
    public RelativeLayout actionBar;
    public Handler handler2;
    public FrameLayout carInfoLayout;
    public BoldTextView etaText;
    public BoldTextView carCodeText;
    public CustomButton confirmButton;
    public LoadingDialog loadingDialog;
    /**
     * Volatile, so a newly assigned set is seen across threads.
     */
    public volatile Set activeSocketEvents = new HashSet<>();
    /**
     * -1 means no pending call, and clear_choose_level restores it.
     */
    public int pendingCallIndex = -1;
    public SelectionState discountInfo = new SelectionState();
    /**
     * Subtracted from the amount due in set_pay_to_wallet.
     */
    public volatile int discountValue = 0;
    public int mapMode2 = 0;
    public int mapMode = 0;
    public long lastClickTime = 0L;
    public boolean isScheduled = false;
    public boolean cameraMoving = false;
    public boolean gpsEnabled = false;
    public String couponCode;
    public String discountType;
    public String selectedTravelOption;
    public String cancelReason;
    public String driverMobile;
    public String appliedDiscountCode;
    public String discountCode;
    public String paymentMethod;
    public String comment;
    public String originAddress;
    public String confirmedTravelId;
    public ServiceCategory priceInfo;
    public Receiver selectedRide;
    public HashMap cache;
    public Handler delayHandler;


    // Simple FIFO queue of pending items.
    public class ItemQueue {
        /**
         * Returns the live list held by the queue, not a copy, so clearing the result empties the
         * queue. The queue argument must be non-null.
         */
        public static LinkedList getItems(ItemQueue queue) {
            return queue.items;
        }

        public LinkedList items = new LinkedList<>();

        public void clear2() {
            items.clear();
        }

        /**
         * Items join at the tail, keeping arrival order.
         */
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
     * Delivered on the main thread, so every case may touch views directly. Event names with no
     * matching case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent event) {

        switch (event.eventName) {
            case "inTravelPrimaryOperation":
                inTravelPrimaryOperation();
                break;

            case "dismiss_pay_cost_dialog":
                try {
                    isFinishing();
                    dismissLoadingDialog();
                } catch (Exception x) {

                }
                break;
            case "travel_started_emit":
                try {
                    // A paid start refreshes the wallet before the event is forwarded. Any
                    // exception, including a missing "is_paid", skips the forward as well.
                    if (event.params.getBoolean("is_paid")) {

                        getRideRequester().requestWallet(2);
                    }
                    onCallbackEvent(event.callbackName, event.params, event.extras, true);
                } catch (Exception x) {
                }
                break;
            case "set_pay_to_cash":
                updatePaymentUi(false);
                break;
            case "set_pay_to_wallet":
                updatePaymentUi(true);
                // comment must parse as a decimal integer, and the amount due is comment minus
                // discountValue. Example: 50000 minus 5000 is 45000 due; with 30000 credit the
                // charge dialog asks for the 15000 shortfall. The check below is the exact
                // complement, so exactly one colour and label set applies.
                if (tripState.getWalletCredit() < (Integer.valueOf(comment) - discountValue)) {
                    cancelDialog = new CreditChargeDialog(this, true, (Integer.valueOf(comment) - discountValue) - tripState.getWalletCredit());
                    cancelDialog.show();
                }
                if (tripState.getWalletCredit() >= (Integer.valueOf(comment) - discountValue)) {
                    if (carModelText != null) {
                        carModelText.setTextColor(this.getResources().getColor(ColorResources.increaseCreditColor));
                        carModelText.setText(AppUtils.getResString(StringResourceIds.payCredit1));
                    }
                    if (cashText != null) {
                        cashText.setText(AppUtils.getResString(StringResourceIds.payCash));
                    }
                } else {
                    if (carModelText != null) {
                        carModelText.setTextColor(this.getResources().getColor(ColorResources.error));
                        carModelText.setText(AppUtils.getResString(StringResourceIds.payCash1));
                    }
                    if (cashText != null) {
                        cashText.setText(AppUtils.getResString(StringResourceIds.payCredit));
                    }
                }
                break;

            // taxi_founded has no break and runs the customer_confirmed code.
            case "taxi_founded":

            case "customer_confirmed":
                // The find-taxi layout is built only when none is showing, and status checking
                // starts only when handler2 is null. Repeated events therefore create no second
                // layout or checker.
                if (bottomSheetLayout == null) {
                    EventListener rideCancelCallback = new EventListener() {
                        @Override
                        public void logEvent(Object... args) {
                            setSearchingState(true);
                        }

                        @Override
                        public void logError(String error) {

                        }
                    };

                    showFindTaxiLayout(rideCancelCallback);
                }
                if (handler2 == null) {
                    startStatusCheck();
                }
                break;
            case "removeTaxiTrackMarker":
                if (rideCategory != null && isMapReady()) {
                    // The marker is removed only when the map is ready. Otherwise the reference is
                    // kept.
                    removeMarker(rideCategory);
                    rideCategory = null;
                    refreshMap();
                }
                if (contentLayout != null) {
                    removePopupLayout();
                }
                break;
            case "show_toast":
                App.getInstance().showMessage(event.message, this);
                break;
            case "taxi_arrived":
                alertHelper.showReceiveDialog(AppUtils.getResString(StringResourceIds.serviceWaitingForYou));
                binding.actionBar.nameText.setText(AppUtils.getResString(StringResourceIds.yourServicesAchive));
                break;
            case "submit_travel_options":
                if (!event.optionsEnabled) {
                    // With options disabled, the options_controller map item is removed before the
                    // request goes out.
                    removeMapItem("options_controller");
                }

                // With no travel id yet, a new ride is requested. Otherwise only the price of the
                // current travel is recomputed with the given options and discount.
                if (tripState.getTravelId() == null) {
                    requestRide(event.travelRequest);
                } else {
                    requestPrice(event.optionsEnabled, event.travelRequest, event.discount, event.discountCode, event.discountType);
                }
                break;

            case "remove_taxi_find_popup":
                removeOverlayLayout();
                break;
            case "track_taxi":
                try {
                    final String lat = event.locationData.getString("location_lat");
                    // The keys are read exactly as "location_lat" and "location_lan". A missing
                    // key or an unparsable value lands in the catch below.
                    final String lng = event.locationData.getString("location_lan");
                    // The first fix creates the marker. Its bitmap is loaded for the service
                    // title, and rideCategory is assigned only inside the callback. On load error
                    // the default map_marker_normal drawable is used. The rotation starts at 0.
                    if (rideCategory == null) {
                        apiClient.loadMapMarker(priceInfo.getServiceTitle(), new EventListener() {
                            @Override
                            public void logEvent(Object... args) {
                                MapOverlay tempMapOverlay = new MapOverlay(priceInfo.getServiceTitle(), Double.parseDouble(lat), Double.parseDouble(lng), 0f);
                                setRideCategory(MainActivity.this, (MapOverlay) addMarkerWithBitmap(tempMapOverlay, (Bitmap) args[0]));
                            }

                            @Override
                            public void logError(String error) {
                                setRideCategory(MainActivity.this, (MapOverlay) addMarker(new MapOverlay(priceInfo.getServiceTitle(), Double.parseDouble(lat), Double.parseDouble(lng), 0f), DrawableResources.map_marker_normal));
                            }
                        });

                    } else {
                        Location tempLocation = new Location("point A");
                        tempLocation.setLatitude(rideCategory.lat);
                        tempLocation.setLongitude(rideCategory.lng);
                        Location tempLocation2 = new Location("point B");
                        tempLocation2.setLatitude(Double.parseDouble(lat));
                        tempLocation2.setLongitude(Double.parseDouble(lng));
                        // Location.distanceTo returns metres. A jump of up to 200 m is animated,
                        // with the marker turned along the travel bearing. A longer jump moves the
                        // camera and repositions the marker without animation, and only when the
                        // map is ready.
                        if (tempLocation.distanceTo(tempLocation2) <= 200) {
                            moveMarkerSmoothly(rideCategory, Double.parseDouble(lat), Double.parseDouble(lng), bearingBetween(rideCategory.lat, rideCategory.lng, Double.parseDouble(lat), Double.parseDouble(lng)));
                        } else {
                            if (isMapReady()) {
                                mapController.moveCamera(rideCategory, bearingBetween(rideCategory.lat, rideCategory.lng, Double.parseDouble(lat), Double.parseDouble(lng)));
                                mapController.showPosition(rideCategory, Double.parseDouble(lat), Double.parseDouble(lng));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in tracking is reported to the stack trace, Logger2 and Sentry,
                    // and the event is then dropped.
                    e.printStackTrace();
                    Logger2.logException(MainActivity.class.getSimpleName(), "track_taxi", e);
                    Sentry.captureException(e, "track_taxi");
                }
                break;
            case "add_loading_state":
                markStepDone(event.amount);
                break;
            case "period_update":
                startStatusPolling();
                break;
            case "try_btn_operations":
                setSearchingState(true);
                break;
            case "customer_canceled_operations":

                if (contentLayout != null) {
                    removePopupLayout();
                }
                if (bottomSheetLayout != null) {
                    removeOverlayLayout();
                }
                // A live travel id that is not yet in the trip history shows the cancel dialog
                // when cancelAllowed is set, reusing an existing dialog if there is one. Every
                // other case posts a full reset.
                if (tripState.getTravelId() != null && !tripState.getTripHistory().contains(tripState.getTravelId())) {
                    if (cancelAllowed) {
                        if (activeTravel != null) {
                            activeTravel.show();
                        } else {
                            activeTravel = null;
                            activeTravel = new SearchDialog(this);
                            // Not cancelable, so the user must answer the dialog.
                            activeTravel.setCancelable(false);
                            activeTravel.show();
                        }
                    } else {
                        postClearChooseLevel(true);
                    }
                } else {
                    postClearChooseLevel(true);
                }
                break;
            case "clear_choose_level":
                discountInfo.reset();
                addressModel = null;
                pendingCallIndex = -1;
                // The pending callbacks are cancelled before the reference is dropped. Clearing
                // the field alone would leave them scheduled.
                cancelHandlerT();
                handler = null;
                resetMap();
                selectedRide = null;
                handlerP = null;
                // The default payment method is wallet, matching setPaymentWallet(true) below.
                paymentMethod = "wallet";
                isScheduled = false;
                App.getInstance().getPrefs().setTripActive(false);
                App.getInstance().getPrefs().setRideSaved(false);
                dismissServiceDialog();
                dismissSearchDialog();
                if (hasMapItem("options_controller")) {
                    removeMapItem("options_controller");
                }
                if (alertHelper != null) {
                    alertHelper.clearPendingDialogs();
                    alertHelper.dismissCurrentDialog();
                    alertHelper.alertDialog = null;
                }
                discountCode = "";
                if (rideCategory != null) {
                    removeMarker(rideCategory);
                    rideCategory = null;
                }
                dismissDialog();
                resetMap2();

                binding.actionBar.nameText.setText(StringResourceIds.searching_source_actionbar_txt);
                binding.actionBar.phoneText.setVisibility(View.GONE);
                binding.contentFrame.requestTravelPopup.requestTravelPopupRequestBtn.setEnabled(true);
                mapMode = 0;
                cameraMoving = false;
                appliedDiscountCode = "";
                setPaymentWallet(true);
                confirmedTravelId = "";
                binding.drawerIcon.setVisibility(View.VISIBLE);
                originAddress = "";
                binding.actionBar.searchIcon.setVisibility(View.GONE);
                binding.actionBar.backButton.setVisibility(View.VISIBLE);

                // Empties the pending item queue. Unlike the taxi_not_found case, there is no null
                // check here.
                ItemQueue.getItems(hurryUpFragment).clear();
                searchResults = null;
                resetTripFields();
                // Drops any second stop, so later route drawing sees only the origin and
                // destination.
                locationParams.remove("second_destination_lat");
                locationParams.remove("second_destination_lan");
                binding.contentFrame.centerPin.setEnabled(true);
                cancelReason = "";
                driverMobile = "";
                // Clearing the travel id and status returns the other cases to the no-travel
                // branch.
                tripState.setTravelId(null);
                tripState.setTripStatus(null);
                if (bottomSheetLayout != null) {
                    removeOverlayLayout();
                }
                if (contentLayout != null) {
                    removePopupLayout();
                }
                binding.contentFrame.centerPin.setImageResource(DrawableResources.pin_home);
                binding.contentFrame.centerPin.setVisibility(View.VISIBLE);
                binding.contentFrame.requestTravelPopup.parentLayout.setVisibility(View.GONE);
                int flags = binding.contentFrame.requestTravelPopup.requestTravelPopupCostTxt.getPaintFlags();
                // Clears only the strike-through bit and keeps every other paint flag on the cost
                // text.
                flags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
                binding.contentFrame.requestTravelPopup.requestTravelPopupCostTxt.setPaintFlags(flags);
                binding.contentFrame.requestTravelPopup.requestTravelPopupDiscountTxt.setText("");
                binding.contentFrame.requestTravelPopup.requestTravelPopupDiscountTxt.setVisibility(View.GONE);

                // Reopens the drawer that taxi_confirmed and travel_started lock.
                setDrawerLocked(false);
                binding.drawerIcon.setImageResource(DrawableResources.ic_menu);
                // The main-screen views are restored inside the popup callback, only after the
                // address popup is shown, and only when the map is ready. scheduleAutoRefresh
                // below runs either way.
                if (isMapReady()) {
                    startMapLoading();
                    EventListener delayCallback = new EventListener() {
                        @Override
                        public void logEvent(Object... args) {
                            if (binding.rideForFriendContainer != null) {
                                if (App.isActive) {
                                    binding.rideForFriendContainer.setVisibility(View.VISIBLE);
                                }
                            }
                            if (event.expandPanel) {
                                setPanelExpanded(false);
                            }
                            if (getContentFrame(MainActivity.this) != null) {
                                getContentFrame(MainActivity.this).setVisibility(View.VISIBLE);
                            }
                            if (getMapContainer(MainActivity.this) != null) {
                                getMapContainer(MainActivity.this).setVisibility(View.GONE);
                            }
                            if (getSuggestionRecycler(MainActivity.this) != null) {
                                getSuggestionRecycler(MainActivity.this).setVisibility(View.GONE);
                            }
                            if (getHintText(MainActivity.this) != null) {
                                getHintText(MainActivity.this).setText(getString(StringResourceIds.searching_source_txt));
                            }
                            getCancelTripButton(MainActivity.this).setText(AppUtils.getResString(StringResourceIds.selectOrigin));
                            getCarInfoLayout(MainActivity.this);
                            getCarInfoLayout(MainActivity.this).setVisibility(View.VISIBLE);
                            if (apiClient != null) {
                                // Both lookups use the current location and need it to be
                                // non-null. Failures are swallowed, leaving the address and nearby
                                // taxis unchanged.
                                if (getCurrentLocation() != null) {
                                    try {
                                        apiClient.getCenterMarkerAddress(0, String.valueOf(getCurrentLocation().lat), String.valueOf(getCurrentLocation().lng));
                                        apiClient.getAroundTaxies(new LocationRequest2.LocationRequestBuilder().setLat(String.valueOf(getCurrentLocation().lat)).setLan(String.valueOf(getCurrentLocation().lng)).build());
                                    } catch (Exception x) {

                                    }
                                }
                            }
                        }

                        @Override
                        public void logError(String s) {

                        }
                    };
                    showAddressPopup(delayCallback);
                }
                scheduleAutoRefresh();
                break;
            case "customer_confirm_travel":
                mapMode = 0;
                // The map and the search layout are reset before the find-taxi layout is shown, so
                // it starts from an empty map state.
                resetMap2();
                removeTaxiFindLayout();
                resetMapState();
                EventListener cancelCallback = new EventListener() {
                    @Override
                    public void logEvent(Object... args) {
                        setSearchingState(true);
                    }

                    @Override
                    public void logError(String error) {

                    }
                };
                showFindTaxiLayout(cancelCallback);
                break;
            case "check_app_options":
                // The flags are copied before buildMenu and applyAppOptions, which run only when a
                // last response exists.
                if (App.getLastResponse() != null) {
                    chatEnabled = App.getLastResponse().isChatEnabled();
                    cancelAllowed = App.getLastResponse().isCancelAllowed();
                    hasMessageBox = App.getLastResponse().hasMessageBox();
                    instantSupport = App.getLastResponse().isInstantSupport();
                    driverChatEnabled = App.getLastResponse().isDriverChatEnabled();
                    buildMenu();
                    applyAppOptions();
                }
                break;
            case "newMessagesSeen":
                markMessagesSeen();

                // The drawer icon changes only on the idle main screen: no travel and mapMode 0.
                // The red variant is used when App.isReady is set.
                if (tripState.getTravelId() == null && mapMode == 0) {
                    if (App.isReady) {
                        binding.drawerIcon.setImageDrawable(VectorDrawableCompat.create(this.getResources(), DrawableResources.ic_menu_red, null));
                    } else {
                        binding.drawerIcon.setImageDrawable(VectorDrawableCompat.create(this.getResources(), DrawableResources.ic_menu, null));
                    }
                }
                break;
            case "dismiss_apploading_on_socket_connected":
                // The address popup opens only when there is no travel, no address popup is
                // present and mapMode is not 2.
                if (tripState.getTravelId() == null && addressPopupLayout == null && mapMode != 2) {
                    if (isMapReady()) {
                        EventListener delayCallback3 = new EventListener() {
                            @Override
                            public void logEvent(Object... args) {
                                try {
                                    if (binding.rideForFriendContainer != null) {
                                        if (App.isActive) {
                                            binding.rideForFriendContainer.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // && binds tighter than ||, so any one of three groups
                                    // triggers onCameraIdle: the hint reads action_search with
                                    // frame and hint present, the hint reads searching_source_txt,
                                    // or the map is ready with no travel and mapMode other than 2.
                                    // Exceptions here are caught and ignored.
                                    if (getContentFrame(MainActivity.this) != null && getHintText(MainActivity.this) != null && getHintText(MainActivity.this).getText().toString().equalsIgnoreCase(AppUtils.getResString(StringResourceIds.action_search)) || getHintText(MainActivity.this).getText().toString().equalsIgnoreCase(AppUtils.getResString(StringResourceIds.searching_source_txt)) || isMapReady() && tripState.getTravelId() == null && mapMode != 2) {
                                        onCameraIdle();
                                    }
                                } catch (Exception y) {

                                }
                            }

                            @Override
                            public void logError(String s) {

                            }
                        };
                        showAddressPopup(delayCallback3);
                    }
                }
                if (isMapReady() && tripState.getTravelId() == null) {
                    if (mapMode != 2) {
                        // Shifts the camera on the idle screen, except in mapMode 2.
                        setCameraOffset(0, -5);
                    }
                }
                if (App.lastResponse != null) {
                    reloadLastResponse();
                }
                break;
            case "dismiss_all_dialogs":
                break;
            case "taxi_put_off_travel":
                // The status is set before the layout is rebuilt, so the trip is marked as put off
                // even if no layout is added.
                tripState.setTripStatus("put_off_searching");
                if (contentLayout != null) {
                    removePopupLayout();
                }
                if (bottomSheetLayout == null) {
                    EventListener fndCallBack = new EventListener() {
                        @Override
                        public void logEvent(Object... args) {
                            setSearchingState(true);
                        }

                        @Override
                        public void logError(String error) {

                        }
                    };
                    showFindTaxiLayout(fndCallBack);
                }
                // Status updates go to updateLocationSession only when App.onlineState is false.
                // taxi_confirmed, travel_started and taxi_not_found use the same guard;
                // finished_operations checks App.busy instead.
                if (!App.onlineState) {
                    updateLocationSession(AppUtils.getResString(StringResourceIds.cancel2), AppUtils.getResString(StringResourceIds.driverCanceled));
                }
                break;
            case "taxi_not_found_operations":
                onTaxiNotFound(event.message);
                break;
            case "taxi_put_off_travel_operations":
                emitPutOffTravel();
                break;
            case "dismiss_wait_loading":
                dismissLoadingDialog();
                break;
            case "server_error_dialog":
                alertHelper.showServerErrorDialog();
                break;
            case "save_travel_error":
                // The controls are re-enabled first, so every error type leaves the user able to
                // retry.
                binding.contentFrame.requestTravelPopup.requestTravelPopupRequestBtn.setEnabled(true);
                binding.contentFrame.centerPin.setEnabled(true);
                // 0 shows the block dialog. 1 re-posts server_error_dialog, which this same method
                // handles. 2 shows a toast. Any other value only re-enables the controls.
                switch (event.errorType) {
                    case 0:
                        alertHelper.showBlockDialog(event.message);
                        break;
                    case 1:
                        EventBus.getDefault().post(new BusEvent("server_error_dialog"));
                        break;
                    case 2:
                        showToast(event.message);
                        break;

                }
                break;

            case "support_canceled_operations":
                requestOfflineTaxi();
                break;
            // support_canceled_travel shares the reset with taxi_get_offline.
            case "support_canceled_travel":
            case "taxi_get_offline":
                tripState.setTravelId(null);
                tripState.setTripStatus(null);
                if (contentLayout != null) {
                    removePopupLayout();
                }
                break;


            case "taxi_canceled_operations":
                cancelTaxiTravel();
                break;
            case "taxi_canceled_travel":
                tripState.setTravelId(null);
                tripState.setTripStatus(null);
                if (contentLayout != null) {
                    removePopupLayout();
                }
                break;
            case "finished_operations":
                tripState.setTravelId(null);
                tripState.setTripStatus(null);
                // The arrival notice is skipped while App.busy is set.
                if (!App.busy) {
                    updateLocationSession(AppUtils.getResString(StringResourceIds.achiveToDestination), AppUtils.getResString(StringResourceIds.achiveToDestination2));
                }
                if (rideCategory != null) {
                    removeMarker(rideCategory);
                    rideCategory = null;
                }
                if (contentLayout != null) {
                    removePopupLayout();
                }
                break;
            case "taxi_confirmed":
                if (!App.onlineState) {
                    updateLocationSession(AppUtils.getResString(StringResourceIds.acceptTravel), AppUtils.getResString(StringResourceIds.serviceOnyourWay2));
                }
                if (event.arrived) {
                    binding.actionBar.nameText.setText(AppUtils.getResString(StringResourceIds.yourServicesAchive));
                } else {
                    binding.actionBar.nameText.setText(AppUtils.getResString(StringResourceIds.serviceOnyourWay));
                }

                // The drawer stays locked for the rest of the trip and is unlocked only by
                // clear_choose_level.
                setDrawerLocked(true);

                updateTripUi(event.tripInfo);
                break;
            case "travel_started":
                binding.actionBar.phoneText.setVisibility(View.VISIBLE);
                binding.actionBar.nameText.setText(AppUtils.getResString(StringResourceIds.goodTravel));

                // During travel the drawer icon is hidden. closeButton turns into the instant
                // support button only when instantSupport is enabled.
                binding.drawerIcon.setVisibility(View.GONE);
                if (closeButton != null) {
                    if (instantSupport) {
                        closeButton.setVisibility(View.VISIBLE);
                        closeButton.setImageResource(DrawableResources.ic_instant_support);
                    } else {
                        closeButton.setVisibility(View.GONE);
                    }
                }

                if (!App.onlineState) {
                    updateLocationSession(AppUtils.getResString(StringResourceIds.goodTravel),
                            String.format(AppUtils.getResString(StringResourceIds.notify_travel_start_description), AppUtils.getAppName()));
                }
                setDrawerLocked(true);
                updateTripUi(event.tripInfo);
                break;
            case "taxi_not_found":
                setSearchingState(false);
                if (hurryUpFragment != null) {
                    ItemQueue.getItems(hurryUpFragment).clear();
                }
                tripState.setTripStatus("taxi_not_found");
                if (!App.onlineState) {
                    updateLocationSession(AppUtils.getResString(StringResourceIds.try_aging), AppUtils.getResString(StringResourceIds.servicesbusy1));
                }
                break;
            case "change_pay_type_error":
                showToast(event.message);
                break;
            case "show_google_play_service_dialog":
                if (alertHelper != null) {
                    DialogCallbacks callback = new DialogCallbacks() {
                        @Override
                        public Activity getActivity() {
                            return MainActivity.this;
                        }

                        @Override
                        public void onConfirm(Object... args) {
                            try {

                                // Opens the Play Store page for Google Play services, then
                                // finishes and ends the process. If no activity handles the
                                // intent, a toast is shown and the app keeps running.
                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                                startActivity(myIntent);
                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            } catch (ActivityNotFoundException e) {
                                showToast(AppUtils.getResString(StringResourceIds.browserError));
                            }
                        }

                        @Override
                        public void onCancel(Object... args) {
                            finish();
                        }
                    };
                    alertHelper.showPlayUpdateDialog(callback);
                }
                break;
            case "showError":
                App.getInstance().showMessage(event.message, this);
                break;
            case "dismiss_loading":
                // event.loadingDialog must be non-null.
                event.loadingDialog.dismiss();
                break;
            case "taxi_confirmed_emit":
                if (hurryUpFragment != null) {
                    // The pending queue is emptied before the event is forwarded.
                    hurryUpFragment.clear2();
                }
                onCallbackEvent(event.callbackName, event.params, event.extras, true);
                break;
            case "update_ui_with_wallet":
                // Both branches store the new amount. Only an increase shows the success toast.
                // The menu is rebuilt only once adapter2 exists.
                if (event.amount > tripState.getWalletCredit()) {
                    tripState.setWalletCredit(event.amount);
                    if (adapter2 != null) {
                        buildMenu();
                        adapter2.notifyDataSetChanged();
                    }
                    showToast(AppUtils.getResString(StringResourceIds.successIncreaseCredit));
                } else {
                    tripState.setWalletCredit(event.amount);
                    if (adapter2 != null) {
                        buildMenu();
                        adapter2.notifyDataSetChanged();
                    }
                }
                break;
            case "showOptionsResult":
                // Redraws the second destination from the stored coordinates.
                updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                break;
            case "save_wallet":
                setTravelOption(event.amount);
                break;
            case "bottom_travel_popup_change_value":
                if (priceText != null) {


                    // A nonzero discount shows the net price. Example: a cost of 60000 with a
                    // discount of 10000 shows 50000.
                    if (event.discount != 0) {
                        priceText.setText(AppUtils.formatNumber(event.cost - event.discount));

                    } else {
                        priceText.setText(AppUtils.formatNumber(event.cost));
                    }
                }


                int startTextId = getMapPaddingHeight();
                // The bottom padding is dp(257) while no travel exists, and 160 otherwise.
                int endTextId = tripState.getTravelId() == null ? AppUtils.dp(257) : 160;
                // locationParams must hold numeric source and destination coordinates. A second
                // destination latitude of 0 means no second stop.
                showRoute(startTextId, endTextId, new LatLng(Double.parseDouble(locationParams.get("source_lat")), Double.parseDouble(locationParams.get("source_lan"))), new LatLng(Double.parseDouble(locationParams.get("destination_lat")), Double.parseDouble(locationParams.get("destination_lan"))), secondDestinationLat != 0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null);
                // A secondLng of 0.0 means no second stop and clears the marker.
                if (event.secondLng != 0.0) {
                    updateSecondDestination(true, event.secondLat, event.secondLng);
                } else {
                    updateSecondDestination(false, 0, 0);
                }
                break;
        }
    }
}
