/*
 * Runs the passenger's main map screen, from choosing an origin and a destination with the centre
 * pin, through picking a service in a carousel and pricing it, to following the ride until it
 * ends. mapMode tracks the choosing stage (0 origin, 1 destination, 2 service and request), while
 * tripState holds the travel id and status. Server travel states reach onAsyncEvents only after
 * loading steps 0 and 1 are in activeSocketEvents; it updates prefs and posts BusEvents that
 * onUiEvents applies on the main thread. The "clear_choose_level" event resets everything to
 * origin choosing, and several timed Handler chains poll or retry until cancelled.
 */
package ir.lorrilix.passenger.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.wang.avi.AVLoadingIndicatorView;
import com.waynell.videolist.widget.TextureVideoView;
import app.adapters.FavoriteAdapter;
import app.adapters.OptionListAdapter;
import app.adapters.ServiceTypeAdapter;
import api.EventListener;
import ir.lorrilix.passenger.utils.AppUtils;
import app.databinding.MainActivityBinding;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.DriverInfo;
import ir.lorrilix.passenger.models.LocationRequest2;
import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.models.RideDetails;
import ir.lorrilix.passenger.models.SelectionState;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.ValueSequence;
import ir.lorrilix.passenger.utils.DialogManager;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.utils.TripInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import callbacks.DialogCallbacks;
import monitor.ConnectivityMonitor;
import listeners.RecipientListener;
import app.listeners.ServiceTypeListener;
import main.app.core.map.model.MapMarker;
import app.api.request.TravelRequests;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import io.socket.emitter.Emitter;
import org.json.JSONObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.koushikdutta.async.future.FutureCallback;
import map.MapOverlay;
import preferences.AppPreferences;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import androidx.activity.result.contract.ActivityResultContracts;
import com.squareup.picasso.Picasso;
import app.city.select.AddressSearchFragment;
import app.dialog.SearchDialog;
import org.greenrobot.eventbus.EventBus;
import ir.lorrilix.passenger.models.TravelRequest;
import geo.LatLng;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import androidx.core.view.GravityCompat;
import com.google.gson.JsonArray;
import java.util.Iterator;
import callbacks.AckCallback;
import controllers.CommentView;
import app.dialog.PeykDetailsDialog;
import app.dialog.RecipientDialog;
import ir.lorrilix.passenger.models.Service;
import ir.lorrilix.passenger.models.TaxiResponse;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.CustomeEditText;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import ir.lorrilix.passenger.models.PaymentInfo;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.TravelSummary;
import ir.lorrilix.passenger.utils.AndroidUtils;
import api.CustomerApi;
import app.dialog.CreditChargeDialog;
import fragments.HurryUpBottomSheet;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;
import app.resources.ColorResources;
import ui.views.NoConnectionView;
import io.sentry.Sentry;
import ir.lorrilix.passenger.utils.ApiResponse;
import ir.lorrilix.passenger.utils.Logger2;
import org.json.JSONException;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.google.android.gms.tasks.Task;
import app.databinding.RequestTravelPopupBinding;
import app.dialog.ReserveSheet;
import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.models.FinalizeTravelRequest;
import ir.lorrilix.passenger.utils.SpacingItemDecoration;
import android.os.Bundle;
import android.view.animation.LayoutAnimationController;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import ir.lorrilix.passenger.models.ConfigResponse;
import app.city.select.CitySearchFragment;
import app.city.select.TravelOptionsFragment;
import dialogs.ScheduledBottomSheet;
import java.util.Arrays;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.onesignal.user.subscriptions.PushSubscriptionChangedState;
import ir.lorrilix.passenger.utils.LocaleHelper;
import app.di2.MainComponent;
import app.injection.MainActivityHolder;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import org.greenrobot.eventbus.Subscribe;
import android.graphics.Color;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.ListView;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import ir.lorrilix.passenger.utils.ApkDownloadTask;
import java.io.File;
import java.util.Collections;
import helpers.ConfirmDialog;
import app.resources.AnimResources;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import ir.lorrilix.passenger.models.PlaceInfo;


public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.StateListener, IPushSubscriptionObserver, ConnectivityMonitor.NetworkListener, RecipientListener, ServiceTypeListener {

    /**
     * Synchronized FIFO of callback state names that onAsyncEvents uses to drop a state it has
     * just handled. A successful callback with a new name clears the list and adds that name, so
     * after such a callback the list holds one entry; other code calls clear() so that the next
     * callback with the same name is processed again instead of being dropped.
     */
    public class ItemQueue {
        /**
         * Raw list with no element type. The queue's synchronized methods lock on the ItemQueue
         * itself, and onAsyncEvents holds that same lock while it reads this list directly.
         */
        public LinkedList items = new LinkedList<>();

        /**
         * Hands out the backing list itself, not a copy, so contains and clear called on it bypass
         * the queue's synchronized methods; a caller must hold the queue's monitor, as
         * onAsyncEvents does with synchronized (callbackQueue).
         */
        public static LinkedList getItems(ItemQueue queue) {
            return queue.items;
        }

        public synchronized void clear() {
            items.clear();
        }

        public synchronized void add(Object event) {
            items.addLast(event);

        }

        public synchronized boolean hasItems() {
            return !items.isEmpty();
        }

        public synchronized int size() {
            return items.size();
        }
    }


    /**
     * Retry handler for pollNewMessages: created on the main looper after a failed update check,
     * and set back to null when the check succeeds or clear_choose_level runs. A null value tells
     * the failure path to build a new one before posting the retry.
     */
    public Handler handler;
    public OptionListAdapter optionListAdapter;
    public Picasso imageLoader;
    public Dialog dialog;
    /**
     * Preference store for the travel id and status, credit, city and saved customer position.
     * Most checks for whether a trip is in progress test its travel id for null.
     */
    public AppPreferences tripState;
    public Runnable runnable;
    public ServiceTypeAdapter favoriteAdapter;
    public Runnable pendingRunnable;
    /**
     * Request object used for the REST and socket calls made here. onDestroy and exit set it to
     * null, which is why many callers go through getRideRequester and test for null first.
     */
    public TravelRequests apiClient;
    public Runnable delayedRunnable;
    public Runnable scheduledRunnable;
    public MapMarker mapMarker;
    public String driverPhone;
    /**
     * View binding for the whole screen, inflated in onCreate before any other method touches
     * views; the request popup is reached as binding.contentFrame.requestPopup.
     */
    public MainActivityBinding binding;
    public BoldTextView headerText;
    public TextView carCodeText;
    public ConstraintLayout contentLayout;
    public TextView discountCodeText;
    public String[] menuItems;
    public TextView carBaseText;
    public TextView carBaseBikeText;
    public HurryUpBottomSheet hurryUpSheet;
    public TextView driverCarText;
    public AppCompatImageView closeButton;
    /**
     * Hurry-up selection taken from the last travel payload; parseTravelInfo replaces it only when
     * that payload carries a hurry object.
     */
    public SelectionState selectionState;
    public View carPlateLine;
    public TextureVideoView videoView;
    public TextView priceText;
    public ActivityResultLauncher secondDestinationLauncher;
    public BoldTextView plateText;
    public ActivityResultLauncher activityLauncher;
    /**
     * The find-taxi layout while it is on screen, null otherwise. A non-null value tells many
     * handlers that a search is showing, and most callers of showFindTaxiLayout check for null
     * first so only one such layout exists.
     */
    public ConstraintLayout bottomSheetLayout;
    public ActivityResultLauncher contactPickerLauncher;
    public List serviceTypes;
    public TextView discountText;
    public BoldTextView etaText;
    public BoldTextView fareText;
    public BoldTextView fareLabelText;
    /**
     * Raw fare of the current travel as last parsed by parseTravelInfo.
     */
    public int cost;
    public ImageView driverImage;
    public String driverAvatar;
    public ConstraintLayout driverInfoLayout;
    public DialogManager alertHelper;
    public LinearLayout addressContainer;
    public App app;
    public BoldTextView statusText;
    public MapOverlay mapOverlay;
    public AppCompatImageView arrowIcon;
    public AVLoadingIndicatorView findLoadingView;
    public RelativeLayout actionBar;
    public FrameLayout carInfoLayout;
    public ServiceTypeAdapter serviceTypeAdapter;
    public LinearLayout bottomSheetContainer;
    public FrameLayout destinationPanel;
    /**
     * False while a driver-icon request started by updateDriverMarkers has not answered yet. The
     * next update then wipes every driver marker and rebuilds the set from an empty cache.
     */
    public boolean isRunning;
    public BoldTextView findBigText;
    public ItemQueue itemQueue;
    public RadialProgressView progressView;
    /**
     * True when the "for myself" tab is chosen, false for "for my friend". onRequestButtonClicked
     * saves the request directly only when true, and onTripDataReceived offers reservation only
     * when true.
     */
    public boolean isActive;
    public Animation slideInAnimation;
    public FrameLayout myLocationButtonContainer;
    public boolean instantSupport;
    public Animation slideOutAnimation;
    public FrameLayout bottomPanel;
    public boolean hasMessageBox;
    public Animation fadeInAnimation;
    public BoldTextView originText;
    public boolean chatEnabled;
    public Animation fadeOutAnimation;
    public BoldTextView destinationText;
    public Animation rotateAnimation;
    public RecyclerView suggestionList;
    public Animation shakeAnimation;
    public CustomButton chooseLocationButton;
    public Handler delayHandler;
    public LinearLayoutManager layoutManager;
    public Handler postHandler;
    public RelativeLayout addressPopupLayout;
    public BoldTextView callButton;
    public Handler searchHandler;
    public FrameLayout mapContainer;
    public Handler timerHandler;
    public BoldTextView cashText;
    public Handler connectionHandler;
    public BoldTextView priceLabelText;
    public CustomButton confirmButton;
    public CustomButton cancelButton;
    public LoadingDialog loadingDialog;
    public BoldTextView etaLabelText;
    /**
     * Loading steps done so far, added by markStepDone: 0 on resume, 1 once the map has loaded, 2
     * through "add_loading_state" events, 3 after the update check succeeds. Server states are
     * acted on only once 0 and 1 are both present, and sendLoadingUpdate, onSocketConnected and
     * onAsyncEvents read 2 and 3 to pick the next loading action. The field is volatile, but the
     * HashSet inside is not synchronized.
     */
    public volatile Set activeSocketEvents = new HashSet<>();
    /**
     * Steps reported to onLoadingStepDone: 0 from startLoadingCheck, then 1 after a short delay or
     * 3 at once. The loading screen hides as soon as 0 and any other step are present.
     */
    public volatile Set activeRequests = new HashSet<>();
    public boolean isSecureCall = false;
    public ArrayList favoriteList = null;
    /**
     * Request id stored by emitCallBack and copied into TripInfo.arriveMinutes by parseTravelInfo.
     * The value -1, which clear_choose_level restores, makes updateTripUi hide the arrival time.
     */
    public int pendingCallIndex = -1;
    /**
     * Image address returned by the update check in pollNewMessages. setSearchingState shows it as
     * the search banner when non-empty and falls back to a bundled GIF otherwise.
     */
    public String currentPlaceName = "";
    /**
     * Recipient details for a ride ordered for someone else. parseTravelInfo can replace it with
     * whatever the payload holds, including null, so requestRideForFriend recreates it when null.
     */
    public Receiver receiver = new Receiver();
    /**
     * Hurry-up value selected for the current travel, taken from the payload's hurry object when
     * one is present.
     */
    public volatile int hurryCount = 0;
    /**
     * Fare used for requests and displays. Pricing paths set it to the server fare plus
     * hurrySelection's value, and validateAndProceed refuses to submit while it is 0.
     */
    public int baseCost = 0;
    public int gpsRetryCount = 0;
    public int locationAttempts = 0;
    public int[] minuteOptions = {5, 10, 15, 20, 25, 30, 45, 60, 90, 120, 150, 180, 210, 240};
    public int[] drawerIcons = {DrawableResources.ic_credit, DrawableResources.ic_transactions, DrawableResources.ic_list, DrawableResources.ic_star_gray, 0,
            DrawableResources.ic_share_gray, DrawableResources.ic_person, DrawableResources.ic_support, DrawableResources.ic_about, 0, DrawableResources.ic_logout};
    /**
     * Time at which onCreate ran. startLoadingCheck measures the time since then to decide how
     * long the splash stays up.
     */
    public long lastClickTime = 0L;
    /**
     * True while the request is a reservation with a pick-up time. setScheduledDestination and the
     * pricing callbacks set it; resetScheduleState, resetCustomerState and the reset event clear
     * it.
     */
    public boolean isScheduled = false;
    public boolean routeLoaded = false;
    public boolean isPaid = false;
    /**
     * Passed to updatePayButtons as its showReciept flag, and blocks option and payment changes
     * while true; the reset event sets it false.
     */
    public boolean cameraMoving = false;
    /**
     * When true, the next onCameraIdle only clears it and skips the address and taxi refresh for
     * that one camera stop.
     */
    public boolean gpsEnabled = false;
    public final String optionsControllerTag = "options_controller";
    public final String searchControllerTag = "search_controller";
    public String originAddress = "";
    public String cityName = "";
    public String driverName = "";
    public String carPlateType = "";
    public String couponCode = "";
    public String cancelReason = "";
    public String serviceTypeId = "";
    public String travelNote = "";
    public String discountCode = "";
    public String requestTime = "";
    public String appliedDiscountCode = "";
    /**
     * Holds "wallet" or "cash" when set by setPaymentWallet or updatePaymentUi. parseTravelInfo
     * and updateTripUi copy the server's payment type into it, and clear_choose_level puts it back
     * to "wallet".
     */
    public String paymentMethod = "wallet";
    public String driverId = "";
    public String carCode = "";
    public String shareLink = "";
    public String carDescription = "";
    public String referenceCode = "";
    public String[] shortcutKeys = new String[]{"support_item", "travel_list_item", "setting_item", "free_travel_item", "transaction_list",
            "edit_info"};
    /**
     * Drawer entries by position, parallel to drawerKeys and menuIconIds. Positions 4 and 9 hold
     * empty labels that buildMenu skips; position 4 becomes the messages entry when the message
     * box option is on.
     */
    public String[] drawerLabels = new String[]{AppUtils.getString(StringResourceIds.credit), AppUtils.getString(StringResourceIds.turnover), AppUtils.getString(StringResourceIds.travelsList),
            AppUtils.getString(StringResourceIds.favoriteAddress), "", AppUtils.getInviteLabel(), AppUtils.getString(StringResourceIds.userInformation), AppUtils.getString(StringResourceIds.support),
            AppUtils.getString(StringResourceIds.aboutUs), "", AppUtils.getString(StringResourceIds.exit)};
    /**
     * Keys matching drawerLabels by position; openMenuItem dispatches on keys of this kind, such
     * as "increase_credit" and "logout", and opens DrawerActivity for the rest.
     */
    public String[] drawerKeys = new String[]{"increase_credit", "transaction_list", "travel_list_item", "favorite_list", "",
            "free_travel_item", "edit_info", "support_item", "aboutus_item", "", "logout"};
    /**
     * Socket event names whose extra listeners exit removes on logout, keeping only the first
     * listener registered for each name.
     */
    public String[] eventNames = new String[]{"taxi_arrived", "taxi_get_offline", "support_canceled_travel", "taxi_put_off_travel",
            "taxi_not_found", "taxi_canceled_travel", "travel_finished", "taxi_confirmed", "travel_started",
            "travel_is_paid", "taxi_tracking_activate", "exit"};
    /**
     * Service list behind the carousel. setupCarousel stores the server's list in both this field
     * and pendingSteps, so both refer to the same reversed list.
     */
    public ArrayList serviceCategories = null;
    public ArrayList savedAddresses = new ArrayList<>();
    public ArrayList favoriteAddresses = new ArrayList<>();
    public List travelOptions = new ArrayList<>();
    public ValueSequence valueSequence = new ValueSequence();
    /**
     * Driver id to the marker placed for that driver. Null means no driver markers are tracked:
     * updateDriverMarkers creates the map on the first list, and resetMap2 removes every marker
     * and sets it back to null.
     */
    public HashMap cache = null;
    public Handler pendingHandler = null;
    public boolean firstLaunch = true;
    public boolean firstLocation = true;
    /**
     * Carries action names to handleAction on the main thread: "show_map", "show_comment_view" and
     * "dismissHurryUpDialog". postValue lets background callbacks use it, but if several values
     * are posted before delivery only the latest reaches the observer.
     */
    public MutableLiveData<String> commentLiveData = new MutableLiveData<>();
    /**
     * 0 while the find-taxi layout is searching, 1 after setSearchingState(false). It decides
     * whether the layout's buttons open the hurry-up sheet or retry and cancel.
     */
    public int pollCount = 0;

    // The last known location is handled by the completion listener instead.
    public static void onLastLocation(Location location) {
    }

    /**
     * Cancelled or failed recognitions are ignored. Only the first
     * entry of the results list is forwarded on the bus.
     */
    public static void onSpeechResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            data.getStringExtra("requestCode");
            ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            EventBus.getDefault().post(new BusEvent("google_speech_result", results.get(0)));
        }
    }

    public static void logLocationError(Exception e) {
        Log.e("Location", "Error retrieving location", e);
    }

    /**
     * Failure listener for the last-location request in onMapLoaded; the error is dropped and the
     * camera is left where it is.
     */
    public static void ignoreLocationError(Exception e) {
    }

    /**
     * Drives the repeating nearby-taxi refresh. When location is off, the map is not ready or no
     * location permission is held, it only schedules another try through scheduleAutoRefresh,
     * which calls this method again 7 seconds later. With everything in place and locationAttempts
     * at 0 it asks the fused provider for the last location and leaves the rest to
     * onLastLocationResult; otherwise, with gpsRetryCount at 0, it requests taxis around the map
     * position and reschedules itself.
     */
    public void refreshLocation() {
        if (!isLocationEnabled()) {
            scheduleAutoRefresh();
        } else if (isMapReady()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                scheduleAutoRefresh();
            } else if (locationAttempts == 0) {
                // The failure listener only logs and the success listener does nothing;
                // onLastLocationResult, on the completion listener, sees both outcomes and is what
                // stores the position and reschedules. Passing this activity scopes the listeners
                // to its lifecycle, so they are removed when the activity stops.
                LocationServices.getFusedLocationProviderClient(this)
                        .getLastLocation()
                        .addOnFailureListener(this, MainActivity::logLocationError)
                        .addOnSuccessListener(this, MainActivity::onLastLocation)
                        .addOnCompleteListener(this, this::onLastLocationResult);
            } else if (gpsRetryCount == 0) {
                AppPreferences preferences = tripState;
                // Without prefs, or with a travel in progress, this branch neither requests taxis
                // nor posts another refresh.
                if (preferences != null && preferences.getTravelId() == null && isMapReady()) {
                    if (getCurrentLocation() != null) {
                        apiClient.getAroundTaxies(new LocationRequest2.LocationRequestBuilder().setLat(String.valueOf(getCurrentLocation().latitude)).setLan(String.valueOf(getCurrentLocation().longitude)).build());
                    }
                    scheduleAutoRefresh();
                }
            }
        } else {
            scheduleAutoRefresh();
        }
    }

    /**
     * Puts the loading screen into its offline state. The description changes to the no-connection
     * text only when show is true, while the spinner is hidden and the retry view added in both
     * cases.
     */
    public final void showNoInternet(boolean show) {
        if (show) {
            binding.appLoadingLayout.appDescText.setText(AppUtils.getString(StringResourceIds.err_internet_no_connection));
        }
        binding.appLoadingLayout.progressView.setVisibility(View.GONE);
        showNoConnectionView();
    }

    /**
     * Selects the last entry of serviceCategories, which setupCarousel has reversed, so it is the
     * first service the server listed. With 4 services, index 3 is highlighted, scrolled to,
     * priced through onRideDetails and saved as the travel option. An empty or null list throws
     * before any of that, and the catch leaves the carousel as it was.
     */
    public void refreshQueueItem() {
        try {
            serviceTypeAdapter.setItems(serviceCategories);
            ((ServiceTypeAdapter) binding.contentFrame.requestPopup.carTypeDialogList.getAdapter()).selectItem(serviceCategories.size() - 1);
            if (serviceCategories.size() > 0) {
                binding.contentFrame.requestPopup.carTypeDialogList.scrollToPosition(serviceCategories.size() - 1);
            }
            onRideDetails((ServiceCategory) serviceCategories.get(serviceCategories.size() - 1));
            setTravelOption(serviceCategories.size() - 1);
        } catch (Exception e) {
            // an empty or missing list leaves the selection unchanged
        }
    }

    /**
     * The picker is limited to phone entries; its result returns through contactPickerLauncher to
     * onSearchResult, which puts the number into the open recipient dialog.
     */
    @Override
    public void getContacts() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        contactPickerIntent.putExtra("requestCode", "PICK_CONTACT");
        contactPickerLauncher.launch(contactPickerIntent);
    }

    /**
     * Fills priceInfo and serviceTypes asynchronously when the response arrives. Errors are
     * ignored, so serviceTypes can stay null, and the next parseTravelInfo call requests them
     * again.
     */
    public final void loadSearchState() {
        apiClient.getServiceType(false, serviceTypeId, new EventListener() {
            @Override
            public void logEvent(Object... args) {
                priceInfo = (ServiceCategory) args[0];
                serviceTypes = ((ServiceCategory) args[0]).getOptions();
            }

            @Override
            public void logError(String errorMessage) {
            }
        });
    }

    /**
     * Defers showNoInternet to connectionHandler's queue so it runs on that handler's thread after
     * the current work finishes rather than inline.
     */
    public final void post(boolean flag) {
        connectionHandler.post(() -> showNoInternet(flag));
    }

    /**
     * Persists the carousel index of the chosen service; refreshQueueItem and the "save_wallet"
     * event call it.
     */
    public void setTravelOption(int idx) {
        tripState.setSelectedOption(idx);
    }

    /**
     * Shows the GPS dialog whose confirm opens the system location settings. Before alertHelper
     * exists nothing happens. requestLastLocation calls this when location is off.
     */
    public void openLocationSettings() {
        DialogManager helper = alertHelper;
        if (helper != null) {
            helper.showGpsDialog(new DialogCallbacks() {
                @Override
                public void onConfirm(Object... args) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    MainActivity.this.startActivity(intent);
                }

                @Override
                public Activity getActivity() {
                    return MainActivity.this;
                }
            });
        }
    }

    /**
     * Clears the stored travel in prefs. onCreate calls it before loadTravelState asks the server
     * for the real state, and the drawer calls it each time it opens.
     */
    public void finishTravel() {
        tripState.clearTravel();
    }

    /**
     * Tapping the title during a travel that has not started opens that travel's cancel dialog;
     * once the status is "travel_started" the tap does nothing.
     */
    public final void onTravelInfoClick(TripInfo trip, View view) {
        if (tripState.getTravelId() != null && !tripState.getTravelStatus().equalsIgnoreCase("travel_started")) {
            openTravelDetail(trip.travelId);
        }
    }

    /**
     * Wires the header and request popup buttons once, from onCreate. The two header tabs choose
     * between ordering for a friend and for oneself through setPanelExpanded, and the bottom
     * container and drawer icon both lead to onBottomButtonClick.
     */
    public final void setupClickListeners() {
        binding.viewMainHeaderRideForMyFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPanelExpanded(false);
            }
        });
        binding.viewMainHeaderRideForMyself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPanelExpanded(true);
            }
        });
        binding.contentFrame.requestPopup.requestTravelPopupMoreBtn.setOnClickListener(this::onChangeOptionClick);
        binding.actionbar.cancelButton.setOnClickListener(this::onBackClick);
        binding.actionbar.supportButton.setOnClickListener(this::onInfoClick);
        binding.actionbar.drawerIcon.setOnClickListener(this::onBottomButtonClick);
        binding.contentFrame.requestPopup.requestTravelPopupDiscountBtn.setOnClickListener(view -> showDiscountDialog());
        binding.contentFrame.requestPopup.requestTravelPopupScheduledBtn.setOnClickListener(this::onRequestTravelClick);
        binding.contentFrame.requestPopup.secondDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button adds or removes a second stop. With no stop named it opens the
                // location viewer centred on the current destination and passes the favourites as
                // JSON; with a stop set, action 6 re-prices without it and clears it once the new
                // price arrives.
                if (TextUtils.isEmpty(secondDestinationName)) {
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.addFlags(537001984);
                    intent.putExtra("type", 2);
                    // locationParams must already hold the destination as numeric strings; a
                    // missing or malformed value makes parseDouble throw inside the click handler.
                    intent.putExtra("destination_lat", Double.parseDouble((String) locationParams.get("destination_lat")));
                    intent.putExtra("destination_lan", Double.parseDouble((String) locationParams.get("destination_lan")));
                    new Gson().toJson(favoriteList);
                    intent.putExtra("fave_list", new Gson().toJson(favoriteList).toString());
                    intent.putExtra("requestCode", "request_Second_Destination");
                    intent.setClass(MainActivity.this, FavoriteLocationViewerActivity.class);
                    secondDestinationLauncher.launch(intent);
                } else {
                    sendRideRequest(6, true);
                }
            }
        });
        // setupMainViews fills the drawer list and binds the drawer icon and header before the
        // request buttons below are wired.
        setupMainViews();
        binding.contentFrame.requestPopup.requestTravelPopupBottomViewContainer.setVisibility(View.VISIBLE);
        binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setOnClickListener(view -> validateAndProceed());
        binding.contentFrame.requestPopup.requestTravelPopupBottomViewContainer.setOnClickListener(this::onBottomButtonClick);
    }

    /**
     * Turns a socket payload into a TripInfo and, as a side effect, copies the same values into
     * this activity's fields, which pricing, payment and display code read later. Either argument
     * may be null, and that half is skipped. Driver fields are copied only when the car model is
     * present, and failures while copying them are swallowed, so a partial driver record leaves
     * earlier values in place.
     */
    public TripInfo parseTravelInfo(JSONObject travel, JSONObject driver) {
        TripInfo tripInfo = new TripInfo();
        if (driver != null) {
            DriverInfo driverInfo = (DriverInfo) JsonHelper.fromJsonObject(driver, DriverInfo.class);
            if (driverInfo.getModel() != null) {
                try {
                    carDescription = driverInfo.getModel() + " " + driverInfo.getCarColor();
                    carCode = driverInfo.getCarCode();
                    driverAvatar = driverInfo.getDriverAvatar();
                    driverName = driverInfo.getDriverName();
                    driverPhone = driverInfo.getDriverPhoneNumber();
                    carPlateType = driverInfo.getCarPlateType();
                    carBase = driverInfo.getCarCodeBase();

                    tripInfo.carPlateType = carPlateType;
                    tripInfo.carCode = carCode;
                    tripInfo.driverAvatar = driverAvatar;
                    tripInfo.carDescription = carDescription;
                    tripInfo.driverName = driverName;
                    tripInfo.driverPhone = driverPhone;
                } catch (Exception e) {
                }
            }
        }
        if (travel != null) {
            RideDetails tripDetails = (RideDetails) JsonHelper.fromJsonObject(travel, RideDetails.class);
            // fareAmount keeps the cost as an integer string because several payment paths parse
            // it back with Integer.valueOf.
            fareAmount = String.valueOf(tripDetails.getCost());
            cost = tripDetails.getCost();
            serviceTypeId = tripDetails.getServiceTypeId();
            priceInfo.setType(tripDetails.getServiceType());
            priceInfo.setType(tripDetails.getServiceType());
            shareLink = tripDetails.getShareLink();
            // The service type must be present: a null type throws here and the whole parse fails
            // into the caller's catch.
            tripState.setDelivery(tripDetails.getServiceType().equals("delivery"));
            // Options, schedule and hurry are copied only when the payload has them, so missing
            // parts keep the values from the previous travel.
            if (tripDetails.getOptions() != null) {
                travelOptions = tripDetails.getOptions();
            }
            if (tripDetails.getSchedule() != null) {
                isScheduled = tripDetails.getSchedule().isScheduled();
            }
            secondDestinationLat = tripDetails.getSecondDestinationLat();
            secondDestinationLng = tripDetails.getSecondDestinationLan();
            secondDestinationName = tripDetails.getSecondDestinationPlace();
            travelNote = tripDetails.getNote();
            discountCode = tripDetails.getDiscountCode();
            requestTime = tripDetails.getRequestTime();
            paymentMethod = tripDetails.getPaymentType();
            isPaid = tripDetails.isPaid();
            if (tripDetails.getHurry() != null)
                hurryCount = tripDetails.getHurry().getSelectedValue();
            isSecureCall = tripDetails.isSecureCall();
            receiver = tripDetails.getReceiver();
            if (tripDetails.getHurry() != null) {
                selectionState = tripDetails.getHurry();
            }
            // Coordinates go into locationParams as strings because the route, price and request
            // builders read them from there and parse them back; a source latitude of 35.7, for
            // example, is stored as "35.7".
            locationParams.put("source_lat", String.valueOf(tripDetails.getSourceLat()));
            locationParams.put("source_lan", String.valueOf(tripDetails.getSourceLan()));
            locationParams.put("destination_lat", String.valueOf(tripDetails.getDestinationLat()));
            locationParams.put("destination_lan", String.valueOf(tripDetails.getDestinationLan()));
            // Service options are fetched only while serviceTypes is still null; loadSearchState
            // fills it asynchronously, so this call returns before they arrive.
            if (serviceTypes == null) {
                loadSearchState();
            }
            valueSequence = tripDetails.getServiceInfo().getHurry();

            tripInfo.cost = String.valueOf(tripDetails.getCost());
            tripInfo.travelId = tripDetails.getId();
            if (tripDetails.getHurry() != null)
                tripInfo.hurryCount = tripDetails.getHurry().getSelectedValue();
            tripInfo.paid = tripDetails.isPaid();
            tripInfo.sourceLat = tripDetails.getSourceLat();
            tripInfo.sourceLng = tripDetails.getSourceLan();
            tripInfo.destinationLat = tripDetails.getDestinationLat();
            tripInfo.destinationLng = tripDetails.getDestinationLan();
            tripInfo.paymentType = tripDetails.getPaymentType();
            tripInfo.arrived = tripDetails.isArrived();
            // arriveMinutes comes from pendingCallIndex, not from the payload; it stays -1 unless
            // emitCallBack stored an id.
            tripInfo.arriveMinutes = pendingCallIndex;
        }
        return tripInfo;
    }

    /**
     * Calls the assigned driver. A number of at least 10 characters starting with "98" gets a
     * leading "+", so a 12-digit number beginning 98 is dialled in international form while any
     * other number passes through unchanged.
     */
    public final void callDriver(TripInfo trip, View view) {
        String phone;
        if (trip.driverPhone.startsWith("98") && trip.driverPhone.length() >= 10) {
            phone = "+" + trip.driverPhone;
        } else {
            phone = trip.driverPhone;
        }
        // With network and the secure-call option on, the server places the call and
        // NoCallListener receives the answer; otherwise the phone dialler opens directly and the
        // wait dialog is dismissed through the bus.
        if (App.getInstance().getHelper().isNetworkAvailable() && isSecureCall) {
            if (getRideRequester() != null) {
                showLoadingDialog();
                getRideRequester().secureCall(tripState.getTravelId(), phone, new NoCallListener(this, phone));
            }
        } else {
            dialNumber(phone);
            EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        }
    }
    public FavoriteAdapter adapter;
    public Picasso picasso;
    public Runnable delayedRefreshTask;
    public BoldTextView arriveTimeText;
    public FrameLayout arriveTimeContainer;
    public RideDetails rideDetails;
    public ActivityResultLauncher contactLauncher;
    public ActivityResultLauncher pickContactLauncher;
    public TextView driverNameText;
    public String carBase;
    public SearchDialog tripSearchModal;
    public FrameLayout sourcePanel;
    /**
     * Set once the update check in pollNewMessages succeeds; from then on pollNewMessages makes no
     * further requests.
     */
    public boolean cameraLocked = false;
    /**
     * Handler for the 4 second status check of startStatusCheck. Null means the check is not
     * running, which the "taxi_founded" and "customer_confirmed" events test before starting one.
     */
    public Handler handler2;
    /**
     * Handler for the 5 second travel polling in startStatusPolling; updateTripUi starts polling
     * only while this is null.
     */
    public Handler handlerT;
    /**
     * Main-thread handler created in onCreate. updateStatusOnUi and scheduleRefresh2 post to it,
     * so their UI changes run after the current message rather than inline.
     */
    public Handler handler3;
    public CustomButton confirmButton2;
    /**
     * Loading dialog separate from dialogHelper; pricing and payment paths dismiss it through
     * "dismiss_loading" events and hideLoading.
     */
    public LoadingDialog mapHelper;
    /**
     * Discount amount subtracted from baseCost for display and credit checks, e.g. baseCost 60000
     * with discountValue 5000 shows 55000.
     */
    public volatile int discountValue = 0;
    /**
     * Choosing stage: 0 picks the origin, 1 the destination, 2 shows the service carousel and
     * request popup. onCameraMove, onCameraIdle, handleBack and the panel methods branch on it.
     */
    public int mapMode = 0;
    /**
     * Set to 1 after onLocationChanged first centres the map. Once it is set and a travel is
     * active, scheduleAutoRefresh cancels the refresh loop instead of posting again.
     */
    public int cameraCentered = 0;
    public boolean isServicesPolicyConfirmed = false;
    /**
     * Taken from app options. When true, a customer cancel of an unfinished travel opens the
     * cancel-reason dialog instead of resetting at once.
     */
    public boolean cancelAllowed = false;
    public String driverTitle;
    public String servicesPolicyJson;
    public String confirmedTravelId;
    /**
     * The service currently chosen. It starts as a "normal" placeholder so getType calls work
     * before the carousel has loaded, and onTripDataReceived, requestOptions and loadSearchState
     * replace it.
     */
    public ServiceCategory priceInfo = new ServiceCategory("normal", "");

    /**
     * Builds the origin and destination popup on first use and afterwards only toggles its
     * visibility; it is hidden while prefs hold an active travel. The listener's logEvent runs on
     * every path, including after an exception during inflation, so callers always carry on with
     * their follow-up work.
     */
    public final void showAddressPopup(EventListener listener) {
        if (addressPopupLayout == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                addressPopupLayout = (RelativeLayout) inflater.inflate(LayoutResources.choose_address_popup_layout, null);

                myLocationButtonContainer = addressPopupLayout.findViewById(ViewIds.address_popups_my_location_btn);

                addressContainer = addressPopupLayout.findViewById(ViewIds.choose_address_popup_address_container);
                destinationPanel = addressPopupLayout.findViewById(ViewIds.destination_popup);
                // sourcePanel and contentFrame name the same view; the rest of the screen shows
                // and hides the origin panel through contentFrame.
                sourcePanel = contentFrame = addressPopupLayout.findViewById(ViewIds.source_popup);

                originText = addressPopupLayout.findViewById(ViewIds.mf_source_address);
                originText.setSelected(true);

                chooseLocationButton = addressPopupLayout.findViewById(ViewIds.chooseLocationButton);

                destinationText = addressPopupLayout.findViewById(ViewIds.mf_destination_address);
                destinationText.setSelected(true);

                carInfoLayout = addressPopupLayout.findViewById(ViewIds.parentTaxiCountFrameLayout);
                etaText = addressPopupLayout.findViewById(ViewIds.taxiCountTextView);
                progressView = addressPopupLayout.findViewById(ViewIds.taxiCountProgressBar);
                suggestionList = addressPopupLayout.findViewById(ViewIds.favRecyclerView);

                // In destination choosing the taxi counter is hidden, and in stage 2 the whole
                // address container is hidden further down.
                if (mapMode == 1) {
                    carInfoLayout.setVisibility(View.GONE);
                }


                originText.setOnClickListener(view -> {
                    onSearchClick(view);

                });

                destinationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The search screen opens for the current stage with the customer position
                        // and favourites, under the "search_controller" tag that handleBack and
                        // selectSearchLocation use to remove it.
                        addMapItem(new AddressSearchFragment(MainActivity.this, mapMode, customerLat, customerLng, favoriteList), "search_controller");

                    }
                });

                chooseLocationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirms the pin at the map position: onCameraMove then advances to the
                        // next stage according to mapMode.
                        if (getCurrentLocation() != null)
                            onCameraMove(getCurrentLocation().latitude, getCurrentLocation().longitude);
                    }
                });
                myLocationButtonContainer.setOnClickListener(view -> {
                    onMyLocationClick(view);
                });

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                if (addressPopupLayout != null)
                    addressPopupLayout.setLayoutParams(params);

                if (mapMode == 2) {
                    addressContainer.setVisibility(View.GONE);
                }
                // Inserted at index 2 so it sits above the first two children of mainPageLayout
                // and below later ones; inflateTravelPopup uses the same index for the travel
                // popup.
                binding.mainPageLayout.addView(addressPopupLayout, 2);


                if (tripState.getActiveTravel() != null) {
                    addressPopupLayout.setVisibility(View.GONE);
                } else
                    addressPopupLayout.setVisibility(View.VISIBLE);

                listener.logEvent();

            } catch (Exception e) {
                listener.logEvent();
            }
        } else {
            if (tripState.getActiveTravel() != null) {
                addressPopupLayout.setVisibility(View.GONE);

            } else {
                addressPopupLayout.setVisibility(View.VISIBLE);

            }

            listener.logEvent();

        }

    }


    /**
     * Nulling adapter makes setupServicesList build a new FavoriteAdapter with this list. The
     * strip is rebuilt at once only when the destination panel is visible, otherwise the next time
     * it is shown.
     */
    public void setFavorites(ArrayList favoritePlaces) {
        favoriteList = favoritePlaces;
        adapter = null;
        if (destinationPanel != null && destinationPanel.getVisibility() == View.VISIBLE)
            setupServicesList();
    }

    /**
     * Posts refreshLocation 7 seconds from now on the main looper, or, once the camera has been
     * centred and a travel is active, cancels the loop instead. The Handler and Runnable are
     * created once and reused, so cancelHandlerR removes every pending run of this Runnable in one
     * call; each call here adds one more pending run.
     */
    public void scheduleAutoRefresh() {
        try {
            if (cameraCentered != 0 && tripState.getActiveTravel() != null) {
                cancelHandlerR();
                return;
            }
            // refresh again after 7 seconds
            if (delayHandler == null) delayHandler = new Handler(Looper.getMainLooper());
            if (delayedRefreshTask == null) {
                delayedRefreshTask = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            refreshLocation();

                        } catch (Exception e) {
                        }
                    }

                };

            }
            if (delayHandler != null && delayedRefreshTask != null)
                delayHandler.postDelayed(delayedRefreshTask, 7000);

        } catch (Exception e) {
        }
    }


    /**
     * Shows the loading overlay when connected and the offline view otherwise. From the main
     * thread the work is posted to handler3 to run after the current message; from other threads
     * runOnUiThread carries it over. The connected branches differ: the main-thread path also
     * removes the no-connection view, the other only sets the loading text.
     */
    public void updateStatusOnUi(boolean isConnected, boolean closeDrivers) {

        if (isConnected) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                handler3.post(() -> showLoadingOverlay());
            } else {
                runOnUiThread(() -> {
                    showLoadingText();

                });

            }
        } else {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                handler3.post(() -> {
                    showConnectionError(closeDrivers);

                });
            } else {
                runOnUiThread(() -> {
                    showNoInternet(closeDrivers);

                });

            }

        }


    }


    /**
     * Prices a request edited on the options screen while no travel exists. The cost call uses the
     * stored source and destination plus the second stop and options from requestBuilder; only on
     * success are those values copied into this activity and the route redrawn, so a failed price
     * leaves the previous selection untouched.
     */
    public final void requestRide(TravelRequest requestBuilder) {
        showLoadingDialog();
        resetCostView();

        apiClient.getCost(priceInfo.getId(), 0, true, appliedDiscountCode, discountValue, new TravelRequest.TravelRequestBuilder()
                        .withSourceLat((String) locationParams.get("source_lat")).withSourceLng((String) locationParams.get("source_lan"))
                        .withDestinationLat((String) locationParams.get("destination_lat"))
                        .withDestinationLng((String) locationParams.get("destination_lan"))
                        .withSecondDestinationLat(requestBuilder.getSecondDestinationLat()).withSecondDestinationLng(requestBuilder.getSecondDestinationLng()).withOptions(requestBuilder.getOptions())
                        .withScheduled(isScheduled).withServiceTypeId(couponCode).withServiceType(priceInfo.getType()).build(),
                new EventListener() {
                    @Override
                    public void logEvent(Object... args) {
                        dismissLoadingDialog();
                        waypoints = requestBuilder.getOptions();
                        secondDestinationName = requestBuilder.getSecondPlaceName();
                        secondDestinationLat = requestBuilder.getSecondDestinationLat();
                        secondDestinationLng = requestBuilder.getSecondDestinationLng();
                        if (secondDestinationLat != 0) {
                            binding.contentFrame.requestPopup.secondDestination.setText(AppUtils.getString(StringResourceIds.deleteSecondDestination));
                            updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                        } else {
                            binding.contentFrame.requestPopup.secondDestination.setText(AppUtils.getString(StringResourceIds.second_destination_actionbar_title));
                            updateSecondDestination(false, 0, 0);
                        }


                        // The bottom padding is dp(257) while choosing and a fixed 160 during a
                        // travel, so the route is framed above whichever popup covers the map.
                        showRoute(getMapPaddingHeight(), tripState.getActiveTravel() == null ? AppUtils.dp(257) : 160, new LatLng(Double.parseDouble((String) locationParams.get("source_lat")),
                                        Double.parseDouble((String) locationParams.get("source_lan"))),
                                new LatLng(Double.parseDouble((String) locationParams.get("destination_lat")),
                                        Double.parseDouble((String) locationParams.get("destination_lan"))), secondDestinationLat != 0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null);

                    }

                    @Override
                    public void logError(String message) {
                        dismissLoadingDialog();
                        showToast(AppUtils.getString(StringResourceIds.err_server));
                    }
                });
    }

    /**
     * ACTION_DIAL only opens the dialler with the number filled in; the user still places the
     * call, so no call permission is needed.
     */
    public void dialNumber(String contactNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + contactNumber));
        startActivity(intent);
    }

    /**
     * Fills the travel popup for an assigned or started travel. It clears the choosing markers,
     * starts status polling when none runs, inflates the popup and draws the trip on first use,
     * then refreshes payment, price, driver, plate and arrival views on every call. info.cost must
     * be an integer string because it is parsed here.
     */
    public void updateTripUi(TripInfo info) {
        resetMap2();

        // A null handlerT means no 5 second poll is running; the "period_update" event starts one
        // through startStatusPolling.
        if (handlerT == null)

            EventBus.getDefault().post(new BusEvent("period_update"));


        binding.actionbar.container.setVisibility(View.GONE);
        if (isMapReady()) {
            setMapInteractive(true);
        }
        binding.contentFrame.requestPopup.requestTravelPopupMoreBtn.setEnabled(true);

        baseCost = Integer.valueOf(info.cost);

        discountValue = info.discount;

        if (bottomSheetLayout != null) {
            removeOverlayLayout();
        }

        paymentMethod = info.paymentType;

        // contentLayout is null only before the popup exists, so the trip is drawn on the map once
        // rather than on every update.
        if (contentLayout == null) {
            inflateTravelPopup();
            showTripOnMap(info);
            if (secondDestinationLat == 0)
                updateSecondDestination(false, 0, 0);
        }

        updatePaymentUi(paymentMethod.equalsIgnoreCase("wallet"));

        // The price shown is cost minus discount, e.g. cost "80000" with discount 10000 shows
        // 70000.
        if (priceText != null)
            priceText.setText(AppUtils.formatPrice(Integer.valueOf(Integer.valueOf(info.cost) - info.discount)));
        // During a started travel the close button becomes the instant-support button when that
        // option is on and is hidden otherwise; before the start it keeps its cancel role.
        if (closeButton != null && tripState.getStatus().equalsIgnoreCase("travel_started")) {
            if (instantSupport) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setImageResource(DrawableResources.ic_instant_support);
            } else
                closeButton.setVisibility(View.GONE);

        }
        // cameraMoving travels as updatePayButtons' showReciept flag, which turns the pay button
        // into the receipt button for a started wallet trip.
        updatePayButtons(paymentMethod, Integer.valueOf(info.cost), info.discount, cameraMoving);


        if (driverImage != null)
            picasso.load(App.appPackage + "/" + info.driverAvatar).fit().centerCrop().config(
                    Bitmap.Config.RGB_565).placeholder(DrawableResources.grey_circle).into(driverImage);


        if (arriveTimeContainer != null && arriveTimeText != null) {
            // -1 hides the arrival row; otherwise arrived picks the text for minutes to the
            // destination instead of minutes to the origin.
            if (info.arriveMinutes != -1) {
                if (info.arrived)
                    arriveTimeText.setText(String.format(AppUtils.getString(StringResourceIds.arriveTimeToEnd), info.arriveMinutes));
                else
                    arriveTimeText.setText(String.format(AppUtils.getString(StringResourceIds.arriveTimeToOrigin), info.arriveMinutes));
                arriveTimeContainer.setVisibility(View.VISIBLE);


            } else {
                arriveTimeContainer.setVisibility(View.GONE);

            }
        }

        if (carBaseText != null) {
            carBaseText.setText(carBase + "");
        }
        if (carCodeText != null) {
            // Delivery plates use the bike layout: carCodeText shows carBase and the bike field
            // shows carCode, with the standard plate parts hidden. The other plate views come from
            // the same inflate as carCodeText, so they exist whenever it does.
            if (carPlateType.equals("delivery")) {
                carBaseText.setVisibility(View.GONE);
                carPlateLine.setVisibility(View.GONE);
                carBaseBikeText.setVisibility(View.VISIBLE);
                carCodeText.setText(carBase + "");
                carCodeText.setGravity(Gravity.RIGHT);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) carCodeText.getLayoutParams();
                lp.leftMargin = AppUtils.dpToPx(10.0F);
                carCodeText.setLayoutParams(lp);

                carBaseBikeText.setText(carCode + "");
            } else {
                carBaseText.setVisibility(View.VISIBLE);
                carPlateLine.setVisibility(View.VISIBLE);
                carCodeText.setVisibility(View.VISIBLE);
                carBaseBikeText.setVisibility(View.GONE);

                // Spaces the code into groups, e.g. "1234567" becomes "123 4 567". The second
                // insert needs carCode to be at least 4 characters long.
                StringBuilder builder = new StringBuilder(carCode);
                builder.insert(3, " ");
                builder.insert(5, " ");
                carCodeText.setText(builder.toString());
            }
        }

        if (driverCarModelText != null) {
            driverCarModelText.setText(info.carDescription);
        }
        if (driverNameText != null) {
            driverNameText.setText(info.driverName);
        }

        confirmedTravelId = info.travelId;


        // Both listeners capture this info object, and each call rebinds them so the newest trip
        // data is used.
        binding.actionbar.centerText.setOnClickListener(view -> onTravelInfoClick(info, view));

        callButton.setOnClickListener(view -> callDriver(info, view));

        binding.contentFrame.markerImage.setVisibility(View.GONE);
        binding.contentFrame.requestPopup.requestTravelPopupMiddleLay.setVisibility(View.GONE);
        if (addressPopupLayout != null)
            addressPopupLayout.setVisibility(View.GONE);
        if (priceText != null)
            priceText.setSelected(true);


    }

    /**
     * Reads the first phone number of a picked contact and removes all whitespace, so "12 34 56"
     * becomes "123456". A missing URI, an empty cursor, a missing column or a thrown exception
     * each give an empty string, and the cursor is closed in finally on every path.
     */
    public final String getPhoneFromContact(Intent data) {
        String phoneNumber = "";
        Cursor cursor = null;
        try {
            Uri contactUri = data.getData();
            if (contactUri == null) return "";

            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            cursor = getContentResolver().query(contactUri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (numberIndex != -1) {
                    phoneNumber = cursor.getString(numberIndex);
                    // Remove any whitespace from the phone number
                    if (phoneNumber != null) {
                        phoneNumber = phoneNumber.replaceAll("\\s+", "");
                    } else {
                        phoneNumber = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            phoneNumber = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneNumber;
    }

    /**
     * Registered from onCreate because result launchers must be registered before the activity
     * reaches STARTED. secondDestinationLauncher and activityLauncher share one registration, and
     * handleActivityResult tells their results apart by the "requestCode" extra; contactLauncher
     * carries speech recognition to onSpeechResult; contactPickerLauncher and pickContactLauncher
     * share the contact pick routed to onSearchResult.
     */
    public void registerActivityLaunchers() {
        secondDestinationLauncher = activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleActivityResult
        );
        contactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                MainActivity::onSpeechResult);
        contactPickerLauncher = pickContactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> onSearchResult(result));
    }

    /**
     * Puts the cost line into its calculating state: small text, the calculatCost string, no
     * strike-through and no discount. validateAndProceed, onRequestTravelClick and onRequestClick
     * compare the text with that same string to tell that no price has arrived yet.
     */
    public void resetCostView() {
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(16);
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.getString(StringResourceIds.calculatCost));
        binding.contentFrame.requestPopup.requestTravelPopupTravelCost.setVisibility(View.GONE);
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setPaintFlags(binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setText("...");
        binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.GONE);

    }

    /**
     * Null after onDestroy or exit have released apiClient, so most callers test the result before
     * using it.
     */
    public TravelRequests getRideRequester() {
        return apiClient;
    }

    /**
     * Created in onCreate. onAsyncEvents keeps the last handled travel state here to skip repeats,
     * and clearing it lets the same state be processed again.
     */
    public ItemQueue callbackQueue;
    public AppPreferences sessionManager;
    public Runnable delayedRunnableS;
    public TravelRequests rideService;
    public CommentView commentView;
    public List waypoints;
    public PeykDetailsDialog deliveryDialog;
    public SearchDialog activeTravel;
    public RecipientDialog recipientDialog;
    public BoldTextView destinationText2;
    /**
     * Hurry-up amount added on top of the fare. Pricing adds its selected value into baseCost,
     * discount checks send the fare with it subtracted, and clear_choose_level resets it.
     */
    public SelectionState hurrySelection = new SelectionState();
    /**
     * Number of drivers in the last around-taxi answer. resetMap2 sets it to 0, and
     * validateAndProceed refuses an immediate request while it is 0.
     */
    public int busyServiceCount = 0;
    public String baseUrl;
    public String companyName;
    public int extraValue;
    /**
     * Description of an origin picked from search; showDiscountDialog sends it with the discount
     * check.
     */
    public String sourceAddress;
    /**
     * Holds the description of a destination picked from search (see selectSearchLocation) and is
     * passed along in discount checks and TravelSummary; clear_choose_level empties it.
     */
    public String driverMobile;
    /**
     * Current fare as an integer string. Several payment paths parse it with Integer.valueOf,
     * which is why resetTripFields sets it to "0" instead of empty.
     */
    public String fareAmount;
    /**
     * Fragment back-stack names for which handleBack hands the back press to the top fragment.
     */
    public String[] menuItemKeys;
    public List selectedOptions;

    /**
     * Reconciles driver markers with the latest around-taxi list. Known drivers are moved, unknown
     * ones get a marker once their icon loads, and ids missing from the list lose theirs. A false
     * isRunning at entry means an icon request from an earlier call has not answered, and the
     * whole map is then wiped so this call rebuilds from an empty cache. Any exception stops the
     * update silently.
     */
    public synchronized void updateDriverMarkers(boolean areAvailable, final JsonArray drivers) {
        try {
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
            // areAvailable false shows 0 and wipes the map; an empty list with a cache present
            // also ends with 0 and every marker pruned below.
            if (areAvailable) {
                Set currentIds = new HashSet();
                List<Service> servicesArray = JsonHelper.parseServiceList(drivers.toString());
                busyServiceCount = drivers.size();
                if (cache != null) {
                    for (int i = 0; i < drivers.size(); i++) {
                        // An id not yet in cache gets its icon loaded by service name; the marker
                        // and its cache entry appear only when that request answers, with the
                        // default pin if the icon fails.
                        if (!cache.containsKey(servicesArray.get(i).getId())) {
                            final int index = i;
                            // The id is counted before its marker exists so the pruning pass below
                            // does not treat it as stale.
                            currentIds.add(servicesArray.get(i).getId());
                            isRunning = false;
                            rideService.loadMapMarker(servicesArray.get(i).getName(), new EventListener() {
                                @Override
                                public void logEvent(Object... data) {
                                    if (cache != null) cache.put(servicesArray.get(index).getId(), addMarkerWithBitmap(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), (Bitmap) data[0]));
                                    isRunning = true;
                                }

                                @Override
                                public void logError(String message) {
                                    if (cache != null) cache.put(servicesArray.get(index).getId(), addMarker(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), DrawableResources.map_marker_normal));
                                    isRunning = true;
                                }
                            });


                        } else {
                            MapOverlay mapOverlay = (MapOverlay) cache.get(servicesArray.get(i).getId());

                            // Same position: the marker is only placed again. Moved: distanceTo
                            // gives metres, and up to 200 m the marker glides with a bearing, so a
                            // 150 m move animates while a 500 m jump is rotated and placed at
                            // once.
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
                    // Ids missing from this round lose their markers; removing through the
                    // iterator keeps the walk over keySet valid while entries go.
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
                    // First list since the last wipe: a new cache is created and every driver's
                    // icon is loaded, each marker being added as its icon arrives.
                    cache = new HashMap();
                    for (int i = 0; i < drivers.size(); i++) {
                        final int index = i;
                        isRunning = false;
                        rideService.loadMapMarker(servicesArray.get(i).getName(), new EventListener() {
                            @Override
                            public void logEvent(Object... data) {
                                if (cache != null) cache.put(servicesArray.get(index).getId(), addMarkerWithBitmap(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), (Bitmap) data[0]));
                                isRunning = true;
                            }

                            @Override
                            public void logError(String message) {
                                if (cache != null) cache.put(servicesArray.get(index).getId(), addMarker(new MapOverlay(servicesArray.get(index).getName(), servicesArray.get(index).getLat(), servicesArray.get(index).getLng()), DrawableResources.map_marker_normal));
                                isRunning = true;
                            }
                        });
                    }
                }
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

    /**
     * Shows the rating view after a finished travel. Timers and location updates stop, dialogs
     * close and the taxi marker is removed, then a CommentView tagged "comment-view" is pushed, or
     * the existing one updated, under a lock on the activity so two calls cannot push it twice.
     * Any failure leaves the screen unchanged.
     */
    public final void openCommentView() {
        try {
            cancelHandlerT();
            stopLocationUpdates();
            EventBus.getDefault().post(new BusEvent("dismiss_all_dialogs"));
            EventBus.getDefault().post(new BusEvent("removeTaxiTrackMarker"));
            TaxiResponse taxiResponse = new TaxiResponse();
            // cityName holds the car model and colour that applyProfile joined with a space, and
            // the first two words are passed separately; a value with fewer than two words throws
            // and the catch skips the view.
            taxiResponse.getTaxiData().update(driverTitle, companyName, cityName.split("\\s+")[0], cityName.split("\\s+")[1]);
            // fareAmount must be non-null and non-empty for the comment view to open or update.
            if (mapMarkers != null && !fareAmount.equalsIgnoreCase("")) {
                synchronized (MainActivity.this) {
                    if (mapMarkers.getControllerWithTag("comment-view") == null) {
                        commentView = new CommentView(taxiResponse);
                        mapMarkers.pushController(RouterTransaction.with(commentView).pushChangeHandler(new FadeChangeHandler()).popChangeHandler(new FadeChangeHandler()).tag("comment-view"));
                    } else {
                        commentView = (CommentView) mapMarkers.getControllerWithTag("comment-view");
                        commentView.update(taxiResponse);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Cancels the current request. A null requester only resets the screen. Otherwise the server
     * answers through AckCallback: a JSON object as second argument shows its message, a true
     * first argument posts "customer_canceled_operations", and anything else shows the default
     * error; each answer dismisses the wait dialog through the bus.
     */
    public void requestCancel(final String requester, boolean onlyOption) {
        showLoadingDialog();
        if (requester == null) {
            postClearChooseLevel(true);

        } else {
            if (getRideRequester() != null) {
                getRideRequester().getTaxiCache().cancelTravel(requester, onlyOption, new AckCallback() {
                    @Override
                    public void onError() {
                        showToast(AppUtils.getString(StringResourceIds.default_error_message));
                        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
                    }

                    @Override
                    public void call(Object... args) {
                        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));

                        if (args.length > 1 && args[1] != null) {
                            handleCancelResponse((JSONObject) args[1]);
                        } else if ((boolean) args[0]) {
                            EventBus.getDefault().post(new BusEvent("customer_canceled_operations"));
                        } else {
                            showToast(AppUtils.getString(StringResourceIds.default_error_message));
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies a place chosen on the search screen: the keyboard and search screen close and the
     * map zooms to level 19 on the place. Stage 0 keeps the description as sourceAddress and
     * labels the origin, stage 1 keeps it in driverMobile and labels the destination, stage 2 only
     * moves the map.
     */
    public void selectSearchLocation(String locationName, double latitude, double longitude, String description) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        if (hasMapItem("search_controller")) {
            removeMapItem("search_controller");
        }
        try {
            centerMapOn(new LatLng(latitude, longitude), 19);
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

    /**
     * Back handling in priority order. An open drawer closes first. With no fragments on the back
     * stack, the city picker (only once a city is stored, so the first choice cannot be skipped),
     * the search screen, the options screen, the cancel dialog and the delivery dialog close in
     * that order, and then back steps the choosing stage down one level. With fragments stacked,
     * the top fragment handles back when its name is one of menuItemKeys.
     */
    public void handleBack() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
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


            } else if (deliveryDialog != null) {

                try {
                    dismissServiceDialog();
                } catch (Exception e) {

                }


            } else if (mapMode != 0) {
                // Stage stepping applies only with no find-taxi layout and no current trip;
                // otherwise the superclass handles back.
                if (bottomSheetLayout == null && sessionManager.getCurrentTrip() == null) {

                    removeLevelMarker(mapMode);

                    // From stage 1 the origin pin is dropped and the whole screen resets to origin
                    // choosing; the false flag skips the toggle change the reset makes when true.
                    if (mapMode == 1) {
                        binding.actionbar.centerText.setText(StringResourceIds.searching_source_actionbar_txt);
                        postClearChooseLevel(false);
                    } else if (mapMode == 2) {
                        // From stage 2 the screen returns to destination choosing: the destination
                        // pin goes, the options screen closes, the address popup and destination
                        // pin reappear with 160 dp map padding, and the current map centre is
                        // looked up again as the destination.
                        if (hasMapItem("options_controller")) {
                            removeMapItem("options_controller");
                        }

                        if (addressPopupLayout != null) {
                            addressPopupLayout.setVisibility(View.VISIBLE);
                        }
                        waypoints = null;
                        binding.actionbar.mapSearchButton.setVisibility(View.VISIBLE);

                        binding.contentFrame.requestPopup.secondDestination.setVisibility(View.GONE);

                        binding.actionbar.centerText.setText(StringResourceIds.searching_destination_actionbar_txt);
                        binding.contentFrame.requestPopup.requestTravelPopupMoreBtn.setVisibility(View.GONE);
                        binding.contentFrame.markerImage.setImageResource(DrawableResources.pin_destination);
                        binding.contentFrame.markerImage.setVisibility(View.VISIBLE);
                        binding.contentFrame.markerImage.setEnabled(true);
                        mapMode = 1;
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

                                    if (originText != null)
                                        originText.setText(StringResourceIds.searching_destination_txt);
                                    if (rideService != null && getCurrentLocation() != null)
                                        rideService.getCenterMarkerAddress(1, String.valueOf(getCurrentLocation().latitude), String.valueOf(getCurrentLocation().longitude));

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
                    super.handleBackPress();
                }
            } else {
                super.handleBackPress();
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Each key equal to the top back-stack entry's name sends one onBackAction to the
            // current fragment.
            for (int i = 0; i < menuItemKeys.length; i++) {
                String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
                if (name.equals(menuItemKeys[i])) {
                    ((BaseFragment) getCurrentFragment()).onBackAction();
                }
            }
        } else {
            super.handleBackPress();
        }
    }

    /**
     * Opens a fresh discount dialog, replacing any one already open. An empty code asks for one,
     * the code already applied gives the repeat warning, and any other code goes to the server
     * with the fare minus the hurry amount, e.g. baseCost 55000 with a 5000 hurry sends "50000".
     * The answer arrives asynchronously, so the dialog stays open with the loading dialog up until
     * then.
     */
    public final void showDiscountDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(this);
        // requestFeature must run before setContentView, because window features cannot be
        // requested once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutResources.discount_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomeEditText discountEdit = dialog.findViewById(ViewIds.discountEditText);
        BoldTextView discountButton = dialog.findViewById(ViewIds.checkDiscountCode);
        discountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discountEdit.getText().toString().trim().equals("")) {
                    trackEvent(AppUtils.getString(StringResourceIds.insertDiscountCode));
                } else {
                    if (discountEdit.getText().toString().trim().equals(appliedDiscountCode)) {
                        trackEvent(AppUtils.getString(StringResourceIds.war_repeated_discount_code));
                    } else {
                        showLoadingDialog();
                        rideService.checkDiscountCode(sourceAddress,
                                locationParams.get("source_lat"),
                                locationParams.get("source_lan"),
                                locationParams.get("destination_lat"),
                                locationParams.get("destination_lan"),
                                driverMobile,
                                (baseCost - hurrySelection.getSelectedValue()) + "",
                                isScheduled,
                                discountEdit.getText().toString().trim());
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Enters stage 2: the header reads good travel, trip fields reset, the pin hides, payment
     * returns to wallet, the wallet balance is requested again and the second destination and
     * options buttons appear. setupCarousel calls this first.
     */
    public final void switchToSecondDestination(boolean result) {
        showGoodTravelMessage();
        mapMode = 2;
        binding.contentFrame.markerImage.setVisibility(View.GONE);
        binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setPaintFlags(binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        binding.contentFrame.requestPopup.secondDestination.setText("");
        setPaymentWallet(true);
        rideService.requestWallet(2);
        binding.contentFrame.requestPopup.secondDestination.setText(AppUtils.getString(StringResourceIds.secondDestination));
        binding.contentFrame.requestPopup.requestTravelPopupMoreBtn.setVisibility(View.VISIBLE);

    }

    /**
     * Re-prices the request and then applies one action's UI change. Action 1 marks a reservation,
     * 2 follows cancelling one, 5 applies a just-picked second stop and 6 removes the second stop;
     * other values only re-price. For action 6 the second stop is sent as 0, 0 so the new price
     * excludes it. The scheduled argument goes to getCost, while the request itself carries the
     * isScheduled field.
     */
    public void sendRideRequest(final int action, boolean scheduled, Object... params) {
        resetCostView();
        if (rideService != null) {
            rideService.getCost(this.priceInfo.getId(), 0, scheduled,
                    this.appliedDiscountCode, this.discountValue, new TravelRequest.TravelRequestBuilder().
                            withSourceLat(locationParams.get("source_lat")).
                            withSourceLng(locationParams.get("source_lan")).
                            withDestinationLat(locationParams.get("destination_lat")).
                            withDestinationLng(locationParams.get("destination_lan")).
                            withSecondDestinationLat(action == 6 ? 0 : secondDestinationLat).
                            withSecondDestinationLng(action == 6 ? 0 : secondDestinationLng).
                            withOptions(selectedOptions).
                            withScheduled(isScheduled).withServiceType(priceInfo.getType()).withServiceTypeId(couponCode).withHurrySelectedValue(extraValue).build(), new EventListener() {
                        @Override
                        public void logEvent(Object... data) {
                            switch (action) {
                                case 1:
                                    // A reservation shows the pick-up time on the request button,
                                    // except for delivery, and swaps the schedule icon for a close
                                    // icon.
                                    isScheduled = true;
                                    if (!priceInfo.getType().equals("delivery")) {
                                        binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setText(AppUtils.getString(StringResourceIds.acceptReserve) + " (" + pickUpDate + ")");
                                    }
                                    binding.contentFrame.requestPopup.requestTravelPopupScheduledImg.setImageResource(DrawableResources.ic_close_secondary);
                                    binding.contentFrame.requestPopup.requestTravelPopupScheduledImg.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    setPanelState(3);
                                    break;
                                case 5:
                                    binding.contentFrame.requestPopup.secondDestination.setText(AppUtils.getString(StringResourceIds.deleteSecondDestination));
                                    if (secondDestinationLat != 0.0) {
                                        updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                                    } else {
                                        updateSecondDestination(false, 0, 0);
                                    }
                                    showRoute(getMapPaddingHeight(), AppUtils.dpToPx(257), new LatLng(Double.parseDouble(locationParams.get("source_lat")), Double.parseDouble(locationParams.get("source_lan"))), new LatLng(Double.parseDouble(locationParams.get("destination_lat")), Double.parseDouble(locationParams.get("destination_lan"))), secondDestinationLat != 0.0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null);
                                    break;
                                case 6:
                                    secondDestinationName = "";
                                    secondDestinationLng = 0.0;
                                    secondDestinationLat = 0.0;
                                    binding.contentFrame.requestPopup.secondDestination.setText(AppUtils.getString(StringResourceIds.secondDestination));
                                    updateSecondDestination(false, 0, 0);
                                    showRoute(getMapPaddingHeight(), AppUtils.dpToPx(257), new LatLng(Double.parseDouble(locationParams.get("source_lat")), Double.parseDouble(locationParams.get("source_lan"))), new LatLng(Double.parseDouble(locationParams.get("destination_lat")), Double.parseDouble(locationParams.get("destination_lan"))), secondDestinationLat != 0.0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null);
                                    break;
                            }
                        }

                        @Override
                        public void logError(String message) {
                            // Failures partly undo the action: a failed reservation resets the
                            // schedule, a failed cancellation puts the reservation back, and a
                            // failed second stop clears the stop chosen before the call.
                            switch (action) {
                                case 1:
                                    setPanelState(3);
                                    break;
                                case 2:
                                    binding.contentFrame.requestPopup.requestTravelPopupScheduledImg.setVisibility(View.VISIBLE);
                                    binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setText(AppUtils.getString(StringResourceIds.acceptReserve) + " (" + pickUpDate + ")");
                                    isScheduled = true;
                                    break;
                                case 5:
                                    secondDestinationLat = 0;
                                    secondDestinationLng = 0;
                                    secondDestinationName = "";
                                    break;
                            }
                            showToast(AppUtils.getString(StringResourceIds.err_server));

                        }
                    });
        }
    }
    public CustomerApi customerApi;
    public Runnable delayedRunnableT;
    public OptionListAdapter adapter2;
    public Runnable delayedRunnableQ;
    public ValueSequence hurrySteps;
    public NoConnectionView noConnectionView;
    public BoldTextView carModelText;
    public LinearLayout bottomSheet3;
    public CreditChargeDialog topUpDialog;
    public LoadingDialog dialogHelper;
    public boolean isAnimating;
    public FrameLayout contentFrame;
    public Animation slideAnimation;
    public Handler handlerP;
    public Handler handlerQ;
    public int nearbyDriverCount = 0;
    /**
     * Passed as the showReciept flag when updatePaymentUi switches to cash.
     */
    public boolean isAuthenticated = false;
    public boolean isFirst = false;
    public String originName;
    public String scheduledDate;
    public HashMap requestParams;
    /**
     * True after the "for my friend" tab is chosen; requestRideForFriend refuses to send
     * otherwise.
     */
    public boolean rideForFriendEnabled;

    /**
     * Comment api handler
     */
    public void onCommentSent() {
        if (this.adapter2 != null) {
            buildMenu();
            this.adapter2.notifyDataSetChanged();
        }
        showToast(AppUtils.getString(StringResourceIds.comment_sending_success_toast_txt));
        removeMapItem("comment-view");
        // After the rating is accepted the whole screen returns to origin choosing.
        postClearChooseLevel(true);
    }

    /**
     * Show the remaining fare while a hurry-up search is running
     */
    public void updateFareDisplay() {
        // Shows the fare panel in place of the hurry-up button while searching. The fare is
        // baseCost minus discountValue, e.g. 60000 minus 5000 shows 55000. A missing bottomSheet3
        // throws, and the catch leaves the layout unchanged.
        try {
            if (bottomSheetLayout != null) {
                if (bottomSheet3 != null) {
                    fareText.setText(AppUtils.formatNumber(Integer.valueOf(baseCost - discountValue)));
                }
                if (pollCount == 0) {
                    if (confirmButton != null) {
                        confirmButton.setVisibility(View.GONE);
                    }
                    bottomSheet3.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Send a ride request for another person, if the ride-for-friend panel allows it
     */
    public void requestRideForFriend(String receiverName, String receiverMobile, String receiverAddress, String receiverDescription,
                                     boolean payByReceiver, boolean extraOption) {
        // The receiver object is filled as well as the request so later screens can read the
        // recipient; the request itself carries the same values, with payByReceiver as afterpay.
        if (!rideForFriendEnabled) {
            dismissServiceDialog();
            showToast(String.format(AppUtils.getString(StringResourceIds.war_request_for_ther_denied), priceInfo.getServiceTitle()));
        } else {
            if (receiver == null) {
                receiver = new Receiver();
            }
            receiver.setFullName(receiverName);
            receiver.setPhoneNumber(receiverMobile);
            receiver.setAddress(receiverAddress);
            receiver.setInfo(receiverDescription);
            receiver.setAfterpay(payByReceiver);
            saveRide(new RideRequest.RideRequestBuilder()
                    .setSourceLat((String) locationParams.get("source_lat"))
                    .setSourceLan((String) locationParams.get("source_lan"))
                    .setDestinationLat((String) locationParams.get("destination_lat"))
                    .setDestinationLan((String) locationParams.get("destination_lan"))
                    .setCustomerLat((String) locationParams.get("customer_lat"))
                    .setCustomerLan((String) locationParams.get("customer_lan"))
                    .setCost(baseCost)
                    .setPaymentType(paymentMethod)
                    .setDiscountCode(appliedDiscountCode)
                    .setServiceType(priceInfo.getType())
                    .setServiceTypeId(priceInfo.getId())
                    .setSecondDestinationLat(secondDestinationLat)
                    .setSecondDestinationLan(secondDestinationLng)
                    .setFullName(receiverName)
                    .setPhoneNumber(receiverMobile)
                    .setAddress(receiverAddress)
                    .setInfo(receiverDescription)
                    .setAfterpay(payByReceiver)
                    .setOptions(selectedOptions)
                    .setScheduled(isScheduled)
                    .setPickUpDate(scheduledDate)
                    .build());
        }
    }

    /**
     * Put a marker on the map for every nearby driver, loading its icon from the server
     */
    public void showNearbyDrivers(boolean success, JsonArray drivers) {
        // Unlike updateDriverMarkers, these markers are not put in cache, so a later update cannot
        // move or prune them; clearPendingMarkers at the start is what removes the previous set.
        clearPendingMarkers();
        if (success) {
            List list = JsonHelper.parseServiceList(drivers.toString());
            busyServiceCount = nearbyDriverCount = drivers.size();
            for (int i = 0; i < drivers.size(); i++) {
                Service driver = (Service) list.get(i);
                apiClient.loadMapMarker(driver.getName(), new EventListener() {
                    @Override
                    public void logEvent(Object... os) {
                        BaseMapActivity activity = MainActivity.this;
                        activity.addMarkerWithBitmap(new MapOverlay(driver.getName(), driver.getLat(), driver.getLng()), (Bitmap) os[0]);
                    }

                    @Override
                    public void logError(String message) {
                        BaseMapActivity activity = MainActivity.this;
                        activity.addMarker(new MapOverlay(driver.getName(), driver.getLat(), driver.getLng()), DrawableResources.map_marker_normal);
                    }
                });
            }
        }
    }

    /**
     * Shows the origin panel with the label for step 0 and the destination panel with favourites
     * for any other step. fareLabelText also receives the label, and validateAndProceed reads it
     * for the out-of-area text. chooseLocationButton must exist whenever the panels do.
     */
    public void updateStepLabel(int stepIndex, String label) {
        if (fareLabelText != null) {
            fareLabelText.setText(label);
        }
        if (stepIndex == 0) {
            if (contentFrame != null && originText != null) {
                chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectOrigin));
                contentFrame.setVisibility(View.VISIBLE);
                if (destinationPanel != null) {
                    destinationPanel.setVisibility(View.GONE);
                }
                if (suggestionList != null) {
                    suggestionList.setVisibility(View.GONE);
                }
                originText.setText(label);
            }
        } else {
            if (destinationPanel != null && destinationText != null) {
                chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectDestination));
                destinationPanel.setVisibility(View.VISIBLE);
                setupServicesList();
                if (contentFrame != null) {
                    contentFrame.setVisibility(View.GONE);
                }
                destinationText.setText(label);
            }
        }
    }

    /**
     * Builds a snapshot of the current request and opens the hurry-up sheet with it and the
     * service's hurry steps. The "hurryUp" tag keeps a second sheet from opening, and requestPrice
     * uses the same tag to find the sheet when a price comes back. runOnUiThread lets this be
     * called from any thread.
     */
    public void showHurryUpDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TravelRequest travelRequest = new TravelRequest.TravelRequestBuilder()
                        .withSourceLat((String) locationParams.get("source_lat"))
                        .withSourceLng((String) locationParams.get("source_lan"))
                        .withDestinationLat((String) locationParams.get("destination_lat"))
                        .withDestinationLng((String) locationParams.get("destination_lan"))
                        .withSecondDestinationLat(secondDestinationLat)
                        .withSecondDestinationLng(secondDestinationLng)
                        .withSecondPlaceName(secondDestinationName)
                        .withOptions(waypoints)
                        .withScheduled(isScheduled)
                        .withServiceTypeId(couponCode)
                        .withServiceType(priceInfo.getType())
                        .withExtraValue(baseCost)
                        .withHurrySelectedValue(hurrySelection.getSelectedValue()).build();
                if (getSupportFragmentManager().findFragmentByTag("hurryUp") == null) {
                    hurryUpSheet = new HurryUpBottomSheet(new TravelSummary(travelRequest, selectedOptions, receiver, baseCost, cancelReason, driverMobile, discountValue, appliedDiscountCode), hurrySteps);
                    hurryUpSheet.show(getSupportFragmentManager(), "hurryUp");
                }
            }
        });
    }

    /**
     * Hide the loading screen once step 0 and at least one other step are done
     */
    public final void onLoadingStepDone(int i) {
        // Steps are kept in a set, so repeating one adds nothing. With {0} the loading screen
        // stays; with {0, 1} or {0, 3} it hides, the ride-for-friend toggle shows when allowed,
        // the origin popup appears and the drawer unlocks. Later calls with the condition already
        // met repeat the same hiding.
        activeRequests.add(i);
        if (activeRequests.contains(0) && activeRequests.size() > 1) {
            handlerP = null;
            binding.appLoadingLayout.appDescText.setText(AppUtils.getString(StringResourceIds.progress_dialog_content));
            binding.appLoadingLayout.progressView.setVisibility(View.GONE);
            binding.appLoadingLayout.logoImage.setVisibility(View.GONE);
            // The toggle appears only with no travel, App.isActive set, and outside stage 2.
            if (tripState.getTravelId() == null && App.isActive) {
                if (mapMode != 2) {
                    binding.rideForFriendContainer.setVisibility(View.VISIBLE);
                }
            }

            removeOverlayView();
            onPickupVisible();
            setDrawerLocked(false);
            if (videoView != null)
                videoView.stop();
        }
    }

    /**
     * Hide loading panel
     */
    public void hideLoadingPanel() {
        binding.contentFrame.requestPopup.chooseCarDialogStatusContainer.setVisibility(View.GONE);
    }

    public void updatePriceInfo(int originalFare, String fare, String couponCode) {
        discountValue = originalFare;
        // baseCost is the parsed fare plus the hurrySelection selected value, and discountValue
        // keeps originalFare. For example, fare "50000" and originalFare 5000 show 50000 struck
        // through and 45000 as the cost. A non-numeric fare throws NumberFormatException here, and
        // nothing catches it.
        baseCost = Integer.valueOf(fare).intValue() + hurrySelection.getSelectedValue();
        appliedDiscountCode = couponCode;
        // The displayed numbers come from fare alone, without the hurry amount that baseCost adds.
        // The discount branch returns early and keeps the cost text at its current size.
        if (originalFare != 0) {
            binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setText(AppUtils.formatNumber(fare));
            binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
            binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setPaintFlags(binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
            binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(Integer.valueOf(Integer.parseInt(fare) - originalFare)));
            binding.contentFrame.requestPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
            return;
        }
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(28.0F);
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(fare));
        binding.contentFrame.requestPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Print good travel caption text
     */
    public final void showGoodTravelMessage() {
        // Used when entering stage 2; resetTripFields clears any second stop, discount and
        // schedule left over from before.
        binding.actionbar.centerText.setText(AppUtils.getString(StringResourceIds.goodTravel));
        resetTripFields();
        binding.contentFrame.requestPopup.parentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Show No Connection layout
     */
    public final void showNoConnectionView() {
        try {
            // A non-null noConnectionView means the view is already attached. This method never adds a
            // second one and never clears the field.
            if (noConnectionView != null) {
                return;
            }
            noConnectionView = new NoConnectionView(this);
            binding.mainPageLayout.addView(noConnectionView.buildLayout(), LayoutParamsUtils.createSizedLayoutParams(-1, -1, android.view.Gravity.NO_GRAVITY));
            // Retry re-checks the connection and shows the loading overlay when it is back;
            // removeOverlayView is what detaches this view and clears the field so it can be added
            // again later.
            noConnectionView.getNoConnectionTryBtn().setOnClickListener(view -> onRetryClicked(view));
        } catch (Exception e) {
        }
    }

    /**
     * Show the credit charge dialog for the fare left after discount and credit
     */
    public void showTravelDialog() {
        // The charge amount is fareAmount parsed as an int, minus discountValue, minus the stored
        // credit. For example, "60000" - 5000 - 20000 = 35000. The result is passed as is, so it
        // is zero or negative when discount and credit cover the fare. A non-numeric fareAmount
        // throws.
        topUpDialog = new CreditChargeDialog(this, true, Integer.valueOf(this.fareAmount).intValue() - discountValue - tripState.getCredit());
        topUpDialog.show();
    }

    /**
     * Stores the reservation limits and the new fare. The parameters feed differently named
     * fields: carColor sets minReservationTime, driverFullName maxReservationDate,
     * callCenterNumber minReservationDate and callCenterName reservationMessage, which
     * showScheduledBottomSheet later passes to the sheet.
     */
    public void updateTravelInfo(int fare, String percent, int fareFactor, String carColor, String driverFullName, String callCenterNumber, String callCenterName) {
        // Only non-empty values overwrite the stored reservation bounds and message, so earlier
        // values stay when empty strings arrive.
        if (!TextUtils.isEmpty(carColor)) {
            this.minReservationTime = carColor;
        }
        if (!TextUtils.isEmpty(driverFullName)) {
            this.maxReservationDate = driverFullName;
        }
        if (!TextUtils.isEmpty(callCenterNumber)) {
            this.minReservationDate = callCenterNumber;
        }
        if (!TextUtils.isEmpty(callCenterName)) {
            this.reservationMessage = callCenterName;
        }
        // baseCost includes the hurry amount, while the cost text shows the bare fare without
        // number formatting.
        baseCost = hurrySelection.getSelectedValue() + fare;
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(28.0F);
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText("" + fare);
        binding.contentFrame.requestPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
        // An applied code is checked again for the new fare minus the hurry amount, e.g. fare
        // 50000 with hurry 5000 sends "45000".
        if (!appliedDiscountCode.equalsIgnoreCase("")) {
            apiClient.checkDiscountCodeWithProgress(false, cancelReason, driverMobile, (String) locationParams.get("source_lat"), (String) locationParams.get("source_lan"), (String) locationParams.get("destination_lat"), (String) locationParams.get("destination_lan"), String.valueOf(fare - hurrySelection.getSelectedValue()), appliedDiscountCode);
        }
    }

    /**
     * Toggle service searching layout
     */
    public void setSearchingState(boolean active) {
        // Switches the find-taxi layout between searching and not found. Searching resets
        // pollCount to 0, shows the spinner, loads a banner and offers hurry-up; not found sets
        // pollCount to 1 and turns the buttons into cancel and try again. The views come from
        // showFindTaxiLayout, so calling this without that layout throws and the catch leaves the
        // screen as it was.
        try {
            if (active) {
                pollCount = 0;
                confirmButton2.setVisibility(View.VISIBLE);
                findBigText.setText(AppUtils.getString(StringResourceIds.searchingService));
                findLoadingView.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                if (arrowIcon != null) {
                    if (currentPlaceName != null && !currentPlaceName.equalsIgnoreCase("")) {
                        // Clearing every Ion cache and loading with noCache makes the banner
                        // address be fetched anew instead of served from an earlier copy.
                        Ion.getDefault(this).getBitmapCache().clear();
                        Ion.getDefault(this).getCache().clear();
                        Ion.getDefault(this).configure().getResponseCache().clear();
                        Ion.getDefault(this).getStore().clear();
                        // The first load only checks that the address yields an image; on success
                        // the same address is loaded into driverImage as an animated GIF and the
                        // spinner hides, while on failure the spinner keeps running.
                        Ion.with(this).load(currentPlaceName).noCache().withBitmap().animateGif(AnimateGifMode.ANIMATE).asBitmap()
                                .setCallback(new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception exception, Bitmap result) {
                                onImageLoaded(exception, result);
                            }

                            public void onImageLoaded(Exception exception, Bitmap bitmap) {
                                if (exception == null) {
                                    Ion.with(driverImage).animateGif(AnimateGifMode.ANIMATE)
                                            .load(currentPlaceName);
                                    if (findLoadingView != null) {
                                        findLoadingView.setVisibility(View.GONE);
                                    }
                                    driverImage.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        // With no banner address the bundled search GIF is loaded through an
                        // android.resource address into arrowIcon.
                        Ion.with(arrowIcon).animateGif(AnimateGifMode.ANIMATE)
                                .load("android.resource://" + getPackageName() + "/" + DrawableResources.default_search_taxi_gif);
                        if (findLoadingView != null) {
                            findLoadingView.setVisibility(View.GONE);
                        }
                        arrowIcon.setVisibility(View.VISIBLE);
                    }
                }
                // The hurry-up option appears only while hurrySteps is active. When hurrySelection
                // is active, the fare panel is shown instead of the button.
                if (isServiceSearching()) {
                    if (hurrySelection.isActive()) {
                        updateFareDisplay();
                    } else {
                        confirmButton.setVisibility(View.VISIBLE);
                        confirmButton.setText(AppUtils.getString(StringResourceIds.hurryUpBottomsheet_title));
                    }
                } else {
                    confirmButton.setVisibility(View.GONE);
                }
            } else {
                pollCount = 1;
                bottomSheet3.setVisibility(View.GONE);
                findBigText.setText(AppUtils.getString(StringResourceIds.dontFindService));
                confirmButton2.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(AppUtils.getString(StringResourceIds.try_aging));
                arrowIcon.setVisibility(View.GONE);
                findLoadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reset main page state
     */
    public void resetMainView() {
        // Starts the app-loading phase: pending requests are cleared, the update check and push
        // sync begin, the version appears on the loading screen, and the overlay reflects current
        // connectivity. onCreate runs it, and scheduleRefresh2 runs it again.
        if (getRideRequester() != null) {
            getRideRequester().api.clear();
        }
        pollNewMessages();
        syncPushSubscription();
        binding.appLoadingLayout.loadingContent.setVisibility(View.VISIBLE);
        binding.appLoadingLayout.appNameText.setText(AppUtils.getVersionText());
        if (AndroidUtils.isNetworkConnected(this)) {
            updateStatusOnUi(true, false);
        } else {
            updateStatusOnUi(false, true);
        }
    }

    /**
     * True when either the origin label or the destination label contains the out-of-area text;
     * showDestinationSearch and showServiceSelection refuse to advance while it holds.
     */
    public final boolean isOutOfArea() {
        return (originText != null && destinationText != null
                && originText.getText().toString().contains(AppUtils.getString(StringResourceIds.outOfArea))) || destinationText.getText().toString().contains(AppUtils.getString(StringResourceIds.outOfArea));
    }

    /**
     * Centres the map on the last known position for the travel popup's location button. Location
     * off opens the settings dialog, missing permission asks for it, and otherwise
     * showLastLocation gets the fix; unlike refreshLocation nothing is retried.
     */
    public void requestLastLocation() {
        if (!isLocationEnabled()) {
            openLocationSettings();
        } else if (isMapReady()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestAppPermissions();
            } else if (fusedLocationClient != null) {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(this, this::showLastLocation)
                        .addOnFailureListener(e -> logLocationError(e));
            }
        }
    }

    /**
     * Show loading dialog
     */
    public void showLoadingDialog() {
        // Skipped while finishing, because showing a dialog for a finishing activity can fail with
        // a bad window token; other errors are swallowed too.
        try {
            if (!this.isFinishing()) {
                if (dialogHelper != null)
                    dialogHelper.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Bottom-button action outside stage 0: with a stored travel it opens that travel's cancel
     * dialog, otherwise it acts like back. Nothing happens while the find-taxi layout is up.
     */
    public void restoreBottomSheet() {
        if (this.bottomSheetLayout == null) {
            if (tripState.getTravelId() != null) {
                this.openTravelDetail(tripState.getTravelId());
            } else {
                this.handleBack();
            }
        }
    }

    public final void onRetryClicked(View v) {
        try {
            if (checkInternetConnection()) {
                updateStatusOnUi(true, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Launches speech recognition using the recognizer's standard extras spelled as strings, fa_IR
     * as language and a prompt. The result reaches onSpeechResult through contactLauncher; a
     * device without a recognizer throws ActivityNotFoundException, which becomes a message.
     */
    public void startVoiceSearch() {
        Intent voiceIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        voiceIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        voiceIntent.putExtra("android.speech.extra.LANGUAGE", "fa_IR");
        voiceIntent.putExtra("android.speech.extra.PROMPT", AppUtils.getString(StringResourceIds.please_speak));
        voiceIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "fa_IR");
        voiceIntent.putExtra("requestCode", "Recognize_Speech");
        try {
            contactLauncher.launch(voiceIntent);
        } catch (ActivityNotFoundException e) {
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.war_speech_recognize_not_supported), this);
        }
    }

    /**
     * Handle nearby taxi panel visibility
     */
    public void setPanelVisible(boolean hurryUp) {
        // The around-taxi spinner is shown only while the request popup itself is visible; hiding
        // always applies.
        try {
            if (hurryUp) {
                if (binding.contentFrame.requestPopup.requestTravelPopupAroundTaxiLoading != null) {
                    if (binding.contentFrame.requestPopup.parentLayout.getVisibility() == View.VISIBLE) {
                        binding.contentFrame.requestPopup.requestTravelPopupAroundTaxiLoading.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (binding.contentFrame.requestPopup.requestTravelPopupAroundTaxiLoading != null) {
                    binding.contentFrame.requestPopup.requestTravelPopupAroundTaxiLoading.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the cancel dialog for the travel only when checkInternetConnection returns true.
     */
    public final void openTravelDetail(String requestId) {
        if (checkInternetConnection()) {
            alertHelper.showCancelTravelDialog(requestId, false);
        }
    }

    /**
     * The dismiss listener is removed first because it points back to this method, so dismiss does
     * not re-enter it; the field is then cleared so showServiceDialog builds a new dialog.
     */
    public final void dismissPendingDialog(DialogInterface dialog) {
        try {
            deliveryDialog.setOnDismissListener(null);
            deliveryDialog.dismiss();
            deliveryDialog = null;
        } catch (Exception e) {
        }
    }

    /**
     * Expand or collapse the ride-for-friend panel
     */
    public void setPanelExpanded(boolean tripWindowState) {
        // true selects ordering for oneself and false for a friend; rideForFriendEnabled and
        // isActive are opposite after every call, and the toggle animates to its end or start
        // state.
        this.rideForFriendEnabled = !tripWindowState;
        this.isActive = tripWindowState;
        if (tripWindowState)
            binding.rideForFriendContainer.transitionToEnd();
        else binding.rideForFriendContainer.transitionToStart();
    }

    /**
     * Removes every pending run of the refresh task and drops both objects, so the next
     * scheduleAutoRefresh starts with new ones.
     */
    public void cancelHandlerR() {
        if (this.delayHandler != null && this.delayedRefreshTask != null) {
            this.delayHandler.removeCallbacks(this.delayedRefreshTask);
        }

        this.delayHandler = null;
        this.delayedRefreshTask = null;
    }

    public final boolean isServiceSearching() {
        // True when the chosen service's hurry steps exist and are active; setSearchingState then
        // offers hurry-up while searching.
        return hurrySteps != null && hurrySteps.isActive();
    }

    public final void dismissRateDialog(DialogInterface dialog) {
        try {
            recipientDialog.setOnDismissListener(null);
            recipientDialog.dismiss();
            recipientDialog = null;
        } catch (Exception e) {
        }
    }

    /**
     * errorType 0 opens the block dialog with the text, 1 the server error dialog, 2 a toast; the
     * request button and pin are enabled again in every case.
     */
    public void postSaveTravelError(int i, String text) {
        EventBus.getDefault().post(new BusEvent("save_travel_error", i, text));
    }

    public void cancelHandlerQ() {
        if (this.handlerQ != null && this.delayedRunnableQ != null) {
            this.handlerQ.removeCallbacks(this.delayedRunnableQ);
        }

        this.handlerQ = null;
        this.delayedRunnableQ = null;
    }

    /**
     * Handle customer changes
     */
    public void resetCustomerState() {
        // Drops the reservation and re-prices with action 2, whose success resets the schedule UI
        // and whose failure restores the reservation.
        isScheduled = false;
        this.sendRideRequest(2, true);
    }

    public final void onHurryUpClicked(View view) {
        // The fare panel opens hurry-up only while still searching; after not found a tap does
        // nothing.
        if (pollCount == 0) {
            this.showHurryUpDialog();
        }
    }

    /**
     * Runs once the server returns the travel id: dialogs close, the 4 second status check starts,
     * and the id and "taxi_founded" status are stored before "customer_confirm_travel" shows the
     * search layout.
     */
    public void onTaxiFound(String str) {
        dismissServiceDialog();
        dismissSearchDialog();
        startStatusCheck();
        this.confirmedTravelId = str;
        tripState.setTravelId(str);
        tripState.setTravelStatus("taxi_founded");
        EventBus.getDefault().post(new BusEvent("customer_confirm_travel"));
    }

    public void cancelHandlerT() {
        try {
            if (this.handlerT != null && this.delayedRunnableT != null) {
                this.handlerT.removeCallbacks(this.delayedRunnableT);
            }

            this.handlerT = null;
            this.delayedRunnableT = null;
        } catch (Exception ignored) {
        }
    }

    public void setPaymentWallet(boolean isChecked) {
        if (isChecked) {
            this.paymentMethod = "wallet";
        } else {
            this.paymentMethod = "cash";
        }
    }

    /**
     * While searching, open the hurry-up dialog; otherwise search again
     */
    public final void onConfirmSearchClicked(View view) {
        if (pollCount == 0) {
            showHurryUpDialog();
        } else {
            dialogHelper.show();
            // After not found the same travel is confirmed again, and SearchRetryCallback handles
            // the server's answer.
            apiClient.getTaxiCache().confirmTravel(new SearchRetryCallback(this));
        }
    }

    /**
     * Type 1 picker for the options screen; its "Options_Second_Destination" result is reposted as
     * "second_destination_detail" by handleActivityResult.
     */
    public void openSecondDestination() {
        Intent secondPointIntent = new Intent();
        secondPointIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        secondPointIntent.putExtra("type", 1);
        secondPointIntent.setClass(this, FavoriteLocationViewerActivity.class);
        secondPointIntent.putExtra("requestCode", "Options_Second_Destination");
        activityLauncher.launch(secondPointIntent);
    }

    public void cancelHandlerS() {
        if (this.handler2 != null && this.delayedRunnableS != null) {
            this.handler2.removeCallbacks(this.delayedRunnableS);
        }

        this.handler2 = null;
        this.delayedRunnableS = null;
    }

    /**
     * Sets paymentMethod and the travel popup labels: wallet shows credit as the method and cash
     * as the switch, cash shows the reverse.
     */
    public void updatePaymentUi(boolean isChecked) {
        if (isChecked) {
            this.paymentMethod = "wallet";
            if (carModelText != null) {
                carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
            }
            if (cashText != null) {
                cashText.setText(AppUtils.getString(StringResourceIds.payCash));
            }
        } else {
            if (carModelText != null) {
                carModelText.setTextColor(getResources().getColor(ColorResources.error));
                carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
            }
            if (cashText != null) {
                cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
            }
            this.paymentMethod = "cash";
            // Only the cash branch refreshes the pay buttons and posts the UI event. fareAmount must
            // parse as an integer here.
            updatePayButtons("cash", Integer.valueOf(fareAmount), discountValue, isAuthenticated);
            EventBus.getDefault().post(new BusEvent("travel_PopUp_btn_UiChanger", new PaymentInfo(paymentMethod, Integer.valueOf(fareAmount).intValue(), discountValue, isAuthenticated)));
        }
    }

    /**
     * Cancel in the find-taxi layout: after not found, or without a travel, it only resets;
     * otherwise the cancel dialog for the travel opens when connected.
     */
    public final void onConfirmClicked(View view) {
        if (pollCount == 1 || tripState.getTravelId() == null) {
            postClearChooseLevel(true);
        } else if (checkInternetConnection()) {
            alertHelper.showCancelTravelDialog(tripState.getTravelId(), true);
        }
    }
    public Animation animation;
    public Animation shakeAnim;
    public Animation slideAnim;
    /**
     * Recipient of a delivery. updatePayButtons reads its afterpay flag for delivery trips,
     * requestOptions passes it to the options screen, and clear_choose_level sets it to null.
     */
    public Receiver selectedRide;

    /**
     * Forwards a callback to onAsyncEvents only after loading steps 0 and 1, storing requestId in
     * pendingCallIndex, which parseTravelInfo later copies into TripInfo.arriveMinutes.
     */
    public void emitCallBack(String methodName, JSONObject socketEventName, JSONObject newCancelReason, int requestId) {
        if (activeSocketEvents.contains(0) && activeSocketEvents.contains(1)) {
            pendingCallIndex = requestId;
            EventBus.getDefault().post(new ApiResponse("call_back_function", methodName, socketEventName, newCancelReason, false));
        }
    }

    /**
     * Resets the screen and posts "taxi_get_offline", whose handler clears the stored travel id
     * and status.
     */
    public void requestOfflineTaxi() {
        postClearChooseLevel(true);
        EventBus.getDefault().post(new BusEvent("taxi_get_offline"));
    }

    /**
     * Asks the server to change the payment type of the current travel. Each answer first
     * dismisses the pay dialog; a JSON result of true posts "set_pay_to_wallet" or
     * "set_pay_to_cash", which onUiEvents turns into updatePaymentUi, while false, a missing
     * result key or a failure posts "change_pay_type_error" with a message. Offline only the error
     * event is posted.
     */
    public void changePayType(boolean toWallet) {
        if (checkInternetConnection()) {
            showLoadingDialog();
            if (toWallet) {
                getRideRequester().getTaxiCache().changePaymentType("wallet", new AckCallback() {
                    @Override
                    public void onFailure() {
                        EventBus.getDefault().post(new BusEvent("change_pay_type_error", true, MainActivity.this.getString(StringResourceIds.error_message_with_try_txt)));
                    }

                    @Override
                    public void call(Object... args) {
                        EventBus.getDefault().post(new BusEvent("dismiss_pay_cost_dialog"));
                        boolean result = false;
                        JSONObject data = (JSONObject) args[0];
                        try {
                            result = data.getBoolean("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result) {
                            EventBus.getDefault().post(new BusEvent("set_pay_to_wallet"));
                        } else {
                            EventBus.getDefault().post(new BusEvent("change_pay_type_error", true, AppUtils.getString(StringResourceIds.change_payment_method_error_txt)));
                        }
                    }
                });
            } else {
                getRideRequester().getTaxiCache().changePaymentType("cash", new AckCallback() {
                    @Override
                    public void onFailure() {
                        EventBus.getDefault().post(new BusEvent("change_pay_type_error", true, MainActivity.this.getString(StringResourceIds.error_message_with_try_txt)));
                    }

                    @Override
                    public void call(Object... args) {
                        EventBus.getDefault().post(new BusEvent("dismiss_pay_cost_dialog"));
                        boolean result = false;
                        JSONObject data = (JSONObject) args[0];
                        try {
                            result = data.getBoolean("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result) {
                            EventBus.getDefault().post(new BusEvent("set_pay_to_cash"));
                        } else {
                            EventBus.getDefault().post(new BusEvent("change_pay_type_error", true, AppUtils.getString(StringResourceIds.change_payment_method_error_txt)));
                        }
                    }
                });
            }
        } else {
            EventBus.getDefault().post(new BusEvent("change_pay_type_error", true, getString(StringResourceIds.not_connected_toast_txt)));
        }
    }


    public final void shareTrip(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The travel's share link is shared, as plain text, under the app name as the subject.
        String shareBody = shareLink;
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, AppUtils.getAppName());
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, getString(StringResourceIds.share_dialog_title)));
    }

    public void openDrawer() {
        binding.drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Extracts travel_data and taxi_data from the "result" object and reposts them as
     * "taxi_confirmed_emit", whose handler clears callbackQueue before onCallbackEvent so the
     * state is not dropped as a repeat.
     */
    public final void onTaxiConfirmed(JSONObject args) {
        try {
            JSONObject data1 = args.getJSONObject("result").getJSONObject("travel_data");
            JSONObject taxi1 = args.getJSONObject("result").getJSONObject("taxi_data");
            String state = data1.getString("state");
            EventBus.getDefault().post(new BusEvent("taxi_confirmed_emit", state, data1, taxi1, true));
        } catch (JSONException e) {
            Logger2.logException(MainActivity.class.getSimpleName(), "CancelBtnOperations", e);
            Sentry.captureException(e, "CancelBtnOperations");
        }
    }

    /**
     * Runs the startup update check until it succeeds. Success stores the banner address, posts a
     * sticky "newMessagesSeen" so later subscribers still receive it, sets cameraLocked to stop
     * further checks, posts "show_map" for startLoadingCheck and marks loading step 3. Failure
     * schedules another check 4 seconds later on a main-looper handler.
     */
    public void pollNewMessages() {
        if (!this.cameraLocked && getRideRequester() != null) {
            this.getRideRequester().checkForUpdate(new EventListener() {
                @Override
                public void logEvent(Object... updateInfo) {
                    currentPlaceName = (String) updateInfo[0];
                    EventBus.getDefault().postSticky(new BusEvent("newMessagesSeen"));
                    MainActivity.this.cameraLocked = true;
                    MainActivity.this.handler = null;
                    if (commentLiveData != null) {
                        commentLiveData.postValue("show_map");
                    }
                    MainActivity.this.markStepDone(3);
                }

                @Override
                public void logError(String errorMessage) {
                    try {
                        if (MainActivity.this.handler == null) {
                            MainActivity.this.handler = new Handler(Looper.getMainLooper());
                        }

                        // retry the check after four seconds
                        if (MainActivity.this.handler != null) {
                            MainActivity.this.handler.postDelayed(() -> {
                                try {
                                    MainActivity.this.pollNewMessages();
                                } catch (Exception e) {
                                }
                            }, 4000L);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public final void onRefreshClick(View view) {
        showDiscountDialog();
    }

    public void resetWaitingState() {
        cancelReason = "";
        mapHelper.dismiss();
    }

    public void cancelTaxiTravel() {
        postClearChooseLevel(true);
        EventBus.getDefault().post(new BusEvent("taxi_canceled_travel"));
    }

    /**
     * Every 4 seconds, while a travel id is stored and the state is "taxi_founded", asks the
     * server for the current travel state. "taxi_not_found" goes to onTaxiNotFound; any other
     * state is replayed through onCallbackEvent after callbackQueue is cleared, so it is not
     * dropped as a repeat. When the condition no longer holds the chain cancels itself.
     */
    public synchronized void startStatusCheck() {
        try {
            if (this.handler2 == null) {
                this.handler2 = new Handler(Looper.getMainLooper());
            }

            if (this.delayedRunnableS == null) {
                this.delayedRunnableS = new Runnable() {
                    @Override
                    public void run() {
                        if (MainActivity.this.sessionManager.getTravelId() != null && MainActivity.this.sessionManager.getTripState() != null && MainActivity.this.sessionManager.getTripState().toString().equalsIgnoreCase("taxi_founded")) {
                            TravelRequests requests = MainActivity.this.rideService;
                            if (requests != null && requests.taxiCache != null) {
                                requests.getTaxiCache().sendAppOpen(new AckCallback() {
                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void call(Object... args) {
                                        try {
                                            Object g = args[0];
                                            if (g != null) {
                                                JSONObject data = (JSONObject) g;
                                                JSONObject data1 = data.getJSONObject("travel_data");
                                                JSONObject taxi = data.getJSONObject("taxi_data");
                                                String state = data1.getString("state");
                                                if (state.equalsIgnoreCase("taxi_not_found")) {
                                                    try {
                                                        MainActivity.this.onTaxiNotFound(data1.getString("_id"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    if (callbackQueue != null) {
                                                        callbackQueue.clear();
                                                    }

                                                    MainActivity.this.onCallbackEvent(state, data1, taxi, true);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            Logger2.logException(MainActivity.class.getSimpleName(), "checkByInterval", e);
                                            Sentry.captureException(e, "checkByInterval");
                                        }

                                    }
                                });
                            }

                            if (handler2 != null) {
                                // The runnable re-posts itself; after cancelHandlerS handler2 is
                                // null and the chain stops.
                                handler2.postDelayed(this, 4000L);
                            }
                        } else {
                            MainActivity.this.cancelHandlerS();
                        }

                    }
                };
            }

            if (this.handler2 != null && this.delayedRunnableS != null) {
                this.handler2.postDelayed(this.delayedRunnableS, 4000L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pay-type button. During a started travel, delivery trips are ignored and a cameraMoving trip
     * gets the already-paid message. Otherwise the question dialog offers credit when credit
     * cannot cover the fare after discount, and the switch to the other method when it can; the
     * last argument tells alertHelper which question it is: 0 low credit, 1 to cash, 2 to credit.
     */
    public final void onPayTypeClick(View view) {

        if (sessionManager.getTripState() != null && sessionManager.getTripState().equalsIgnoreCase("travel_started")) {
            if (priceInfo.getType().equals("delivery"))
                return;
            if (cameraMoving) {
                trackEvent(AppUtils.getString(StringResourceIds.travelCostPaid));
                return;
            }
            // Worked example: credit 50000, fare "60000" in fareAmount and discount 5000 gives 50000
            // - 55000 = -5000, so the low-credit dialog shows a shortfall of 5000. Integer.valueOf
            // throws if fareAmount is not an integer string.
            if ((sessionManager.getCredit() - (Integer.valueOf(fareAmount) - discountValue)) < 0) {
                alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), String.format(AppUtils.getString(StringResourceIds.yourCreditLow1),
                        -sessionManager.getCredit() + (Integer.valueOf(fareAmount) - discountValue)), AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.cancel2), 0);
            } else {
                if (paymentMethod.equalsIgnoreCase("wallet")) {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCash), AppUtils.getString(StringResourceIds.payByCash), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 1);
                } else {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.payByCredit), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 2);
                }
            }
        } else {
            if (priceInfo.getType().equals("delivery")) {
                if ((sessionManager.getCredit() - (Integer.valueOf(fareAmount) - discountValue)) < 0) {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), String.format(AppUtils.getString(StringResourceIds.yourCreditLow1),
                            -sessionManager.getCredit() + (Integer.valueOf(fareAmount) - discountValue)), AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.cancel2), 0);
                } else {
                    if (paymentMethod.equalsIgnoreCase("wallet")) {
                        alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCash), AppUtils.getString(StringResourceIds.payByCash), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 1);
                    } else {
                        alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.payByCredit), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 2);
                    }
                }
                return;
            }

            if ((sessionManager.getCredit() - (Integer.valueOf(fareAmount) - discountValue)) < 0) {
                alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), String.format(AppUtils.getString(StringResourceIds.yourCreditLow1),
                        -sessionManager.getCredit() + (Integer.valueOf(fareAmount) - discountValue)), AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.cancel2), 0);
            } else {
                if (paymentMethod.equalsIgnoreCase("wallet")) {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCash), AppUtils.getString(StringResourceIds.payByCash), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 1);
                } else {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.payByCredit), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 2);
                }
            }
        }
    }

    /**
     * After a top-up the new credit is stored and the menu rebuilt, then the travel state is read
     * again from the server and replayed with callbackQueue cleared, so the payment views follow
     * the new balance.
     */
    public void onCreditIncreased(int newCredit) {
        showToast(AppUtils.getString(StringResourceIds.successIncreaseCredit));
        sessionManager.setCredit(newCredit);
        if (adapter2 != null) {
            buildMenu();
            adapter2.notifyDataSetChanged();
        }

        mapHelper.dismiss();
        cancelReason = "";

        if (getRideRequester() != null) {
            getRideRequester().getTaxiCache().sendAppOpen(new AckCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void call(final Object... args) {
                    try {
                        Object g = args[0];
                        if (g != null) {
                            try {
                                JSONObject data1 = ((JSONObject) g).getJSONObject("travel_data");
                                JSONObject taxi1 = ((JSONObject) args[0]).getJSONObject("taxi_data");
                                String state = data1.getString("state");
                                callbackQueue.clear();
                                MainActivity.this.onCallbackEvent(state, data1, taxi1, true);
                            } catch (JSONException e) {
                                Logger2.logException(MainActivity.class.getSimpleName(), "customerAppOpenEmit", e);
                                Sentry.captureException(e, "appOpenPayEmit");
                            }
                        }

                    } catch (Exception e) {
                        Logger2.logException(MainActivity.class.getSimpleName(), "customerAppOpenEmit2", e);
                        Sentry.captureException(e, "appOpenPayEmit2");
                    }
                }
            });
        }
    }

    public void onTaxiNotFound(String travelId) {
        // An id that differs from the stored travel, such as an answer for an older request, is
        // ignored.
        if (travelId.equalsIgnoreCase(sessionManager.getTravelId())) {
            EventBus.getDefault().post(new BusEvent("taxi_not_found", travelId));
        }
    }

    public void showError(String errorMessage) {
        dismissLoadingDialog();
        trackEvent(errorMessage);
    }

    public final void onActionClick(View view) {
        requestLastLocation();
    }

    public void hideLoading() {
        mapHelper.dismiss();
    }

    public void emitPutOffTravel() {
        EventBus.getDefault().post(new BusEvent("taxi_put_off_travel"));
    }


    /**
     * Applies a discount checked on the server. With a travel in progress the travel's options are
     * updated on the server first and the price changes only once it agrees; without one the popup
     * shows baseCost struck through and the reduced price, e.g. 60000 with 10000 off shows 50000.
     */
    public void updateDiscount(String couponCode, int confirmedTravelPayment) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dismissLoadingDialog();

        if (sessionManager.getTravelId() != null) {
            ir.lorrilix.passenger.models.FinalizeTravelRequest request = new ir.lorrilix.passenger.models.FinalizeTravelRequest(secondDestinationLat, secondDestinationLng, couponCode, confirmedTravelPayment, baseCost, waypoints, hurrySelection.getSelectedValue());

            rideService.getTaxiCache().updateTravelOptions(request, new AckCallback() {
                @Override
                public void onFailure() {
                    MainActivity.this.dismissLoadingDialog();
                    MainActivity.this.showToast(AppUtils.getString(StringResourceIds.default_error_message));
                }

                @Override
                public void call(Object... args) {

                    // dismiss_loading goes through the bus so mapHelper is dismissed on the main
                    // thread, and the view updates below use runOnUiThread for the same reason.
                    EventBus.getDefault().post(new BusEvent("dismiss_loading", mapHelper));
                    runOnUiThread(() -> {
                        if ((Boolean) args[0]) {
                            discountValue = confirmedTravelPayment;
                            appliedDiscountCode = couponCode;
                            EventBus.getDefault().post(new BusEvent("update_discount_value"));
                            if (discountValue != 0) {
                                if (priceText != null)
                                    priceText.setText(AppUtils.formatAmount(Integer.valueOf(baseCost - discountValue)));
                            } else if (priceText != null)
                                priceText.setText(AppUtils.formatAmount(fareAmount));
                        } else {
                            MainActivity.this.showToast(AppUtils.getString(StringResourceIds.default_error_message));
                        }
                    });
                }
            });
        } else {
            discountValue = confirmedTravelPayment;
            appliedDiscountCode = couponCode;
            if (discountValue != 0) {
                binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setText(AppUtils.formatAmount(Integer.valueOf(baseCost)));
                binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
                binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setPaintFlags(binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(28f);
                binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.formatAmountWithUnit(Integer.valueOf(baseCost - discountValue)));
                binding.contentFrame.requestPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
            } else {
                binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(28f);
                binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.formatAmountWithUnit(Integer.valueOf(baseCost)));
                binding.contentFrame.requestPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Options cannot change during a started delivery until routeLoaded is set, nor while
     * cameraMoving; otherwise the options screen opens.
     */
    public final void onChangeOptionClick(View view) {
        if (checkInternetConnection()) {
            if (priceInfo.getType().equalsIgnoreCase("delivery") && sessionManager.getTripState().equalsIgnoreCase("travel_started") && !routeLoaded) {
                showToast(AppUtils.getString(StringResourceIds.cantChangeOption));
            } else if (cameraMoving) {
                showToast(AppUtils.getString(StringResourceIds.cantChangeOption));
            } else {
                requestOptions();
            }
        }
    }

    /**
     * Records a step and reruns the loading check, which moves on only when step 0 or 1 is
     * present.
     */
    public void markStepDone(int stepIndex) {
        activeSocketEvents.add(stepIndex);
        sendLoadingUpdate();
    }

    /**
     * Sets the travel popup's payment label and switch button for the stored state. For
     * "taxi_confirmed", a delivery paid by its recipient shows that and disables the switch;
     * otherwise wallet shows credit payment only when credit covers total minus discount, e.g.
     * credit 50000 against 60000 minus 15000 = 45000 passes. For "travel_started", delivery trips
     * get a disabled switch and wallet trips with showReciept get the receipt button. Other states
     * change nothing, and an exception stops the update midway.
     */
    public void updatePayButtons(String paymentMethodName, int totalAmount, int discountAmount, boolean showReciept) {
        try {
            if (sessionManager.getTripState() != null && sessionManager.getTripState().equalsIgnoreCase("taxi_confirmed")) {
                cashText.setEnabled(true);
                if (priceInfo.getType().equals("delivery")) {
                    if (selectedRide.isAfterpay()) {
                        carModelText.setTextColor(getResources().getColor(ColorResources.textNormalColor));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payByReciver1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        cashText.setEnabled(false);
                        cashText.setTextColor(AndroidUtils.getTransparentColor(getResources().getColor(ColorResources.secondaryColor)));
                    } else {
                        if (paymentMethodName.equalsIgnoreCase("wallet")) {
                            if (sessionManager.getCredit() >= (totalAmount - discountAmount)) {
                                carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                                cashText.setText(AppUtils.getString(StringResourceIds.payCash));
                            } else {
                                carModelText.setTextColor(getResources().getColor(ColorResources.error));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                                cashText.setText(AppUtils.getString(StringResourceIds.increaseCredit));
                            }
                        } else {
                            carModelText.setTextColor(getResources().getColor(ColorResources.error));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                            cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        }
                    }
                } else {
                    if (paymentMethodName.equalsIgnoreCase("wallet")) {
                        if (sessionManager.getCredit() >= (totalAmount - discountAmount)) {
                            carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                            cashText.setText(AppUtils.getString(StringResourceIds.payCash));
                        } else {
                            carModelText.setTextColor(getResources().getColor(ColorResources.error));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                            cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        }
                    } else {
                        carModelText.setTextColor(getResources().getColor(ColorResources.error));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                    }
                }
            } else if (sessionManager.getTripState() != null && sessionManager.getTripState().equalsIgnoreCase("travel_started")) {
                cashText.setVisibility(View.VISIBLE);
                if (priceInfo.getType().equals("delivery")) {
                    cashText.setEnabled(false);
                    cashText.setTextColor(AndroidUtils.getTransparentColor(getResources().getColor(ColorResources.secondaryColor)));
                    if (selectedRide.isAfterpay()) {
                        carModelText.setTextColor(getResources().getColor(ColorResources.textNormalColor));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payByReciver1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                    } else {
                        if (paymentMethodName.equalsIgnoreCase("wallet")) {
                            carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                        } else {
                            carModelText.setTextColor(getResources().getColor(ColorResources.error));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                        }
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        cashText.setEnabled(false);
                        cashText.setTextColor(AndroidUtils.getTransparentColor(getResources().getColor(ColorResources.secondaryColor)));
                    }
                } else {
                    if (paymentMethodName.equalsIgnoreCase("wallet")) {
                        if (!showReciept) {
                            if (sessionManager.getCredit() >= (totalAmount - discountAmount)) {
                                carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                                cashText.setText(AppUtils.getString(StringResourceIds.payCash));
                            } else {
                                carModelText.setTextColor(getResources().getColor(ColorResources.error));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                                cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                            }
                        } else {
                            cashText.setText(StringResourceIds.reciept_pay_btn_txt);
                        }
                    } else {
                        carModelText.setTextColor(getResources().getColor(ColorResources.error));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }
    public HurryUpBottomSheet bottomSheet2;
    public TextView discountCodeButton;
    public AppCompatImageView iconView;
    public BoldTextView titleText;
    public FrameLayout frameContainer;
    public BoldTextView subtitleText;
    public Handler uiHandler;
    public CustomButton actionButton;
    public int cameraCenterState = 0;
    public int[] timeOptions = {5, 10, 15, 20, 25, 30, 45, 60, 90, 120, 150, 180, 210, 240};
    public boolean popupShown = false;
    public boolean refreshPending = false;
    public String travelId;
    public String serviceId;
    /**
     * Services shown in the carousel; setupCarousel creates it empty and then swaps in the
     * server's reversed list. validateAndProceed treats an empty list as services still loading.
     */
    public ArrayList pendingSteps;
    public boolean listenersAttached;

    public void updateCitySelection(CityInfo city, boolean selected) {
        city.setDefaultCity(selected);
    }

    /**
     * A reservation needs a pick-up date; a plain request is always ready.
     */
    public boolean isScheduledRequestReady() {
        return !isScheduled || !TextUtils.isEmpty(pickUpDate);
    }

    // stepping back a level takes off the pin that level placed
    public void removeLevelMarker(int level) {
        if (level == 1) removeOriginMarker();
        else if (level == 2) removeDestinationMarker();
    }

    // a cancel answered with a JSON object carries the server's message
    public void handleCancelResponse(JSONObject response) {
        showToast(response.optString("message", AppUtils.getString(StringResourceIds.default_error_message)));
    }


    /**
     * Applies the selected city, asking for confirmation when the city changes and the preference requires it.
     */
    public void onCitySelected(CityInfo city) {
        // Chooses a city. With no stored city it is selected straight away and marked default;
        // choosing the stored city again reselects it without moving the camera; a different city
        // asks for confirmation first when the preference requires it. The centroid holds
        // longitude at index 0 and latitude at index 1.
        boolean confirmRequired = sessionManager.isCitySelected();
        if (TextUtils.isEmpty(sessionManager.getCityId())) {
            selectCity(city.getId(), city.getName(), (Double) city.getCentroid().get(1), (Double) city.getCentroid().get(0), confirmRequired);
            updateCitySelection(city, true);
        } else if (sessionManager.getCityId().equalsIgnoreCase(city.getId())) {
            selectCity(city.getId(), city.getName(), (Double) city.getCentroid().get(1), (Double) city.getCentroid().get(0), false);
            updateCitySelection(city, false);
        } else {
            updateCitySelection(city, false);
            DialogManager helper = alertHelper;
            if (helper != null) {
                if (confirmRequired) {
                    helper.showSelectCityDialog(city.getName(), new EventListener() {
                        @Override
                        public void logEvent(Object... args) {
                            selectCity(city.getId(), city.getName(), (Double) city.getCentroid().get(1),
                                    (Double) city.getCentroid().get(0), confirmRequired);
                        }

                        @Override
                        public void logError(String error) {
                        }
                    });
                } else {
                    selectCity(city.getId(), city.getName(), (Double) city.getCentroid().get(1), (Double) city.getCentroid().get(0), confirmRequired);
                }
            }
        }
    }

    public void removeTaxiFindLayout() {
        // The find-taxi layout is removed by id only while the address popup is part of the
        // screen.
        if (binding.mainPageLayout.findViewById(R.id.address_popups) != null) {
            ConstraintLayout layout = binding.mainPageLayout;
            layout.removeView(layout.findViewById(R.id.taxi_find_lay));
        }
    }

    /**
     * Polls the travel status every 5 seconds until a taxi is found.
     */
    public synchronized void startStatusPolling() {
        // Posts the polling runnable 5 seconds from now; it calls updateTravelInfo and re-posts
        // itself while a travel exists whose status is not "taxi_founded", and cancels the chain
        // otherwise.
        try {
            if (handlerT == null) handlerT = new Handler(Looper.getMainLooper());
            if (delayedRunnableT == null) {
                delayedRunnableT = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (sessionManager.getTravel() != null && sessionManager.getTravelStatus() != null && !sessionManager.getTravelStatus().toString().equalsIgnoreCase("taxi_founded")) {
                                apiClient.updateTravelInfo(false);
                                if (handlerT != null)
                                    handlerT.postDelayed(this, 5000);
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

    /**
     * Passes a server travel state to onAsyncEvents only after loading steps 0 and 1 are recorded;
     * a state arriving earlier is dropped.
     */
    @Override
    public void onCallbackEvent(String callbackId, JSONObject data, JSONObject ackData, boolean success) {
        if (this.activeSocketEvents.contains(0)) {
            if (this.activeSocketEvents.contains(1)) EventBus.getDefault().post(new ApiResponse("call_back_function", callbackId, data, ackData, success));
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
        binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(false);

        // -----------------------------
        // 1️⃣ Internet connection check
        // -----------------------------
        if (!App.getInstance().getHelper().isNetworkAvailable()) {
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true); // Re-enable button
            showToast(AppUtils.getString(R.string.err_internet_no_connection));
            return;
        }

        // -----------------------------
        // 2️⃣ Check if location is out of service area
        // -----------------------------
        if (fareLabelText != null && fareLabelText.getText().toString().contains(AppUtils.getString(R.string.outOfArea))) {
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.notSelectOutOfArea));
            return;
        }

        // -----------------------------
        // 3️⃣ Check if fare calculation is valid
        // -----------------------------
        if (binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString().equals(AppUtils.getString(R.string.calculatCost)) || baseCost == 0) {
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.calculatCost));
            return;
        }

        // -----------------------------
        // 4️⃣ Check if destination is reselected
        // -----------------------------
        if (binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString().equals(AppUtils.getString(R.string.reselectDestination))) {
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.reselectDestination));
            return;
        }

        // -----------------------------
        // 5️⃣ Handle scheduled requests
        // -----------------------------
        if (isScheduled) {
            // Reservations skip the loading and busy-driver checks and go straight to the request.
            onRequestButtonClicked();
            return;
        }

        // -----------------------------
        // 6️⃣ Wait if services are still being fetched
        // -----------------------------
        if (pendingSteps.size() == 0) {
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.loadingServices));
            return;
        }

        // -----------------------------
        // 7️⃣ Services available
        // -----------------------------
        if (isScheduled || busyServiceCount != 0) {
            if (isScheduledRequestReady()) {
                onRequestButtonClicked();
            } else {
                binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
                binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
            }
        } else {
            // If services are busy and not scheduled
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showToast(AppUtils.getString(R.string.servicesbusy));
        }
    }

    /**
     * Dismiss and delete dialog.
     */
    public final void dismissDialog() {
        // activeTravel is the cancel-reason dialog; it is dismissed only if showing and forgotten
        // in any case.
        if (activeTravel != null) {
            if (activeTravel.isShowing()) {
                activeTravel.dismiss();
            }
            activeTravel = null;
        }
    }

    /**
     * Updates an active travel's options and price on the server. hurry_status and hurry_value
     * carry the discount code and amount passed by onUiEvents and become appliedDiscountCode and
     * discountValue on success. With isManualRequest true no loading dialog is shown, and success
     * also marks the hurry selection active and tells the open hurry-up sheet.
     */
    public final void requestPrice(boolean isManualRequest, TravelRequest selectedOption, int hurry_value, String hurry_status, int hurrySelectedValue) {
        if (!isManualRequest) showLoadingDialog();

        if (getRideRequester() == null) return;
        // Call API to calculate fare
        getRideRequester().getTaxiCache().updateTravelOptions(new FinalizeTravelRequest(selectedOption.getSecondDestinationLat(), selectedOption.getSecondDestinationLng(), hurry_status, hurry_value, selectedOption.getExtraValue(), selectedOption.getOptions(), hurrySelectedValue), new AckCallback() {
            @Override
            public void onError() {
                try {
                    runOnUiThread(this::hideHurryUpOnError);
                    EventBus.getDefault().post(new BusEvent("dismiss_loading", mapHelper));
                    showToast(AppUtils.getString(R.string.err_internet_no_connection));
                } catch (Exception ignored) {
                }
            }

            @Override
            public void call(Object... args) {
                EventBus.getDefault().post(new BusEvent("dismiss_loading", mapHelper));

                runOnUiThread(() -> {
                    handleResponse(args, hurry_status, hurry_value, selectedOption, isManualRequest, hurrySelectedValue);
                });
            }

            public final void hideHurryUpOnFailure() {
                if (getSupportFragmentManager().findFragmentByTag("hurryUp") != null && hurryUpSheet != null && hurryUpSheet.getDialog() != null && hurryUpSheet.getDialog().isShowing() && !hurryUpSheet.isRemoving())
                    hurryUpSheet.onPriceError();
            }

            public final void handleResponse(Object[] args, String hurry_status, int hurry_value, TravelRequest selectedOption, boolean isManualRequest, int hurrySelectedValue) {
                if ((Boolean) args[0]) {
                    appliedDiscountCode = hurry_status;
                    discountValue = hurry_value;

                    waypoints = selectedOption.getOptions();

                    baseCost = selectedOption.getExtraValue();

                    fareAmount = String.valueOf(selectedOption.getExtraValue());

                    secondDestinationName = selectedOption.getSecondPlaceName();
                    secondDestinationLat = selectedOption.getSecondDestinationLat();
                    secondDestinationLng = selectedOption.getSecondDestinationLng();
                    if (secondDestinationLat != 0.0)
                        updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                    else updateSecondDestination(false, 0D, 0D);

                    final int height = getMapPaddingHeight();
                    int popUpSize = 160;
                    // During a travel the bottom padding stays 160; while choosing it is 257 dp.
                    if (sessionManager.getTravel() == null) popUpSize = AppUtils.dpToPx(257);
                    LatLng srcPos = new LatLng(Double.parseDouble((String) locationParams.get("source_lat")), Double.parseDouble((String) locationParams.get("source_lan")));
                    LatLng dstPos = new LatLng(Double.parseDouble((String) locationParams.get("destination_lat")), Double.parseDouble((String) locationParams.get("destination_lan")));
                    LatLng secondDst = null;
                    if (secondDestinationLat != 0.0) secondDst = new LatLng(secondDestinationLat, secondDestinationLng);
                    showRoute(height, popUpSize, srcPos, dstPos, secondDst);

                    if (priceText != null) {
                        // The price shown is baseCost minus the discount, e.g. 70000 minus 7000
                        // shows 63000, or fareAmount as is when there is no discount.
                        if (hurry_value != 0) {
                            priceText.setText(AppUtils.formatNumber(Integer.valueOf(baseCost - hurry_value)));
                        } else {
                            priceText.setText(AppUtils.formatNumber(fareAmount));
                        }
                    }

                    if (isManualRequest) {
                        hurrySelection.setActive(true);
                        hurrySelection.setSelectedValue(hurrySelectedValue);
                        updateFareDisplay();
                        if (getSupportFragmentManager().findFragmentByTag("hurryUp")
                                != null && hurryUpSheet != null
                                && hurryUpSheet.getDialog() != null
                                && hurryUpSheet.getDialog().isShowing()
                                && !hurryUpSheet.isRemoving()) {
                            hurryUpSheet.onPriceApplied();
                        }
                    }

                } else {
                    // A false answer tells an open, showing hurry-up sheet about the error and
                    // shows the server error toast.
                    runOnUiThread(this::hideHurryUpOnFailure);
                    EventBus.getDefault().post(new BusEvent("dismiss_loading", mapHelper));
                    showToast(AppUtils.getString(R.string.err_server));
                }
            }

            public final void hideHurryUpOnError() {
                if (getSupportFragmentManager().findFragmentByTag("hurryUp") != null && hurryUpSheet != null && hurryUpSheet.getDialog() != null && hurryUpSheet.getDialog().isShowing() && !hurryUpSheet.isRemoving())
                    hurryUpSheet.onPriceError();
            }
        });

    }

    /**
     * Posts the reset event; clear true also switches the ride-for-friend toggle through
     * setPanelExpanded(false) once the popup is back.
     */
    public void postClearChooseLevel(boolean clear) {
        EventBus.getDefault().post(new BusEvent("clear_choose_level", clear));
    }

    /**
     * Handles the result of the last-known location request.
     */
    public final void onLastLocationResult(Task task) {
        // Handles the last-location answer started by refreshLocation. A location is stored as the
        // customer position; the first time the map centres on it and the city is resolved, and
        // cameraCenterState prevents a second time. In stage 0 with no travel it requests nearby
        // taxis and schedules the next refresh. No location or a failed task also schedules the
        // next refresh, while other stages post none.
        if (task.isSuccessful() && task.getResult() != null) {
            try {
                Location location = (Location) task.getResult();
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                customerLat = lat;
                customerLng = lng;
                LatLng point = new LatLng(lat, lng);
                // Move camera to current location
                if (cameraCenterState == 0 && isMapReady()) {
                    centerMapOn(point, 19);
                    cameraCenterState = 1;
                    // Resolve current city
                    apiClient.getCurrentCity(customerLat, customerLng, new CurrentCityCallback(this));
                }
                // Fetch nearby taxis when there is no active travel
                if (mapMode == 0 && sessionManager != null && sessionManager.getTravel() == null && isMapReady()) {
                    if (getCurrentLocation() != null) {
                        apiClient.getAroundTaxies(new LocationRequest2.LocationRequestBuilder().setLat(String.valueOf(getCurrentLocation().lat)).setLan(String.valueOf(getCurrentLocation().lng)).build());
                    }
                    scheduleAutoRefresh();
                }
            } catch (Exception e) {
                // Ignore
            }
        } else {
            scheduleAutoRefresh();
        }
    }

    /**
     * Detaches the no-connection view when attached and clears the field, so showNoConnectionView
     * can add a new one later.
     */
    public final void removeOverlayView() {
        try {
            if (noConnectionView != null && noConnectionView.getParent() != null) {
                ((ViewGroup) noConnectionView.getParent()).removeView(noConnectionView);
            }
            noConnectionView = null;
        } catch (Exception ignored) {
        }
    }

    public void postWalletUpdate(int wallet) {
        EventBus.getDefault().post(new BusEvent("update_ui_with_wallet", wallet));
    }

    /**
     * Shows the origin popup when no travel exists, then the ride-for-friend toggle when allowed
     * and the map loading once the map is ready.
     */
    public void onPickupVisible() {
        if (sessionManager.getTravel() == null)
            showAddressPopup(new EventListener() {
                @Override
                public void logEvent(Object... args) {
                    View view = binding.rideForFriendContainer;
                    if (view != null && App.isActive) view.setVisibility(View.VISIBLE);
                    if (isMapReady()) startMapLoading();
                }

                @Override
                public void logError(String error) {
                }
            });
    }

    /**
     * Clears the map and every driver marker, sets cache to null and busyServiceCount to 0. The
     * values array is taken again on each pass and the cache is cleared only after the last index,
     * so every marker is read before the map is emptied. An empty cache stays in place, non-null,
     * because the loop body never runs.
     */
    public void resetMap2() {
        clearMapContent();
        removeAllMarkers();
        if (cache != null) {
            int len = cache.size();
            for (int i = 0; i < len; i++) {
                removeMarker((MapOverlay) cache.values().toArray()[i]);
                if (i == len - 1) {
                    cache.clear();
                    cache = null;
                }
            }
        }
        busyServiceCount = 0;
    }

    /**
     * Dismiss service dialog.
     */
    public final void dismissServiceDialog() {
        try {
            if (deliveryDialog != null) {
                deliveryDialog.setOnDismissListener(null);
                if (deliveryDialog.isShowing()) {
                    deliveryDialog.dismiss();
                }
                deliveryDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Show service dialog.
     */
    public void showServiceDialog() {
        // The delivery details dialog gets the current fare and service name; its dismiss listener
        // clears the field again.
        deliveryDialog = null;
        deliveryDialog = new PeykDetailsDialog(MainActivity.this, MainActivity.this, baseCost, true, priceInfo.getName());
        deliveryDialog.setOnDismissListener(MainActivity.this::dismissPendingDialog);
        deliveryDialog.show();
    }

    /**
     * Passes the phone number picked from contacts to the recipient dialog.
     */
    public final void onSearchResult(ActivityResult result) {
        Intent i = result.getData();
        if (result.getResultCode() == RESULT_OK && i != null) {
            i.getStringExtra("requestCode");
            try {
                // The number goes to the recipient dialog only while it is showing; an empty
                // number changes nothing.
                if (recipientDialog != null && recipientDialog.isShowing()) {

                    String phoneNumber = getPhoneFromContact(i);
                    if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
                        recipientDialog.setFormattedPrice(phoneNumber);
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
            if (recipientDialog != null) {
                recipientDialog.setOnDismissListener(null);
                if (recipientDialog.isShowing()) {
                    recipientDialog.dismiss();
                }
                recipientDialog = null;
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * A service chosen in the carousel: onTripDataReceived stores it and redraws the route, then
     * showServiceDetails sets the button text and re-prices.
     */
    @Override
    public void onRideDetails(ServiceCategory data) {
        onTripDataReceived(data);
        showServiceDetails(data);
    }

    /**
     * ReserveSheet shares the "ScheduledBottomSheet" tag with showScheduledBottomSheet.
     */
    public void showScheduledSheet() {
        ReserveSheet bottomSheet = new ReserveSheet();
        bottomSheet.show(getSupportFragmentManager(), "ScheduledBottomSheet");
    }

    /**
     * Handles results returned by the shared activity launcher.
     */
    public final void handleActivityResult(ActivityResult result) {
        // Results are told apart by the requestCode extra the caller put in. A discount during a
        // travel goes to the server with the current options; without a travel the popup shows
        // baseCost struck through and the reduced price, e.g. 40000 with 4000 off shows 36000. A
        // second destination is stored and priced with action 5; an options-screen destination is
        // reposted on the bus; any other code is only logged.
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK || data == null) return;
        String requestCode = data.getStringExtra("requestCode");
        if (requestCode != null) {
            switch (requestCode) {
                case "Add_Discount":
                    if (sessionManager.getTravel() != null) {
                        showLoadingDialog();
                        apiClient.getTaxiCache().updateTravelOptions(new FinalizeTravelRequest(secondDestinationLat, secondDestinationLng, data.getStringExtra("discount_code"), data.getIntExtra("discount_value", 0), baseCost, waypoints, hurrySelection.getSelectedValue()), new DiscountCallback(this, data));

                    } else {
                        discountValue = data.getIntExtra("discount_value", 0);
                        appliedDiscountCode = data.getStringExtra("discount_code");
                        if (discountValue != 0) {
                            RequestTravelPopupBinding popup = binding.contentFrame.requestPopup;

                            popup.requestTravelPopupDiscountTxt.setText(AppUtils.formatNumber(Integer.valueOf(baseCost)));
                            popup.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
                            popup.requestTravelPopupDiscountTxt.setPaintFlags(popup.requestTravelPopupCostTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            popup.requestTravelPopupCostTxt.setTextSize(28);
                            popup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(Integer.valueOf(baseCost - discountValue)));
                            popup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);

                        } else {
                            binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(28);
                            binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(Integer.valueOf(baseCost)));

                            binding.contentFrame.requestPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
                        }
                    }


                    break;

                case "request_Second_Destination":
                    secondDestinationLat = data.getDoubleExtra("second_destination_lat", 0D);
                    secondDestinationLng = data.getDoubleExtra("second_destination_lan", 0D);
                    secondDestinationName = data.getStringExtra("second_destination_place_name");

                    sendRideRequest(5, true);
                    break;


                case "Options_Second_Destination":
                    String aa = data.getStringExtra("second_destination_place_name");
                    EventBus.getDefault().post(new BusEvent("second_destination_detail", aa, data.getDoubleExtra("second_destination_lat", 0D), data.getDoubleExtra("second_destination_lan", 0D)));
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

    /**
     * Removes the find-taxi layout and forgets it, so the next search builds a fresh one, then
     * asks handleAction to dismiss the hurry-up sheet.
     */
    public void removeOverlayLayout() {
        if (bottomSheetLayout != null) {
            ViewGroup parent = (ViewGroup) bottomSheetLayout.getParent();
            if (parent != null) {
                try {
                    parent.removeView(bottomSheetLayout);
                } catch (Exception ignored) {
                }
            }
        }
        bottomSheetLayout = null;
        dismissHurryUpDialog();
    }

    /**
     * Setup services list.
     */
    public final void setupServicesList() {
        // Shows the favourite places strip horizontally, reversed when the layout is not
        // right-to-left. The spacing decoration is added only when none exists, so repeated calls
        // do not widen the gaps; change animations are turned off, and the adapter is created once
        // and later only receives a new list.
        if (suggestionList != null) {
            suggestionList.setVisibility(View.VISIBLE);

            int orientation = LinearLayoutManager.HORIZONTAL;
            boolean reverseLayout = !AppUtils.isRtl();

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, orientation, reverseLayout);

            if (suggestionList.getItemDecorationCount() == 0) {
                suggestionList.addItemDecoration(new SpacingItemDecoration(0, 0, AppUtils.dpToPx(5)));
            }
            suggestionList.setLayoutManager(layoutManager);
            if (suggestionList.getItemAnimator() != null) {
                if (suggestionList.getItemAnimator() instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) suggestionList.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                suggestionList.getItemAnimator().setChangeDuration(0);
                suggestionList.setItemAnimator(null);
            }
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
        // Receives commentLiveData values on the main thread while the activity is at least
        // started; with postValue, only the last of several quick posts arrives here.
        switch (s) {
            case "show_comment_view":
                openCommentView();
                break;
            case "dismissHurryUpDialog":
                try {
                    if (bottomSheet2 != null)
                        bottomSheet2.dismiss();
                    bottomSheet2 = null;
                } catch (Exception ignored) {
                }
                break;
            case "show_map":
                startLoadingCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the travel popup and forgets it, so updateTripUi inflates a new one for the next
     * travel.
     */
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
        contentLayout = null;
    }
    public TextView driverCarModelText;
    public List searchResults;
    public BoldTextView moreButton;
    public String maxReservationDate;
    public String minReservationDate;
    public String minReservationTime;
    public String reservationMessage;
    /**
     * Pick-up time as "date time", built by setScheduledDestination and shown on the request
     * button; empty when not scheduled.
     */
    public String pickUpDate;
    public String selectedTime;
    public String selectedDate;

    /**
     * Opens the options screen for the current request. couponCode holds the chosen service id
     * (onTripDataReceived sets it), so nothing opens before a service is chosen. When the
     * service's options are not loaded yet they are fetched first and the screen gets them with
     * receiver; otherwise it gets searchResults with selectedRide.
     */
    public void requestOptions() {

        TravelRequest request = new TravelRequest.TravelRequestBuilder()
                .withSourceLat((String) locationParams.get(
                        "source_lat"))
                .withSourceLng((String) locationParams.get(
                        "source_lan"))
                .withDestinationLat((String) locationParams.get("destination_lat"))
                .withDestinationLng((String) locationParams.get(
                        "destination_lan"))
                .withSecondDestinationLat(secondDestinationLat)
                .withSecondDestinationLng(secondDestinationLng)
                .withSecondPlaceName(secondDestinationName)
                .withOptions(waypoints)
                .withScheduled(isScheduled)
                .withServiceTypeId(couponCode)
                .withServiceType(priceInfo.getType()).withExtraValue(baseCost).withHurrySelectedValue(hurrySelection.getSelectedValue()).build();

        if (!TextUtils.isEmpty(couponCode) && searchResults == null) {

            apiClient.getServiceType(true, couponCode, new EventListener() {
                @Override
                public void logEvent(Object... data) {

                    priceInfo = (ServiceCategory) data[0];
                    selectedOptions = priceInfo.getOptions();
                    TravelOptionsFragment travelRequestController = new TravelOptionsFragment(MainActivity.this,
                            new TravelSummary(request, selectedOptions,
                                    receiver, baseCost, cancelReason, driverMobile, discountValue, appliedDiscountCode));

                    addMapItem(travelRequestController, "options_controller");

                }

                @Override
                public void logError(String error) {
                    showToast(getString(StringResourceIds.error_message_with_try_txt));
                }
            });

        } else if (!TextUtils.isEmpty(couponCode))
        {

            TravelOptionsFragment travelRequestController = new TravelOptionsFragment(this,
                    new TravelSummary(request, searchResults,
                            selectedRide, baseCost, cancelReason, driverMobile, discountValue, appliedDiscountCode));

            addMapItem(travelRequestController, "options_controller");

        }

    }

    /**
     * Centres the map at zoom 19 on the fix and keeps it as the customer position; a null fix is
     * only logged.
     */
    public final void showLastLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng userLocation = new LatLng(latitude, longitude);


            customerLat = location.getLatitude();
            customerLng = location.getLongitude();
            // Center the map on the user's location
            centerMapOn(userLocation, 19);


            Log.d("Location", "Latitude: " + latitude + ", Longitude: " + longitude);
        } else {

            Log.d("Location", "No last known location found.");
        }
    }

    /**
     * Clears everything priced for the current service: schedule, second stop, service id,
     * discount, fare and options. fareAmount becomes "0" rather than empty so Integer.valueOf on
     * it still works.
     */
    public final void resetTripFields() {

        setPanelState(3);

        secondDestinationName = "";
        couponCode = "";

        appliedDiscountCode = "";
        discountValue = 0;

        baseCost = 0;
        fareAmount = "0";

        updateSecondDestination(false, 0.0, 0.0);
        waypoints = new ArrayList<>();
        binding.contentFrame.requestPopup.secondDestination.setText(AppUtils.getString(StringResourceIds.secondDestination));

    }

    /**
     * Stores the chosen service and its hurry steps, clears options and the second stop, redraws
     * the route between the stored source and destination, and resets the schedule. Reservation is
     * offered only when the service allows it and the ride is for oneself, and a service marked
     * ignored opens the block dialog.
     */
    @Override
    public void onTripDataReceived(ServiceCategory baseServiceOption) {


        hurrySteps = baseServiceOption.getHurry();
        priceInfo = baseServiceOption;
        couponCode = baseServiceOption.getId();
        waypoints = new ArrayList<>();
        updateSecondDestination(false, 0.0, 0.0);
        binding.contentFrame.requestPopup.secondDestination.setText(AppUtils.getString(StringResourceIds.secondDestination));

        binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.GONE);

        searchResults = baseServiceOption.getOptions();

        int routePadding = getMapPaddingHeight();
        int routePaddingBottom = AppUtils.dpToPx(257);
        LatLng start = new LatLng(Double.parseDouble((String) locationParams.get("source_lat")), Double.parseDouble((String) locationParams.get("source_lan")));
        LatLng end = new LatLng(Double.parseDouble((String) locationParams.get("destination_lat")), Double.parseDouble((String) locationParams.get("destination_lan")));
        LatLng center = secondDestinationLat != 0.0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null;
        showRoute(routePadding, routePaddingBottom, start, end, center);


        setPanelState(3);


        if (baseServiceOption.hasReservation() && isActive) {

            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setBackground(getResources().getDrawable(DrawableResources.travel_req_btn_selector));
            binding.contentFrame.requestPopup.travelReqLine.setVisibility(View.VISIBLE);
            binding.contentFrame.requestPopup.requestTravelPopupScheduledBtn.setVisibility(View.VISIBLE);

        } else {

            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setBackground(getResources().getDrawable(DrawableResources.register_btn_selector));
            binding.contentFrame.requestPopup.travelReqLine.setVisibility(View.GONE);
            binding.contentFrame.requestPopup.requestTravelPopupScheduledBtn.setVisibility(View.GONE);

        }

        if (baseServiceOption.isIgnored()) {


            alertHelper.showBlockDialog(AppUtils.getString(StringResourceIds.block));

        }

    }

    /**
     * The recipient dialog collects the other person's details for this request; its dismiss
     * listener clears the field.
     */
    public void openFareDialog(RideRequest model) {
        recipientDialog = null;
        recipientDialog = new RecipientDialog(this, priceInfo.getName(), model);
        recipientDialog.setOnDismissListener(dialog -> dismissRateDialog(dialog));
        recipientDialog.show();
    }

    /**
     * Back to an immediate request: the button text follows isActive, the schedule icon returns
     * and the pick-up fields are emptied.
     */
    public void resetScheduleState() {
        binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setText(AppUtils.getScheduleText(isActive));
        binding.contentFrame.requestPopup.requestTravelPopupScheduledImg.setImageResource(DrawableResources.ic_schedule);
        pickUpDate = selectedTime = selectedDate = "";
        isScheduled = false;
    }

    /**
     * Opens the reservation sheet with the limits from updateTravelInfo and the previous date and
     * time, so reopening starts from the last choice.
     */
    public void showScheduledBottomSheet() {
        ScheduledBottomSheet bottomSheet = new ScheduledBottomSheet();
        Bundle args = new Bundle();
        args.putString("max_reservation_date", maxReservationDate);
        args.putString("min_reservation_date", minReservationDate);
        args.putString("min_reservation_time", minReservationTime);
        args.putString("reservation_message", reservationMessage);
        args.putString("selected_date", selectedDate);
        args.putString("selected_time", selectedTime);
        bottomSheet.setArguments(args);
        bottomSheet.show(getSupportFragmentManager(), "ScheduledBottomSheet");
    }

    /**
     * Centres the map on the fix and asks the server for the city there, which CurrentCityListener
     * handles; a null fix is only logged.
     */
    public final void centerOnLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng userLocation = new LatLng(latitude, longitude);



            // Center the map on the user's location
            centerMapOn(userLocation, 19);


            getRideRequester().getCurrentCity(latitude, longitude, new CurrentCityListener(this));


            Log.d("Location", "Latitude: " + latitude + ", Longitude: " + longitude);
        } else {

            Log.d("Location", "No last known location found.");
        }
    }

    /**
     * Submits the request. A delivery opens the details dialog first; otherwise a RideRequest is
     * built from the stored positions, fare, service, payment, discount, second stop, options and
     * schedule. For a friend it goes to the recipient dialog, for oneself it is saved at once. The
     * popup is disabled here and the request button enabled again on the dialog paths.
     */
    public final void onRequestButtonClicked() {

        binding.contentFrame.requestPopup.parentLayout.setEnabled(false);
        if (isDeliveryOrder(priceInfo)) {
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
            showServiceDialog();
        } else {

            RideRequest request = new RideRequest.RideRequestBuilder()
                    .setSourceLat((String) locationParams.get("source_lat"))
                    .setSourceLan((String) locationParams.get("source_lan"))
                    .setDestinationLat((String) locationParams.get("destination_lat"))
                    .setDestinationLan((String) locationParams.get("destination_lan"))
                    .setCustomerLat((String) locationParams.get("customer_lat"))
                    .setCustomerLan((String) locationParams.get("customer_lan"))
                    .setCost(baseCost)
                    .setServiceType(priceInfo.getServiceTitle())
                    .setServiceTypeId(priceInfo.getId())
                    .setPaymentType(paymentMethod)
                    .setDiscountCode(appliedDiscountCode)
                    .setSecondDestinationLat(secondDestinationLat) // double
                    .setSecondDestinationLan(secondDestinationLng) // double
                    .setOptions(waypoints)
                    .setScheduled(isScheduled)       // boolean
                    .setPickUpDate(pickUpDate)
                    .build();


            if (!isActive) {
                binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);

                openFareDialog(request);

            } else {


                saveRide(request);


            }

        }
    }

    /**
     * Type 0 viewer; its result carries "FAVORITE_LOCATION" and handleActivityResult only logs it.
     */
    @Override
    public void openFavoriteLocations() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type", 0);
        intent.setClass(MainActivity.this, FavoriteLocationViewerActivity.class);
        intent.putExtra("requestCode", "FAVORITE_LOCATION");
        activityLauncher.launch(intent);
    }

    /**
     * Uses the "select_city_controller" tag, which handleBack closes only once a city is stored.
     */
    public final void openCitySelect() {
        CitySearchFragment selectCityController = new CitySearchFragment(MainActivity.this);
        addMapItem(selectCityController, "select_city_controller");
    }

    /**
     * Dispatches panel actions: 0 opens the reservation sheet, 1 takes a chosen time and date from
     * objects, 2 starts searching, 3 resets the schedule and 4 cancels the reservation and
     * re-prices. Other values do nothing.
     */
    public void setPanelState(int state, Object... objects) {

        switch (state) {
            case 0:
                showScheduledBottomSheet();
                break;
            case 1:
                setScheduledDestination((String) objects[0], (String) objects[1]);
                break;
            case 2:
                setSearchingState(true);
                break;
            case 3:
                resetScheduleState();
                break;
            case 4:
                resetCustomerState();
                break;
        }
    }

    /**
     * Cancels the tagged requests for the current stage, then puts the origin or destination panel
     * into its searching state. With a travel in progress only the around-taxi request is
     * cancelled. Errors leave the panels as they were.
     */
    public void updateMapState() {

        try {
            if (mapMode == 0) {
                apiClient.cancelRequest("get_Around_taxies");
            }


            if (tripState.getTravelId() != null) {
                return;
            }


            if (mapMode == 1) {
                apiClient.cancelRequest("costreq");
                apiClient.cancelRequest("centermarkeraddress");
            }

            if (mapMode == 0 && contentFrame != null) {
                chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectOrigin));
                contentFrame.setVisibility(View.VISIBLE);

                if (destinationPanel != null) {
                    destinationPanel.setVisibility(View.GONE);
                }
                if (suggestionList != null) {
                    suggestionList.setVisibility(View.GONE);
                }


                originText.setText(AppUtils.getString(StringResourceIds.searching_source_txt));
            }

            if (mapMode == 1 && destinationPanel != null) {
                chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectDestination));
                destinationPanel.setVisibility(View.VISIBLE);
                setupServicesList();



                if (contentFrame != null) {
                    contentFrame.setVisibility(View.GONE);
                }


                destinationText.setText(AppUtils.getString(StringResourceIds.searching_destination_txt));

            }

        }catch (Exception e){

        }

    }

    /**
     * Inflates the find-taxi layout, binds its views and buttons, hides the request popup and
     * drawer icon, and adds it as the top child of mainPageLayout. The listener is called
     * synchronously afterwards, and each caller uses it to start the searching state.
     * bottomSheetLayout is overwritten without removing an older layout, so callers check it is
     * null or remove the old layout first.
     */
    public final void showFindTaxiLayout(EventListener eventListener) {
        pollCount = 0;

        bottomSheetLayout = (ConstraintLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.taxi_find_layout, null);
        fareText = bottomSheetLayout.findViewById(ViewIds.taxi_find_cost_text);

        bottomSheet3 = bottomSheetLayout.findViewById(ViewIds.costContainer);
        findLoadingView = bottomSheetLayout.findViewById(ViewIds.taxi_find_search_loading);
        arrowIcon = bottomSheetLayout.findViewById(ViewIds.taxi_find_lay_banner_image);
        findBigText = bottomSheetLayout.findViewById(ViewIds.taxi_find_big_text);
        confirmButton2 = bottomSheetLayout.findViewById(ViewIds.taxi_find_lay_cancel_btn_lay);
        confirmButton = bottomSheetLayout.findViewById(ViewIds.taxi_find_lay_try_btn_lay);
        bottomSheet3.setOnClickListener(view -> onHurryUpClicked(view));
        confirmButton.setOnClickListener(view -> onConfirmSearchClicked(view));
        confirmButton2.setOnClickListener(view -> onConfirmClicked(view));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bottomSheetLayout.setLayoutParams(params);
        View contentFrameee = binding.contentFrame.requestPopup.parentLayout;
        if (contentFrameee != null) {
            contentFrameee.setVisibility(View.GONE);
        }
        View binFr = binding.drawerIcon;
        if (binFr != null) {
            binFr.setVisibility(View.GONE);
        }
        binding.mainPageLayout.addView(bottomSheetLayout);
        eventListener.logEvent();
    }

    /**
     * Drawer icon and bottom container: without a travel, stage 0 clears the stored travel and
     * opens the drawer, while later stages step back through restoreBottomSheet; with a travel
     * nothing happens.
     */
    public final void onBottomButtonClick(View view) {
        if ((tripState.getTravelId() == null || tripState.getTravelId().equals(""))
                ) {
            if (mapMode == 0) {
                finishTravel();
                openDrawer();
            } else {

                restoreBottomSheet();
            }
        }

    }

    /**
     * Stores the passenger support number when the user info answer has result true and a non-null
     * support_data.
     */
    public final void loadSupportNumber() {
        if (getRideRequester() != null) {
            getRideRequester().getUserInfo(new EventListener() {
                @Override
                public void logEvent(Object... data) {
                    JsonObject response = (JsonObject) data[0];
                    if (response.get("result").getAsBoolean() && !response.get("support_data").isJsonNull()) {
                        JsonObject supportData = response.getAsJsonObject("support_data");
                        tripState.setSupportNumber(supportData.get("passenger_support").getAsString());
                    }
                }

                @Override
                public void logError(String error) {
                }
            });
        }
    }

    /**
     * Builds the travel popup shown after a taxi is assigned and inserts it at index 2 of
     * mainPageLayout. moreButton and destinationText2 come from the same view id, and
     * destinationText2's listener opens the options. The close button opens the cancel dialog
     * while the state is "taxi_confirmed" and the SOS dialog in any other state of a stored
     * travel.
     */
    public final void inflateTravelPopup() {
        contentLayout = (ConstraintLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.travel_popup_top_layout, null);

        cashText = contentLayout.findViewById(ViewIds.bottom_travel_popup_pay_btn);
        carModelText = contentLayout.findViewById(ViewIds.bottom_travel_popup_payment_type);
        carCodeText = contentLayout.findViewById(ViewIds.bottom_travel_popup_car_code_txt);
        carPlateLine = contentLayout.findViewById(ViewIds.bottom_travel_popup_car_base_line_pelak);
        carBaseBikeText = contentLayout.findViewById(ViewIds.bottom_travel_popup_car_base_bike);
        carBaseText = contentLayout.findViewById(ViewIds.bottom_travel_popup_car_base_txt);
        arriveTimeText = contentLayout.findViewById(ViewIds.arriveTimeTxt);
        arriveTimeContainer = contentLayout.findViewById(ViewIds.arriveTimeContainer);
        callButton = contentLayout.findViewById(ViewIds.bottom_travel_popup_call_btn);
        moreButton = contentLayout.findViewById(ViewIds.bottom_travel_popup_more_btn);
        bottomPanel = contentLayout.findViewById(ViewIds.bottom_travel_popup_my_location_btn);
        destinationText2 = contentLayout.findViewById(ViewIds.bottom_travel_popup_more_btn);
        discountCodeButton = contentLayout.findViewById(ViewIds.bottom_travel_popup_discount_code_btn);
        closeButton = contentLayout.findViewById(ViewIds.bottom_travel_popup_close_btn);
        plateText = contentLayout.findViewById(ViewIds.share_travel_btn);
        plateText.setOnClickListener(view -> shareTrip(view));
        discountCodeButton.setOnClickListener(view -> onRefreshClick(view));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tripState.getTravelId() != null && !tripState.getTravelId().equals(
                        "")) {

                    if (tripState.getTravelState().equals("taxi_confirmed")) {
                        if (
                                tripState.getTravelId() != null && !tripState.getTravelState().equalsIgnoreCase(
                                        "travel_started")) {
                            openTravelDetail(tripState.getTravelId());
                        }
                    } else {
                        DialogManager helper = alertHelper;
                        if (helper != null) {
                            helper.showSosDialog();
                        }

                    }


                }
            }
        });
        cashText.setOnClickListener(view -> onPayTypeClick(view));
        if (paymentMethod.equalsIgnoreCase("wallet"))
            updatePaymentUi(true);
        else
            updatePaymentUi(false);

        bottomPanel.setOnClickListener(view -> onActionClick(view));
        destinationText2.setOnClickListener(view -> onChangeOptionClick(view));
        driverImage = contentLayout.findViewById(ViewIds.bottom_travel_popup_driver_img);
        priceText = contentLayout.findViewById(ViewIds.bottom_travel_popup_cost_txt);
        priceText.setSelected(true);
        driverNameText = contentLayout.findViewById(ViewIds.bottom_travel_popup_driver_name);
        driverCarModelText = contentLayout.findViewById(ViewIds.bottom_travel_popup_driver_car_model);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(params);
        contentLayout.setLayoutAnimation(new LayoutAnimationController(fadeInAnimation));
        binding.drawerIcon.setVisibility(View.GONE);
        binding.mainPageLayout.addView(contentLayout, 2);
    }

    public final void openEditInfo(View view) {
        openMenuItem("edit_info", false);
    }

    /**
     * Asks the server for the app's current state at startup. The answer's app options go to
     * App.lastResponse and "check_app_options" applies them. When a travel is stored locally or
     * the server reports a state, that state is replayed through onCallbackEvent; otherwise
     * loading step 2 is marked. Parsing errors are reported and nothing else happens.
     */
    public void loadTravelState() {
        if (getRideRequester() != null && App.getInstance().getHelper().isNetworkAvailable()) {
            getRideRequester().getTaxiCache().sendAppOpen(new AckCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void call(Object... data) {
                    try {
                        if (data[0] != null) {
                            try {
                                ConfigResponse response = (ConfigResponse) new JsonHelper().parseResponse((JSONObject) data[0]);
                                App.lastResponse = response.getAppOption();
                                EventBus.getDefault().post(new BusEvent("check_app_options"));
                                if ((tripState.getTravelId() != null && !tripState.getTravelId().isEmpty())
                                        || (response.getTravelData() != null && response.getTravelData().has("state"))
                                ) {
                                    JSONObject _taxiData = null;
                                    JSONObject _travelData = ((JSONObject) data[0]).getJSONObject("travel_data");

                                    if (response.getTaxiData() != null) {
                                        _taxiData = ((JSONObject) data[0]).getJSONObject("taxi_data");
                                    }
                                    String state = _travelData.getString("state");
                                    onCallbackEvent(state, _travelData, _taxiData, true);
                                } else {
                                    EventBus.getDefault().post(new BusEvent("add_loading_state", 2));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Sentry.captureException(e, "Loading_fragment_update_state");
                                Logger2.log(MainActivity.class.getSimpleName(), "Loading_fragment_update_state", e);
                            }

                        }

                    } catch (Exception ex) {
                        Sentry.captureException(ex, "Loading_fragment_update_state2");
                        Logger2.log(MainActivity.class.getSimpleName(), "Loading_fragment_update_state2", ex);
                    }

                }
            });

        }
    }

    /**
     * Advances the choosing stage from a confirmed pin position once the map has loaded: stage 0
     * moves on to destination choosing, stage 1 to the service carousel, and stage 2 submits the
     * request.
     */
    @Override
    public void onCameraMove(double latitude, double longitude) {
        switch (mapMode) {
            case 0:
                if (isMapLoaded()) {
                    showDestinationSearch(latitude, longitude);
                }
                break;
            case 1:
                if (isMapLoaded()) {
                    showServiceSelection(latitude, longitude);
                }
                break;
            case 2:
                if (isMapLoaded()) {
                    validateAndProceed();
                }
                break;
        }
    }

    public void confirmCustomer() {
        EventBus.getDefault().post(new BusEvent("customer_confirmed"));
        tripState.setTravelState("customer_confirmed");
    }

    /**
     * The reservation button: with no price yet it shows the calculating message, when already
     * scheduled it cancels the reservation, and otherwise it opens the reservation sheet.
     */
    public final void onRequestTravelClick(View view) {


        String priceText = binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString();


        if (priceText.equals(AppUtils.getString(StringResourceIds.calculatCost))) {

            showToast(AppUtils.getString(StringResourceIds.calculatCost));
        } else if (isScheduled) {

            setPanelState(4);
        } else {

            setPanelState(0);
        }
    }

    /**
     * Wakes the ASYNC handler for the next loading action once step 0 or 1 is recorded.
     */
    public void sendLoadingUpdate() {
        if (activeSocketEvents.contains(1)
                || activeSocketEvents.contains(0)) {

            EventBus.getDefault().post(new ApiResponse("Loading_fragment_update_state"));


        }
    }

    /**
     * When the socket connects online with no travel: if step 3 and at least two other steps are
     * recorded the app-loading screen is dismissed, otherwise the loading sequence runs again.
     */
    @Override
    public void onSocketConnected() {
        try {


            if (App.getInstance().getHelper().isNetworkAvailable() && tripState.getTravelId() == null) {

                if (activeSocketEvents.size() >= 3
                        && activeSocketEvents.contains(3)) {


                    if (EventBus.getDefault().isRegistered(MainActivity.this)) {
                        EventBus.getDefault().post(new BusEvent("dismiss_apploading_on_socket_connected"));
                    }

                } else {
                    sendLoadingUpdate();
                }


            }

        } catch (Exception ignored) {
        }
    }

    public void dismissHurryUpDialog() {
        if (commentLiveData != null) commentLiveData.postValue("dismissHurryUpDialog");

    }

    public final void onSearchButtonClicked(View view) {
        AddressSearchFragment addressSearchController = new AddressSearchFragment(this, mapMode, customerLat, customerLng, favoriteList);

        addMapItem(addressSearchController, "search_controller");
    }

    /**
     * Sends the push id to the server only when OneSignal has a non-empty subscription id; a
     * failed send retries after 3 seconds through scheduleRefresh.
     */
    public void syncPushSubscription() {
        try {

            if (OneSignal.getUser().getPushSubscription().getId() != null
                    && !OneSignal.getUser().getPushSubscription().getId().isEmpty()) {
                apiClient.sendPushId(new EventListener() {
                    @Override
                    public void logEvent(Object... data) {

                    }

                    @Override
                    public void logError(String error) {
                        scheduleRefresh();
                    }
                });
            }

        } catch (Exception ignored) {

        }

    }

    /**
     * Marks the request as ordered for someone else, with the sender's phone and the receiver's
     * name, before saving it.
     */
    @Override
    public void onRideUpdate(String senderPhone, String receiverName, RideRequest updatedRequest) {

        updatedRequest.setSomeoneElse(senderPhone, receiverName);



        saveRide(updatedRequest);

    }
    public boolean isOnline = false;
    public FrameLayout containerFrame;

    public void dismissLoadingDialog() {
        try {
            if (!isFinishing() && dialogHelper != null) {
                if (dialogHelper.isShowing())
                    dialogHelper.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
    public BoldTextView labelText;

    public final void onRequestClicked(View view) {
        if (tripState.getTravelId() != null) {
            if (!tripState.getTravelState().equalsIgnoreCase("travel_started"))
                openTravelDetail(tripState.getTravelId());
        }
    }



    /**
     * Posts one push-id sync 3 seconds from now; the Handler and Runnable are made once so
     * cancelHandlerQ can remove the pending run.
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



    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsyncEvents(ApiResponse response) {
        switch (response.type) {

            case "Loading_fragment_update_state":

                    if (App.getInstance().getHelper().isNetworkAvailable()) {

                        if (activeSocketEvents.contains(3)) {

                            if (!activeSocketEvents.contains(2)) {

                                loadTravelState();

                            } else EventBus.getDefault().post(new BusEvent("dismiss_apploading_on_socket_connected"));

                        } else {

                            pollNewMessages();

                            if (!activeSocketEvents.contains(2))
                                loadTravelState();
                        }
                    } else
                        updateStatusOnUi(false, true);

                break;

            case "call_back_function":

                if (activeSocketEvents.contains(0) &&
                        activeSocketEvents.contains(1))
                    try {

                        if (response.success) {
                            synchronized (callbackQueue) {

                            if (callbackQueue.hasItems() && callbackQueue.size() != 0) {

                                // skip a callback that was already handled
                                if (ItemQueue.getItems(callbackQueue).contains(response.message))
                                    return;
                                else {

                                    ItemQueue.getItems(callbackQueue).clear();

                                    callbackQueue.add(response.message);
                                }

                            } else callbackQueue.add(response.message);
                            }
                        }

                        EventBus.getDefault().post(new BusEvent("inTravelPrimaryOperation"));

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
                                    EventBus.getDefault().post(new BusEvent("taxi_founded"));
                                    break;

                                case "taxi_confirmed":
                                    if (!Arrays.asList(new String[]{"travel_started", "finished", "finish_commented"})
                                            .contains(tripState.getStatus())) {
                                        tripState.setStatus(response.message);
                                        tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                        EventBus.getDefault().post(new BusEvent("taxi_confirmed", parseTravelInfo(response.data, response.extras)));
                                    }
                                    break;

                                case "travel_started":
                                    if (!Arrays.asList(new String[]{"finished", "finish_commented"})
                                            .contains(tripState.getStatus())) {
                                        tripState.setStatus(response.message);
                                        tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                        EventBus.getDefault().post(new BusEvent("travel_started", parseTravelInfo(response.data, response.extras)));
                                    }
                                    break;

                                case "finish_commented":
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                    runOnUiThread(this::onCommentSent);
                                    break;

                                case "finished":
                                    if (tripState.getTravelId() != null) {
                                        tripState.setStatus(response.message);
                                        tripState.setTravelId(JsonHelper.getJsonString(response.data.toString(), "_id"));
                                        applyProfile(response.extras);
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
                                    String travelId = JsonHelper.getJsonString(response.data.toString(), "_id");
                                    tripState.setStatus(response.message);
                                    tripState.setTravelId(travelId);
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
                                    if (activeTravel == null) {
                                        EventBus.getDefault().post(new BusEvent("customer_canceled_operations"));
                                    }
                                    break;

                                default:
                                    postClearChooseLevel(true);
                            }

                        } catch (Exception e) {
                            Logger2.log(MainActivity.class.getSimpleName(), "call_back_functionSwitch", e);
                            Sentry.captureException(e, "call_back_functionSwitch");

                        } finally {
                            EventBus.getDefault().post(new BusEvent("add_loading_state", 2));
                        }
                    } catch (Exception e) {
                        Sentry.captureException(e, "call_backWhole");
                        Logger2.log(MainActivity.class.getSimpleName(), "call_backWhole", e);
                    }
                break;

        }
    }

    @Override
    public void onCameraIdle() {
        try {
            if (mapMode != 2 && apiClient != null) {
                getRideRequester().cancelRequest("get_Around_taxies");
            }

            if (mapMode != 2 && actionBar != null && tripState.getTravelId() == null) {
                actionBar.setVisibility(View.VISIBLE);
            }

            if (gpsEnabled) {
                gpsEnabled = false;
            } else {

                if (tripState.getTravelId() == null) {
                    if (mapMode == 0) {
                        chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectOrigin));
                        if (contentFrame != null) contentFrame.setVisibility(View.VISIBLE);
                        if (destinationPanel != null) destinationPanel.setVisibility(View.GONE);
                        if (suggestionList != null) suggestionList.setVisibility(View.GONE);

                        if (originText != null)
                            originText.setText(AppUtils.getString(StringResourceIds.searching_source_txt));

                        if (isMapReady() && getCurrentLocation() != null) {
                            apiClient.getCenterMarkerAddress(0, String.valueOf(getCurrentLocation().latitude), String.valueOf(getCurrentLocation().longitude));
                            progressView.setVisibility(View.VISIBLE);
                            etaText.setVisibility(View.GONE);
                            apiClient.getAroundTaxies(new LocationRequest2.LocationRequestBuilder()
                                    .setLat(String.valueOf(getCurrentLocation().latitude))
                                    .setLan(String.valueOf(getCurrentLocation().longitude))
                                    .build());

                        }

                    } else if (mapMode == 1) {
                        chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectDestination));
                        if (contentFrame != null) contentFrame.setVisibility(View.GONE);
                        if (destinationPanel != null) destinationPanel.setVisibility(View.VISIBLE);

                        setupServicesList();

                        if (destinationPanel != null && destinationText != null) {
                            destinationText.setText(AppUtils.getString(StringResourceIds.searching_destination_txt));
                        }

                        if (isMapReady() && getCurrentLocation() != null) {
                            apiClient.getCenterMarkerAddress(1, String.valueOf(getCurrentLocation().latitude), String.valueOf(getCurrentLocation().longitude));
                        }
                    }
                }

            }

                if (tripState.getTravelId() == null) {
                    if (mapMode == 0) {

                        if (isMapReady() && getCurrentLocation() != null) {
                            getRideRequester().getAroundTaxies(
                                    new LocationRequest2.LocationRequestBuilder()
                                            .setLat(String.valueOf(getCurrentLocation().latitude))
                                            .setLan(String.valueOf(getCurrentLocation().longitude))
                                            .build());
                        }

                    } else if (mapMode == 1) {

                        if (isMapReady()) {
                            locationParams.remove("destination_lat");
                            locationParams.remove("destination_lan");

                            locationParams.put("customer_id", tripState.getCustomerId());
                            locationParams.put("token", tripState.getToken());
                            locationParams.put("destination_lat", String.valueOf(getCurrentLocation().latitude));
                            locationParams.put("destination_lan", String.valueOf(getCurrentLocation().longitude));
                        }

                    }

                }


        } catch (Exception ignored) { }
    }
    public String[] timeArray;
    public SearchDialog searchDialog;
    public volatile Set pendingActivities = new HashSet<>();
    public boolean isBusy = false;
    public boolean notificationReceived = false;
    public String selectedValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLocale(this, getResources().getConfiguration());
        super.onCreate(savedInstanceState);

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        checkGooglePlayServices();
        registerActivityLaunchers();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MainActivity.this.handleBack();
            }
        });

        OneSignal.getUser().getPushSubscription().addObserver(this);

        lastClickTime = System.currentTimeMillis();
        AppUtils.init(this);
        timeArray = getResources().getStringArray(R.array.choose_time_array);
        handler3 = new Handler();
        refreshLocation();

        callbackQueue = new ItemQueue();
        MainComponent.builder()
                .setModule(new MainActivityHolder(this))
                .setAppComponent(App.getApp(this).appComponent)
                .build()
                .inject(this);
        binding.appLoadingLayout.getRoot().setVisibility(View.VISIBLE);
        commentLiveData.observe(this, this::handleAction);

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_anim);
        rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }

        setDrawerLocked(true);
        alertHelper = new DialogManager(this);
        mapMarkers = Conductor.attachRouter(this, binding.controllersHost, null)
                .setPopRootControllerMode(Router.PopRootControllerMode.POP_ROOT_CONTROLLER_AND_VIEW);

        cabMarkers = Conductor.attachRouter(this, binding.contentFrame.getRoot(), null)
                .setPopRootControllerMode(Router.PopRootControllerMode.POP_ROOT_CONTROLLER_AND_VIEW);

        ConnectivityMonitor.getInstance().addNetworkListener(this);
        ConnectivityMonitor.getInstance().addStateListener(this);

        Drawable progBar = binding.contentFrame.requestPopup.requestTravelPopupAroundTaxiLoading.getIndeterminateDrawable();
        progBar.setColorFilter(
                ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

        app = (App) App.getAppContext();

        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        animation = AnimationUtils.loadAnimation(this, R.anim.bottom_arrow_shake);
        setupClickListeners();
        resetMainView();
        ConnectivityMonitor.getInstance().addGpsListener(this);
        mapHelper = new LoadingDialog(this);
        dialogHelper = new LoadingDialog(this);
        dialogHelper.setCancelable(false);
        finishTravel();

        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                finishTravel();
                binding.amDrawerName.setText(tripState.getFirstName() + " " + tripState.getLastName());
                binding.amDrawerPhonenumber.setText(tripState.getPhone());
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        EventBus.getDefault().post(new BusEvent("check_app_options"));

        loadTravelState();
        apiClient.release();
        loadSupportNumber();
        apiClient.getFavoriteList();
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.stop();
        }

        cancelHandlerT();
        cancelHandlerS();
        cancelHandlerR();
        cancelHandlerQ();

        super.onDestroy();
        ConnectivityMonitor.getInstance().addNetworkListener(null);
        ConnectivityMonitor.getInstance().addStateListener(null);
        ConnectivityMonitor.getInstance().addGpsListener(null);

        if (apiClient != null) {
            if (apiClient.getTaxiCache() != null)
                apiClient.getTaxiCache().clear();
            apiClient.session = null;
            apiClient.taxiCache = null;
        }

        apiClient = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        OneSignal.getUser().getPushSubscription().removeObserver(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            customerLat = location.getLatitude();
            customerLng = location.getLongitude();

            LatLng userLocation = new LatLng(customerLat, customerLng);

            // Center the map on the first fix only
            if (cameraCentered == 0) {
                if (isMapReady()) {
                    centerMapOn(userLocation, 19);

                    cameraCentered = 1;
                }
            }

            // Ask for the assigned taxi's position while a trip is pending
            if (tripState.getTripState() != null &&
                    !tripState.getTripState().equalsIgnoreCase("travel_started") &&
                    !tripState.getTripState().equalsIgnoreCase("put_off_searching")) {
                apiClient.getTaxiCache().trackTaxi(new AckCallback() {
                    @Override
                    public void onTimeout() {
                    }
                    @Override
                    public void call(Object... args) {
                        if ((JSONObject) args[0] != null) {
                            try {
                                if (((JSONObject) args[0]).getBoolean("result")) {
                                    JSONObject jsonArray = ((JSONObject) args[0]).getJSONObject("taxi_location");
                                    EventBus.getDefault().post(new BusEvent("track_taxi", jsonArray));
                                }
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                });
            }

            if (mapMode == 0 && tripState != null && tripState.getPendingTravelId() == null && isMapReady() && getCurrentLocation() != null)
                apiClient.getAroundTaxies(new LocationRequest2.LocationRequestBuilder().setLat(String.valueOf(getCurrentLocation().lat)).setLan(String.valueOf(getCurrentLocation().lng)).build());

        } catch (Exception e) {
        }
    }

    // the map is started from onMapLoaded
    @Override
    public void onMapReady() {
    }

    @Override
    public void onMapLoaded() {
        if (!isMapReady()) return;
        if (isLocationEnabled()) {
            if (isMapReady()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    requestAppPermissions();

                } else {
                    if (fusedLocationClient != null) {
                        fusedLocationClient.getLastLocation()
                                .addOnSuccessListener(this, this::centerOnLocation)
                                .addOnFailureListener(MainActivity::ignoreLocationError);
                    }
                }
            }
        } else {
            // Location is off: use the saved position or a default point
            if (tripState.getCustomerLat() != null && !TextUtils.isEmpty(tripState.getCustomerLat()) && Double.parseDouble(tripState.getCustomerLat()) != 0) {
                animateCameraTo(new LatLng(Double.parseDouble(tripState.getCustomerLat()), Double.parseDouble(tripState.getCustomerLng())));
            } else {
                animateCameraTo(new LatLng(28.944133, 53.63415));
            }
        }

        mapLoaded = true;
        markStepDone(1);

        if ((checkInternetConnection())) {
            isGoogleServicesAvailable();
        } else {
            updateStatusOnUi(false, true);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        item.setChecked(true);
        binding.drawerLayout.closeDrawers();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onPushSubscriptionChange(@NonNull PushSubscriptionChangedState state) {
        if (state.getCurrent().getId() != null) {
            syncPushSubscription();
        } else {
            scheduleRefresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (videoView != null && binding.appLoadingLayout.backgroundStub.getVisibility() == View.VISIBLE) {
                videoView.resume();
            }
        } catch (Exception e) {
        }

        if (!pendingActivities.contains(0)) {
            markStepDone(0);
        }
        App.goOnline();
        App.setBusy();
        App.markReady();

        if (alertHelper != null) {
            alertHelper.showPendingDialogs();
        }
        if (getRideRequester() != null) {
            getRideRequester().requestWallet(1);
        }
        if (!discountCode.equals("")) {
            mapHelper.show();
            getRideRequester().verifyPayment(discountCode);
        }

        if (tripState.hasPendingLocation() && tripState.isPendingLocationReady()) {
            tripState.setPendingLocation(false);
            if (tripState.getCustomerLat() != null) {
                animateCameraTo(new LatLng(Double.parseDouble(tripState.getCustomerLat()), Double.parseDouble(tripState.getCustomerLng())));
            }
        }

        if (tripState.isRefreshNeeded()) {
            tripState.setRefreshNeeded(false);
            getRideRequester().getFavoriteList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            if (videoView != null)
                videoView.pause();
        } catch (Exception e) {
        }

        try {
            if (apiClient != null) {
                apiClient.cancelRequest("get_Around_taxies");
                apiClient.cancelRequest("costreq");
                apiClient.cancelRequest("centermarkeraddress");
            }
        } catch (Exception e) {
        }
    }
    public CustomerApi bottomSheet;
    public CustomerApi mapSheet;
    public int selectedPosition;
    public MapOverlay rideCategory;
    public Animation enterAnimation;
    public boolean driverChatEnabled;
    public Animation exitAnimation;
    public int mapMode2 = 0;
    public String discountType;
    public String selectedTravelOption;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent event) {

        switch (event.eventName) {
            case "inTravelPrimaryOperation":
                removeOverlayView();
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
                // fareAmount must parse as a decimal integer, and the amount due is fareAmount minus
                // discountValue. Example: 50000 minus 5000 is 45000 due; with 30000 credit the
                // charge dialog asks for the 15000 shortfall. The check below is the exact
                // complement, so exactly one colour and label set applies.
                if (tripState.getWalletCredit() < (Integer.valueOf(fareAmount) - discountValue)) {
                    topUpDialog = new CreditChargeDialog(this, true, (Integer.valueOf(fareAmount) - discountValue) - tripState.getWalletCredit());
                    topUpDialog.show();
                }
                if (tripState.getWalletCredit() >= (Integer.valueOf(fareAmount) - discountValue)) {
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

            case "taxi_founded":

            case "customer_confirmed":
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
                    removeMarker(rideCategory);
                    rideCategory = null;
                    startMapLoading();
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
                binding.actionbar.centerText.setText(AppUtils.getResString(StringResourceIds.yourServicesAchive));
                break;
            case "submit_travel_options":
                if (!event.optionsEnabled) {
                    removeMapItem("options_controller");
                }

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
                    final String lng = event.locationData.getString("location_lan");
                    if (rideCategory == null) {
                        apiClient.loadMapMarker(priceInfo.getServiceTitle(), new EventListener() {
                            @Override
                            public void logEvent(Object... args) {
                                MapOverlay tempMapOverlay = new MapOverlay(priceInfo.getServiceTitle(), Double.parseDouble(lat), Double.parseDouble(lng), 0f);
                                rideCategory = (MapOverlay) addMarkerWithBitmap(tempMapOverlay, (Bitmap) args[0]);
                            }

                            @Override
                            public void logError(String error) {
                                rideCategory = (MapOverlay) addMarker(new MapOverlay(priceInfo.getServiceTitle(), Double.parseDouble(lat), Double.parseDouble(lng), 0f), DrawableResources.map_marker_normal);
                            }
                        });

                    } else {
                        Location tempLocation = new Location("point A");
                        tempLocation.setLatitude(rideCategory.lat);
                        tempLocation.setLongitude(rideCategory.lng);
                        Location tempLocation2 = new Location("point B");
                        tempLocation2.setLatitude(Double.parseDouble(lat));
                        tempLocation2.setLongitude(Double.parseDouble(lng));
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
                if (tripState.getTravelId() != null && !tripState.getTripHistory().contains(tripState.getTravelId())) {
                    if (cancelAllowed) {
                        if (activeTravel != null) {
                            activeTravel.show();
                        } else {
                            activeTravel = null;
                            activeTravel = new SearchDialog(this);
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
                hurrySelection.reset();
                hurrySteps = null;
                pendingCallIndex = -1;
                cancelHandlerT();
                handler = null;
                resetMap();
                selectedRide = null;
                handlerP = null;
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

                binding.actionbar.centerText.setText(StringResourceIds.searching_source_actionbar_txt);
                binding.actionbar.supportButton.setVisibility(View.GONE);
                binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
                mapMode = 0;
                cameraMoving = false;
                appliedDiscountCode = "";
                setPaymentWallet(true);
                confirmedTravelId = "";
                binding.drawerIcon.setVisibility(View.VISIBLE);
                originAddress = "";
                binding.actionbar.mapSearchButton.setVisibility(View.GONE);
                binding.actionbar.cancelButton.setVisibility(View.VISIBLE);

                callbackQueue.clear();
                searchResults = null;
                resetTripFields();
                locationParams.remove("second_destination_lat");
                locationParams.remove("second_destination_lan");
                binding.contentFrame.markerImage.setEnabled(true);
                cancelReason = "";
                driverMobile = "";
                tripState.setTravelId(null);
                tripState.setTripStatus(null);
                if (bottomSheetLayout != null) {
                    removeOverlayLayout();
                }
                if (contentLayout != null) {
                    removePopupLayout();
                }
                binding.contentFrame.markerImage.setImageResource(DrawableResources.pin_home);
                binding.contentFrame.markerImage.setVisibility(View.VISIBLE);
                binding.contentFrame.requestPopup.parentLayout.setVisibility(View.GONE);
                int flags = binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getPaintFlags();
                flags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
                binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setPaintFlags(flags);
                binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setText("");
                binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.GONE);

                setDrawerLocked(false);
                binding.drawerIcon.setImageResource(DrawableResources.ic_menu);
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
                            if (contentFrame != null) {
                                contentFrame.setVisibility(View.VISIBLE);
                            }
                            if (mapContainer != null) {
                                mapContainer.setVisibility(View.GONE);
                            }
                            if (suggestionList != null) {
                                suggestionList.setVisibility(View.GONE);
                            }
                            if (originText != null) {
                                originText.setText(getString(StringResourceIds.searching_source_txt));
                            }
                            chooseLocationButton.setText(AppUtils.getResString(StringResourceIds.selectOrigin));
                            carInfoLayout.setVisibility(View.VISIBLE);
                            if (apiClient != null) {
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
                resetMap2();
                removeTaxiFindLayout();
                resetMap();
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
                if (App.getLastResponse() != null) {
                    chatEnabled = App.getLastResponse().isCallDispatcher();
                    cancelAllowed = App.getLastResponse().isCustomerCancellationReason();
                    hasMessageBox = App.getLastResponse().isCustomerNotificationInbox();
                    instantSupport = App.getLastResponse().isCustomerSosRequest();
                    driverChatEnabled = App.getLastResponse().isCallDispatcher();
                    buildMenu();
                    updateChatVisibility();
                }
                break;
            case "newMessagesSeen":
                buildMenu();

                if (tripState.getTravelId() == null && mapMode == 0) {
                    if (App.isReady) {
                        binding.drawerIcon.setImageDrawable(VectorDrawableCompat.create(this.getResources(), DrawableResources.ic_menu_red, null));
                    } else {
                        binding.drawerIcon.setImageDrawable(VectorDrawableCompat.create(this.getResources(), DrawableResources.ic_menu, null));
                    }
                }
                break;
            case "dismiss_apploading_on_socket_connected":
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
                                    if (contentFrame != null && originText != null && originText.getText().toString().equalsIgnoreCase(AppUtils.getResString(StringResourceIds.action_search)) || originText.getText().toString().equalsIgnoreCase(AppUtils.getResString(StringResourceIds.searching_source_txt)) || isMapReady() && tripState.getTravelId() == null && mapMode != 2) {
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
                        setCameraOffset(0, -5);
                    }
                }
                if (App.lastResponse != null) {
                    EventBus.getDefault().post(new BusEvent("check_app_options"));
                }
                break;
            case "dismiss_all_dialogs":
                break;
            case "taxi_put_off_travel":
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
                binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(true);
                binding.contentFrame.markerImage.setEnabled(true);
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
                    binding.actionbar.centerText.setText(AppUtils.getResString(StringResourceIds.yourServicesAchive));
                } else {
                    binding.actionbar.centerText.setText(AppUtils.getResString(StringResourceIds.serviceOnyourWay));
                }

                setDrawerLocked(true);

                updateTripUi(event.tripInfo);
                break;
            case "travel_started":
                binding.actionbar.supportButton.setVisibility(View.VISIBLE);
                binding.actionbar.centerText.setText(AppUtils.getResString(StringResourceIds.goodTravel));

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
                if (callbackQueue != null) {
                    callbackQueue.clear();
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
                event.loadingDialog.dismiss();
                break;
            case "taxi_confirmed_emit":
                if (callbackQueue != null) {
                    callbackQueue.clear();
                }
                onCallbackEvent(event.callbackName, event.params, event.extras, true);
                break;
            case "update_ui_with_wallet":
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
                updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                break;
            case "save_wallet":
                setTravelOption(event.amount);
                break;
            case "bottom_travel_popup_change_value":
                if (priceText != null) {


                    if (event.discount != 0) {
                        priceText.setText(AppUtils.formatNumber(event.cost - event.discount));

                    } else {
                        priceText.setText(AppUtils.formatNumber(event.cost));
                    }
                }


                int startTextId = getMapPaddingHeight();
                int endTextId = tripState.getTravelId() == null ? AppUtils.dp(257) : 160;
                showRoute(startTextId, endTextId, new LatLng(Double.parseDouble(locationParams.get("source_lat")), Double.parseDouble(locationParams.get("source_lan"))), new LatLng(Double.parseDouble(locationParams.get("destination_lat")), Double.parseDouble(locationParams.get("destination_lan"))), secondDestinationLat != 0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null);
                if (event.secondLng != 0.0) {
                    updateSecondDestination(true, event.secondLat, event.secondLng);
                } else {
                    updateSecondDestination(false, 0, 0);
                }
                break;
        }
    }
    public CreditChargeDialog creditDialog;
    public Handler loadingHandler;
    public String shareText;

    @Override
    public void fillDisplayMetrics(DisplayMetrics metrics) {
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public final void showServiceSelection(double markerLat, double markerLng) {
        if (!App.getInstance().getHelper().isNetworkAvailable()) {
            showToast(AppUtils.getString(StringResourceIds.err_internet_no_connection));
            return;
        }

        if (isOutOfArea()) {
            showToast(AppUtils.getString(StringResourceIds.outOfArea));
            return;
        }

        if (isZoomedOut()) {
            showToast(AppUtils.getString(StringResourceIds.war_zoom_level_is_low));
            return;
        }

        if (contentFrame != null)
            contentFrame.setVisibility(View.GONE);
        if (destinationPanel != null)
            destinationPanel.setVisibility(View.VISIBLE);
        if (binding.rideForFriendContainer != null)
            binding.rideForFriendContainer.setVisibility(View.GONE);

        hideLoadingPanel();
        binding.actionbar.supportButton.setVisibility(View.GONE);

        if (addressPopupLayout != null)
            addressPopupLayout.setVisibility(View.GONE);
        if (carInfoLayout != null)
            carInfoLayout.setVisibility(View.GONE);

        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(16);
        binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.getString(StringResourceIds.calculatCost));
        binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.GONE);

        onDestinationSelected(1, markerLat, markerLng);
        setupCarousel();
    }

    public final void startLoadingCheck() {
        onLoadingStepDone(0);

        try {
            long diff = System.currentTimeMillis() - lastClickTime;
            if (diff < 10000 && App.getInstance().getPrefs().getActiveTravelId() == null) {
                if (loadingHandler == null) {
                    loadingHandler = new Handler(Looper.getMainLooper());

                    loadingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            onLoadingStepDone(1);
                        }
                    }, Math.max(0, 2000 - diff));
                }
            } else {
                onLoadingStepDone(3);
            }
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(tripState.getCityId()) && tripState.isLoggedIn())
            openCitySelect();
    }

    public final void onShareClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getShareSubject());
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(StringResourceIds.share_dialog_title)));
    }

    public void saveRide(RideRequest travel) {
        if (isScheduled)
            getRideRequester().saveTravel(travel);
        else
            getRideRequester().saveTravelAndConfirm(travel);
    }

    @Override
    public void scrollToItem(int i) {
        (binding.contentFrame.requestPopup.carTypeDialogList).scrollToPosition(i);
    }

    public final void showDestinationSearch(double markerLat, double markerLng) {
        tripState.setExtraDestination(null);
        waypoints = new ArrayList<>();

        if (isOutOfArea()) {
            showToast(AppUtils.getString(StringResourceIds.outOfArea));
            return;
        }

        if (isZoomedOut()) {
            showToast(AppUtils.getString(StringResourceIds.war_zoom_level_is_low));
            return;
        }

        if (binding.rideForFriendContainer != null && App.isActive)
            binding.rideForFriendContainer.setVisibility(View.VISIBLE);

        chooseLocationButton.setText(AppUtils.getString(StringResourceIds.selectDestination));

        if (contentFrame != null)
            contentFrame.setVisibility(View.VISIBLE);

        if (destinationText != null)
            destinationText.setText(AppUtils.getString(StringResourceIds.searching_destination_txt));

        if (destinationPanel != null)
            destinationPanel.setVisibility(View.GONE);
        if (suggestionList != null)
            suggestionList.setVisibility(View.GONE);
        if (carInfoLayout != null)
            carInfoLayout.setVisibility(View.GONE);

        binding.drawerIcon.setImageResource(DrawableResources.ic_back_gray);
        setDrawerLocked(true);
        mapMode = 1;
        binding.actionbar.centerText.setText(AppUtils.getString(StringResourceIds.searching_destination_actionbar_txt));


        onDestinationSelected(0, markerLat, markerLng);
        locationParams.put("token", tripState.getToken());

        binding.contentFrame.markerImage.setImageResource(DrawableResources.pin_destination);
        binding.contentFrame.markerImage.setVisibility(View.VISIBLE);
        resetMap2();
        getRideRequester().getFavoriteList();

    }

    public void installUpdate(String url) {
        if (!checkInternetConnection()) {
            return;
        }

        File apkFile = new File(getFilesDir(), "apk/app.apk");

        if (apkFile.exists() && String.valueOf(apkFile.length()).equals(tripState.getApkSize())) {
            openInstaller(apkFile);
            return;
        }

        if (apkFile.exists())
            apkFile.delete();

        new ApkDownloadTask(this, "app.apk").execute(url);
    }

    /**
     * Hands an update in the app's files folder to the package installer, through the
     * FileProvider with a read grant.
     */
    public void openInstaller(File apkFile) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
    }

    public final void onCalculateCostClick(View view) {
        if (binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString().equals(AppUtils.getString(StringResourceIds.calculatCost))) {
            showToast(AppUtils.getString(StringResourceIds.calculatCost));
            return;
        }
        showDiscountDialog();
    }

    public void submitRide() {
        apiClient.getTaxiCache().sendSosRequest(new AckCallback() {
            @Override
            public void onTimeout() {
                showToast(AppUtils.getString(StringResourceIds.default_error_message));
            }

            @Override
            public void call(Object... args) {
                if ((Boolean) args[0])
                    showToast(AppUtils.getString(StringResourceIds.sendingRequestSuccessfully));
                else
                    showToast(AppUtils.getString(StringResourceIds.default_error_message));
            }
        });
    }

    public final void updateChatVisibility() {
        if (driverChatEnabled)
            binding.contentFrame.requestPopup.chatButton.setVisibility(View.VISIBLE);
        else
            binding.contentFrame.requestPopup.chatButton.setVisibility(View.GONE);
    }

    public final void onRequestClick(View view) {
        if (binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString().equals(AppUtils.getString(StringResourceIds.calculatCost))) {
            showToast(AppUtils.getString(StringResourceIds.calculatCost));
            return;
        }
        requestOptions();
    }

    @Override
    public void setOnlineState(boolean b) {
        tripState.setOnline(b);
    }

    public void setRequestButtonEnabled(boolean enabled) {
        if (binding != null)
            binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setEnabled(enabled);
    }

    public final void onMyLocationClick(View view) {
        try {
            if (getCurrentLocation() != null)
                onCameraMove(getCurrentLocation().latitude, getCurrentLocation().longitude);
            else
                showToast(AppUtils.getString(StringResourceIds.waitingLoadMap));
        } catch (Exception e) {
            showToast(AppUtils.getString(StringResourceIds.waitingLoadMap));
        }
    }

    public void setCityLocation(CityInfo city, boolean moveMaker) {
        tripState.setCityId(city.getId());
        tripState.setCityName(city.getName());
        // the centroid is stored as [longitude, latitude]
        tripState.setCityLat("" + city.getCentroid().get(1));
        tripState.setCityLng("" + city.getCentroid().get(0));
        if (moveMaker)
            animateCameraTo(new LatLng((Double) city.getCentroid().get(1), (Double) city.getCentroid().get(0)));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    public void start_rotate_anim(View rotateView) {
        if (slideAnimation == null)
            slideAnimation = AnimationUtils.loadAnimation(this, AnimResources.rotate_anim);

        if (rotateView.getAnimation() == null)
            rotateView.startAnimation(slideAnimation);
    }

    public void setScheduledDestination(String destination, String carTypeColor) {
        this.pickUpDate = carTypeColor + " " + destination;
        this.selectedTime = destination;
        this.selectedDate = carTypeColor;
        this.isScheduled = true;
        this.sendRideRequest(1, true);
    }

    public final void onLocationButtonClick(View view) {
        try {
            if (getCurrentLocation() != null)
                onCameraMove(getCurrentLocation().latitude, getCurrentLocation().longitude);
            else
                showToast(AppUtils.getString(StringResourceIds.waitingLoadMap));
        } catch (Exception e) {
            showToast(AppUtils.getString(StringResourceIds.waitingLoadMap));
        }
    }

    public final void selectCity(String id, String name, double lat, double lng, boolean changeCity) {
        if (getRideRequester() == null)
            return;
        getRideRequester().setSelectedCity(new CityInfo(id), new EventListener() {
            @Override
            public void logEvent(Object... args) {
                ArrayList centroid = new ArrayList<>();
                centroid.add(Double.valueOf(lng));
                centroid.add(Double.valueOf(lat));
                setCityLocation(new CityInfo(id, name, centroid), changeCity);

                refreshLocation();
            }

            @Override
            public void logError(String error) {

            }
        });
    }

    @Override
    public void cancelTravel(String cancelReason, JsonArray array) {
        if (getRideRequester() == null)
            return;

        getRideRequester().cancelTravel(cancelReason, array, new EventListener() {
            @Override
            public void logEvent(Object... args) {
                AppPreferences prefs = tripState;
                prefs.setLastTravelId(prefs.getActiveTravelId());
                finishTravel();
                showToast(AppUtils.getString(StringResourceIds.sendingSuccessfully));
                postClearChooseLevel(true);
            }

            @Override
            public void logError(String error) {
                showToast(AppUtils.getString(StringResourceIds.default_error_message));
                if (activeTravel != null)
                    activeTravel.hideSubmitLoading();
            }
        });
    }

    public void finishOperations() {
        EventBus.getDefault().post(new BusEvent("finished_operations"));
        postClearChooseLevel(true);
    }

    public final void onSearchClick(View view) {
        addMapItem(new AddressSearchFragment(
                        this,
                        mapMode,
                        customerLat,
                        customerLng,
                        favoriteList),
                "search_controller");

    }

    public final void showServiceDetails(ServiceCategory info) {
        switch (info.getType()) {
            case "normal":
                if (binding.contentFrame.requestPopup.carTypeDialogList.getAdapter() != null && favoriteAdapter != null) {
                    getServiceTypeAdapter().refreshSelection(false);
                    if (isScheduled)
                        binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setText(
                                AppUtils.getString(
                                        StringResourceIds.acceptReserve)
                                        + " (" + pickUpDate + ")");
                    else
                        binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setText(AppUtils.getRequestButtonText(isActive));
                }
                break;
            case "delivery":
                if (binding.contentFrame.requestPopup.carTypeDialogList.getAdapter() != null && favoriteAdapter != null) {
                    getServiceTypeAdapter().refreshSelection(false);
                    binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.setText(
                            AppUtils.getString(StringResourceIds.enterDetails));
                }
                break;

            default:
                showToast(AppUtils.getString(StringResourceIds.serviceNotSupport));
                break;
        }
        if (binding.contentFrame.requestPopup.carTypeDialogList.getAdapter() != null && favoriteAdapter != null) {
            loadAroundTaxis();
            resetCostView();
            if (apiClient != null) {
                apiClient.getCost(priceInfo.getId(),
                        0,
                        false,
                        appliedDiscountCode,
                        discountValue,
                        new TravelRequest.TravelRequestBuilder()
                                .withSourceLat((String) locationParams.get("source_lat"))
                                .withSourceLng((String) locationParams.get("source_lan"))
                                .withDestinationLat((String) locationParams.get("destination_lat"))
                                .withDestinationLng((String) locationParams.get("destination_lan"))
                                .withSecondDestinationLat(secondDestinationLat)
                                .withSecondDestinationLng(secondDestinationLng)
                                .withOptions(waypoints)
                                .withScheduled(isScheduled)
                                .withServiceType(priceInfo.getType())
                                .withServiceTypeId(couponCode)
                                .build(),
                        new EventListener() {
                            @Override
                            public void logEvent(Object... args) {
                            }

                            @Override
                            public void logError(String error) {
                                binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setTextSize(16);
                                binding.contentFrame.requestPopup.requestTravelPopupCostTxt.setText(AppUtils.getString(StringResourceIds.selectAgain));
                                binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.setVisibility(View.GONE);
                                TextView costText = binding.contentFrame.requestPopup.requestTravelPopupCostTxt;
                                costText.setPaintFlags(costText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                binding.contentFrame.requestPopup.requestTravelPopupTravelCost.setText("...");
                                binding.contentFrame.requestPopup.requestTravelPopupTravelCost.setVisibility(View.GONE);
                                showToast(AppUtils.getString(StringResourceIds.err_server));
                            }
                        });
            }
        }
    }

    @Override
    public void loadCancelReasons() {
        if (getRideRequester() == null)
            return;

        getRideRequester().getTravelCancelReasons(new EventListener() {
            @Override
            public void logEvent(Object... args) {
                if (activeTravel != null)
                    activeTravel.setItems((ArrayList) args[0]);
            }

            @Override
            public void logError(String error) {
                showError(error);
                if (activeTravel != null)
                    activeTravel.showEmpty();
            }
        });
    }

    public final void loadAroundTaxis() {
        resetMap2();
        if (apiClient == null || !isMapReady() || getCurrentLocation() == null)
            return;
        apiClient.loadAroundTaxisByService(
                (String) locationParams.get("source_lat"),
                (String) locationParams.get("source_lan"),
                priceInfo);
    }

    public final void onBackClick(View view) {
        handleBack();
    }

    // the support button dials the support number loadSupportNumber stored
    public final void onInfoClick(View view) {
        dialNumber(tripState.getSupportPhone());
    }

    public void openMenuItem(String item, boolean addToBackStack) {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START, false);

        if (item.equals("increase_credit")) {
            creditDialog = new CreditChargeDialog(this, false, 0);
            creditDialog.show();
        } else if (item.equals("register_driver")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://join.driver.example/")));
            } catch (ActivityNotFoundException e) {
                showError(AppUtils.getString(StringResourceIds.software_not_found_txt));
            }
        } else if (item.equals("logout")) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this,
                    AppUtils.getString(StringResourceIds.exit),
                    AppUtils.getString(StringResourceIds.agree_dialog_description),
                    AppUtils.getString(StringResourceIds.yes),
                    AppUtils.getString(StringResourceIds.cancel));
            confirmDialog.setOnConfirmClick(v -> {
                confirmDialog.dismiss();
                exit(0);
            });
            confirmDialog.setOnCancelClick(v -> confirmDialog.dismiss());
            confirmDialog.show();
        } else {
            Intent intent = new Intent();
            if (item.equalsIgnoreCase("favorite_list"))
                intent.putExtra("from_search", false);
            intent.setClass(this, DrawerActivity.class);
            intent.putExtra("replaced_fragment", item);
            intent.putExtra("addtobackstack", addToBackStack);
            startActivity(intent);
        }
    }

    public void exit(int mode) {
        if (mode == 0) {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            ConnectivityMonitor.getInstance().addStateListener(null);
            ConnectivityMonitor.getInstance().addNetworkListener(null);
            ConnectivityMonitor.getInstance().addGpsListener(null);
            if (apiClient != null) {
                if (apiClient.getTaxiCache() != null)
                    apiClient.getTaxiCache().clear();
                apiClient.activity = null;
                apiClient.session = null;
            }
            apiClient = null;
            // the push id survives clearing the preferences
            String pushId = App.getInstance().getPrefs().getPushId();
            if (tripState != null)
                tripState.clear();
            App.getInstance().getPrefs().setPushId(pushId);
            App.user = null;
            Intent intent = new Intent(this, Intro.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from_login", true);
            startActivity(intent);
            ConnectivityMonitor.getInstance().setState(0);
            // keep the first listener of every event and remove the rest
            for (int i = 0; i < eventNames.length; i++) {
                App.getInstance().getSocket().listeners(eventNames[i]);
                boolean firstSkipped = false;
                for (Emitter.Listener listener :
                        (List<Emitter.Listener>) App.getInstance().getSocket().listeners(eventNames[i])) {
                    if (!firstSkipped) {
                        firstSkipped = true;
                        continue;
                    }
                    App.getInstance().getSocket().off(eventNames[i], listener);
                }
            }
        }
        finish();
    }

    public ServiceTypeAdapter getServiceTypeAdapter() {
        return (ServiceTypeAdapter) binding.contentFrame.requestPopup.carTypeDialogList.getAdapter();
    }

    public final void showLoadingOverlay() {
        binding.appLoadingLayout.container.setVisibility(View.VISIBLE);
        binding.appLoadingLayout.appDescText.setText(AppUtils.getString(StringResourceIds.progress_dialog_content));
        removeOverlayView();
    }

    public final void setupMainViews() {
        buildMenu();

        binding.listItemDrawer.setBackgroundColor(Color.WHITE);
        binding.listItemDrawer.setAdapter(adapter2);
        binding.listItemDrawer.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listItemDrawer.setVerticalScrollBarEnabled(false);

        binding.drawerIcon.setOnClickListener(view -> onBottomButtonClick(view));

        binding.drawerHeader.setOnClickListener(view -> openEditInfo(view));
    }

    public final void setupCarousel() {

        switchToSecondDestination(true);

        pendingSteps = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);

        serviceTypeAdapter = favoriteAdapter = new ServiceTypeAdapter(this,
                pendingSteps,
                this,
                getResources().getDisplayMetrics().density, picasso);
        binding.contentFrame.requestPopup.carTypeDialogList.setAdapter(favoriteAdapter);

        favoriteAdapter.notifyDataSetChanged();

        binding.contentFrame.requestPopup.carTypeDialogList.setItemTransitionTimeMillis(300);

        binding.contentFrame.requestPopup.carTypeDialogList.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.7f)
                        .build()
        );

        binding.contentFrame.requestPopup.carTypeDialogList.setOrientation(DSVOrientation.HORIZONTAL);
        binding.contentFrame.requestPopup.carTypeDialogList.setSlideOnFling(true);

        binding.contentFrame.requestPopup.carTypeDialogList.setSlideOnFlingThreshold(5000);
        binding.contentFrame.requestPopup.carTypeDialogList.addScrollStateChangeListener
                (new DiscreteScrollView.ScrollStateChangeListener() {
                    @Override
                    public void onScrollStart(RecyclerView.ViewHolder currentView, int position) {

                    }

                    @Override
                    public void onScrollEnd(RecyclerView.ViewHolder holder,
                                            int dataset) {

                        if (!AndroidUtils.isNetworkConnected(MainActivity.this)) {
                            showToast(AppUtils.getString(StringResourceIds.not_connected_toast_txt));
                            return;
                        }
                        if (serviceTypeAdapter.selection.selectedPosition
                                != dataset) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(20, -1));
                            } else {
                                vibrator.vibrate(20);
                            }
                            serviceTypeAdapter.selection.previousPosition
                                    = serviceTypeAdapter.selection.selectedPosition;
                            serviceTypeAdapter.selection.selectedPosition
                                    = dataset;
                            onRideDetails((ServiceCategory)
                                    pendingSteps.get(dataset));
                            scrollToItem(dataset);
                        }
                    }

                    @Override
                    public void onScroll(float positionOffset, int currentIndex, int newIndex,
                                         RecyclerView.ViewHolder currentHolder,
                                         RecyclerView.ViewHolder newCurrent) {
                    }

                });


        apiClient.getServiceTypes((String) locationParams.get("source_lat"),
                (String) locationParams.get("source_lan"), new EventListener() {
                    @Override
                    public void logEvent(Object... args) {
                        final Object[] finalArgs = args;

                        if (finalArgs[0] != null) {
                            serviceCategories = pendingSteps = (ArrayList) finalArgs[0];
                            Collections.reverse(pendingSteps);
                            refreshQueueItem();

                        }
                    }

                    @Override
                    public void logError(String error) {
                        showToast(AppUtils.getString(StringResourceIds.default_error_message));
                        handleBack();
                    }
                });

    }

    public final void showLoadingText() {
        binding.appLoadingLayout.container.setVisibility(View.VISIBLE);
        binding.appLoadingLayout.appDescText.setText(AppUtils.getString(StringResourceIds.progress_dialog_content));
    }
    public int[] menuIconIds = {DrawableResources.ic_credit, DrawableResources.ic_transactions, DrawableResources.ic_list,
            DrawableResources.ic_star_gray, 0, DrawableResources.ic_share_gray, DrawableResources.ic_person,
            DrawableResources.ic_support, DrawableResources.ic_about, 0, DrawableResources.ic_logout};

    public final void buildMenu() {
        if (hasMessageBox) {
            drawerLabels[4] = AppUtils.r(StringResourceIds.messages);
            drawerKeys[4] = "message_box";
            menuIconIds[4] = App.isReady ? DrawableResources.ic_messages_red : DrawableResources.ic_message;
        }
        ArrayList<PlaceInfo> items = new ArrayList<>();
        for (int i = 0; i < drawerLabels.length; i++) {
            if (!TextUtils.isEmpty(drawerLabels[i])) {
                PlaceInfo e = new PlaceInfo(drawerLabels[i], drawerKeys[i], menuIconIds[i]);
                if (i == 0) {
                    e.setTitle(tripState.getCreditBalance() + " \u062a\u0648\u0645\u0627\u0646");
                    e.setLabel(AppUtils.r(StringResourceIds.increaseCredit));
                    e.setCount(Color.parseColor("#19f5a623"));
                }
                if (i == drawerLabels.length - 1)
                    e.setCode(getResources().getColor(ColorResources.error));
                items.add(e);
            }
        }
        adapter2.setItems(items);

    }

    public void applyProfile(JSONObject jsonObject) {
        if (jsonObject != null) {
            DriverInfo driverInfo = (DriverInfo) JsonHelper.fromJsonObject(jsonObject, DriverInfo.class);
            if (driverInfo.getModel() != null) {
                cityName = driverInfo.getModel() + " " + driverInfo.getCarColor();
                driverTitle = driverInfo.getDriverName();
                companyName = driverInfo.getDriverAvatar();
            }
        }

    }


    public final void scheduleRefresh2() {
        handler3.post(this::resetMainView);
        removeOverlayView();

    }

    /**
     * @param enable - if true locks navigation drawer otherwise unlocks it
     */
    public void setDrawerLocked(boolean enable) {
        if (enable) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public final Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    public final void showConnectionError(boolean show) {
        if (show) {
            binding.appLoadingLayout.appDescText.setText(AppUtils.r(StringResourceIds.err_internet_no_connection));
        }
        binding.appLoadingLayout.progressView.setVisibility(View.GONE);
        showNoConnectionView();
    }

    public void selectMenuItem(int id) {
        postWalletUpdate(id);
    }

    @Override
    public void onCameraMoveCanceled() {
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
