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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.squareup.picasso.s_2;
import com.wang.avi.AVLoadingIndicatorView;
import com.waynell.videolist.widget.TextureVideoView;

import app.adapters.FavoriteAdapter;
import app.adapters.OptionListAdapter;
import app.adapters.ServiceTypeAdapter;
import api.EventListener;
import callbacks.RequestCallback;
import ir.lorrilix.passenger.utils.AppUtils;
import common.ProgressDialog;
import controllers.ConfirmController;
import controllers.OptionsController;
import controllers.RouteController;
import controllers.SearchController;
import app.databinding.MainActivityBinding;
import events.MessageBus;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.DriverInfo;
import ir.lorrilix.passenger.models.LocationRequest2;
import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.models.RideDetails;
import ir.lorrilix.passenger.models.SelectionState;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.ValueSequence;
import ir.lorrilix.passenger.utils.AlertHelper;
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
import listeners.PeykDetailsListener;
import listeners.RecipientListener;
import maps.LocationModel;
import main.app.core.map.model.MapMarker;
import app.api.request.TravelRequests;
import org.json.JSONObject;
import map.MapOverlay;
import preferences.AppPreferences;
import resources.DrawableIds;
import resources.StringIds;
import views.ViewController;

/**
 * Serves as the map screen for booking and tracking a ride. It keeps the current trip's state in
 * fields, and parseTravelInfo refills those fields from server JSON.
 */
public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.ActionListener, IPushSubscriptionObserver, ConnectivityMonitor.ItemListener, ConnectivityMonitor.DialogListener, PeykDetailsListener, RecipientListener {

    /**
     * First-in, first-out holder: add appends at the tail, and clear empties it in one call.
     */
    public class ItemQueue {
        public LinkedList items = new LinkedList<>();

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

    public Handler handler;
    public RequestCallback callback;
    public RequestCallback secondaryCallback;
    public OptionListAdapter optionListAdapter;
    public s_2 imageLoader;
    public Dialog dialog;
    public AppPreferences tripState;
    public Runnable runnable;
    public FavoriteAdapter favoriteAdapter;
    public Runnable pendingRunnable;
    public TravelRequests apiClient;
    public Runnable delayedRunnable;
    public Runnable scheduledRunnable;
    public MapMarker mapMarker;
    public String driverPhone;
    public MainActivityBinding binding;
    public BoldTextView headerText;
    public TextView carCodeText;
    public FrameLayout contentLayout;
    public TextView discountCodeText;
    public String[] menuItems;
    public TextView carBaseText;
    public TextView carBaseBikeText;
    public LocationModel locationModel;
    public TextView driverCarText;
    public AppCompatImageView closeButton;
    public SelectionState selectionState;
    public View carPlateLine;
    public TextureVideoView videoView;
    public TextView priceText;
    public ActivityResultLauncher secondDestinationLauncher;
    public BoldTextView plateText;
    public ActivityResultLauncher activityLauncher;
    public ConstraintLayout bottomSheetLayout;
    public ActivityResultLauncher contactPickerLauncher;
    public List serviceTypes;
    public TextView discountText;
    public BoldTextView etaText;
    public ViewController viewController;
    public BoldTextView fareText;
    public SearchController searchController;
    public BoldTextView fareLabelText;
    public int cost;
    public RouteController routeController;
    public ImageView driverImage;
    public String driverAvatar;
    public ConstraintLayout driverInfoLayout;
    public AlertHelper alertHelper;
    public LinearLayout addressContainer;
    public App app;
    public BoldTextView statusText;
    public MapOverlay mapOverlay;
    public AppCompatImageView arrowIcon;
    public OptionsController optionsController;
    public AVLoadingIndicatorView findLoadingView;
    public ProgressDialog progressDialog;
    public RelativeLayout actionBar;
    public ConfirmController confirmController;
    public FrameLayout carInfoLayout;
    public ServiceTypeAdapter serviceTypeAdapter;
    public LinearLayout bottomSheetContainer;
    public FrameLayout destinationPanel;
    public boolean isRunning;
    public BoldTextView findBigText;
    public ItemQueue itemQueue;
    public RadialProgressView progressView;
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
     * volatile makes a reassigned set visible to other threads at once; the HashSet itself is not
     * synchronized, so concurrent add and remove calls on it are not covered.
     */
    public volatile Set activeSocketEvents = new HashSet<>();
    public volatile Set activeRequests = new HashSet<>();
    public boolean isSecureCall = false;
    public ArrayList favoriteList = null;
    public int pendingCallIndex = -1;
    public String currentPlaceName = "";
    public Receiver receiver = new Receiver();
    /**
     * Overwritten from the parsed travel's hurry value and copied into each TripInfo.
     */
    public volatile int hurryCount = 0;
    public int baseCost = 0;
    public int gpsRetryCount = 0;
    public int locationAttempts = 0;
    /**
     * Offered durations in minutes, in ascending order from 5 to 240.
     */
    public int[] minuteOptions = {5, 10, 15, 20, 25, 30, 45, 60, 90, 120, 150, 180, 210, 240};
    /**
     * drawerIcons, drawerLabels and drawerKeys are read by the same index and must stay the same
     * length (11). A 0 icon, an empty label and an empty key at indexes 4 and 9 mark the same
     * non-item slots.
     */
    public int[] drawerIcons = {DrawableIds.ic_credit, DrawableIds.ic_transactions, DrawableIds.ic_list, DrawableIds.ic_star_gray, 0,
            DrawableIds.ic_share_gray, DrawableIds.ic_person, DrawableIds.ic_support, DrawableIds.ic_about, 0, DrawableIds.ic_logout};
    public long lastClickTime = 0L;
    public boolean isScheduled = false;
    public boolean routeLoaded = false;
    public boolean isPaid = false;
    public boolean cameraMoving = false;
    public boolean gpsEnabled = false;
    public final String optionsControllerTag = "options_controller";
    public final String searchControllerTag = "search_controller";
    public String originAddress = "";
    public String cityName = "";
    public String destinationAddress = "";
    public String destinationTitle = "";
    public String driverName = "";
    public String carPlateType = "";
    public String passengerName = "";
    public String couponCode = "";
    public String cancelReason = "";
    public String serviceTypeId = "";
    public String travelNote = "";
    public String discountCode = "";
    public String requestTime = "";
    public String appliedDiscountCode = "";
    /**
     * Starts as "wallet" and is replaced by the payment type of any parsed travel.
     */
    public String paymentMethod = "wallet";
    public String costText = "0";
    public String driverId = "";
    public String carCode = "";
    public String shareLink = "";
    public String carDescription = "";
    public String referenceCode = "";
    public String[] shortcutKeys = new String[]{"support_item", "travel_list_item", "setting_item", "free_travel_item", "transaction_list",
            "edit_info"};
    public String[] drawerLabels = new String[]{AppUtils.getString(StringIds.credit), AppUtils.getString(StringIds.turnover), AppUtils.getString(StringIds.travelsList),
            AppUtils.getString(StringIds.favoriteAddress), "", AppUtils.getInviteLabel(), AppUtils.getString(StringIds.userInformation), AppUtils.getString(StringIds.support),
            AppUtils.getString(StringIds.aboutUs), "", AppUtils.getString(StringIds.exit)};
    public String[] drawerKeys = new String[]{"increase_credit", "transaction_list", "travel_list_item", "favorite_list", "",
            "free_travel_item", "edit_info", "support_item", "aboutus_item", "", "logout"};
    public String[] eventNames = new String[]{"taxi_arrived", "taxi_get_offline", "support_canceled_travel", "taxi_put_off_travel",
            "taxi_not_found", "taxi_canceled_travel", "travel_finished", "taxi_confirmed", "travel_started",
            "travel_is_paid", "taxi_tracking_activate", "exit"};
    public ArrayList serviceCategories = null;
    public ArrayList savedAddresses = new ArrayList<>();
    public ArrayList favoriteAddresses = new ArrayList<>();
    public List travelOptions = new ArrayList<>();
    public ServiceCategory serviceCategory = new ServiceCategory("normal", "");
    public ValueSequence valueSequence = new ValueSequence();
    public HashMap cache = null;
    public Handler pendingHandler = null;
    public boolean firstLaunch = true;
    public boolean firstLocation = true;
    public MutableLiveData commentLiveData = new MutableLiveData<>();
    public int pollCount = 0;

    // The last known location is handled by the completion listener instead.
    public static void onLastLocation(Location location) {
    }

    /**
     * -1 is Activity.RESULT_OK, so cancelled or failed recognitions are ignored. Only the first
     * entry of the results list is forwarded on the bus.
     */
    public static void onSpeechResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == -1 && data != null) {
            data.getStringExtra("requestCode");
            ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            MessageBus.getInstance().send(new BusEvent("google_speech_result", results.get(0)));
        }
    }

    public static void logLocationError(Exception e) {
        Log.e("Location", "Error retrieving location", e);
    }

    public static void ignoreLocationError(Exception e) {
    }

    /**
     * Every path that cannot act now reschedules itself: location off, map not ready, or no
     * location permission. Holding either the fine or the coarse permission is enough to continue.
     */
    public void refreshLocation() {
        if (!isLocationEnabled()) {
            scheduleAutoRefresh();
        } else if (isMapReady()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                scheduleAutoRefresh();
            } else if (locationAttempts == 0) {
                LocationServices.getFusedLocationProviderClient(this)
                        .getLastLocation()
                        .addOnFailureListener(this, this::onRequestFailed)
                        .addOnSuccessListener(this, MainActivity::onLastLocation)
                        .addOnCompleteListener(this, this::onLocationResult2);
            } else if (gpsRetryCount == 0) {
                // Nearby taxis are polled only while no travel is active and a current location
                // exists. The next refresh is still scheduled when the location is null.
                AppPreferences preferences = tripState;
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
     * The spinner is always hidden and the no-connection view always shown. The message text is
     * replaced only when show is true; otherwise it keeps its previous text.
     */
    public final void showNoInternet(boolean show) {
        if (show) {
            binding.loadingLayout.messageText.setText(AppUtils.getString(StringIds.err_internet_no_connection));
        }
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        showNoConnectionView();
    }

    /**
     * Selects, scrolls to and applies the last service category. With four categories, index 3 is
     * selected and its ride details are applied.
     */
    public void refreshQueueItem() {
        try {
            serviceTypeAdapter.setItems(serviceCategories);
            ((ServiceTypeAdapter) binding.contentFrame.serviceSheet.serviceList.getAdapter()).selectItem(serviceCategories.size() - 1);
            if (serviceCategories.size() > 0) {
                binding.contentFrame.serviceSheet.serviceList.scrollToPosition(serviceCategories.size() - 1);
            }
            onRideDetails((ServiceCategory) serviceCategories.get(serviceCategories.size() - 1));
            selectServiceType(serviceCategories.size() - 1);
        } catch (Exception e) {
            // an empty or missing list leaves the selection unchanged
        }
    }

    @Override
    public void getContacts() {
        // Using the phone CONTENT_TYPE limits the picker to entries that carry a phone number. The
        // requestCode extra tags the result for the launcher's callback.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        contactPickerIntent.putExtra("requestCode", "PICK_CONTACT");
        contactPickerLauncher.launch(contactPickerIntent);
    }

    /**
     * Fills serviceCategory and serviceTypes asynchronously when the response arrives. Errors are
     * ignored, so serviceTypes can stay null, and the next parseTravelInfo call requests them
     * again.
     */
    public final void loadSearchState() {
        apiClient.getServiceType(false, serviceTypeId, new EventListener() {
            @Override
            public void logEvent(Object... args) {
                serviceCategory = (ServiceCategory) args[0];
                serviceTypes = ((ServiceCategory) args[0]).getServiceTypes();
            }

            @Override
            public void logError(String errorMessage) {
            }
        });
    }

    /**
     * Runs showNoInternet on connectionHandler's thread, so this can be called from threads that
     * must not touch views.
     */
    public final void post(boolean flag) {
        connectionHandler.post(() -> showNoInternet(flag));
    }

    public void setTravelOption(int idx) {
        tripState.setSelectedOption(idx);
    }

    @Override
    public void openLocationSettings() {
        // If alertHelper is not set, no dialog appears and settings are not opened.
        AlertHelper helper = alertHelper;
        if (helper != null) {
            helper.showLocationDialog(new DialogCallbacks() {
                @Override
                public void onData(Object... args) {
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

    public void finishTravel() {
        tripState.clearTravel();
    }

    /**
     * Reacts only while a travel exists and has not yet started. A stored travel id implies the
     * stored status must be non-null, or equalsIgnoreCase would throw.
     */
    public final void onTravelInfoClick(TripInfo trip, View view) {
        if (tripState.getTravelId() != null && !tripState.getTravelStatus().equalsIgnoreCase("travel_started")) {
            onTravelSelected(trip.travelId);
        }
    }

    public final void setupClickListeners() {
        binding.toggleOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToggleClick(true);
            }
        });
        binding.toggleOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToggleClick(false);
            }
        });
        binding.contentFrame.serviceSheet.optionsButton.setOnClickListener(this::onOptionsClick);
        binding.travelPanel.closeButton.setOnClickListener(this::onCloseClick);
        binding.travelPanel.infoButton.setOnClickListener(this::onInfoClick);
        binding.travelPanel.menuButton.setOnClickListener(this::onMenuClick);
        binding.contentFrame.serviceSheet.detailButton.setOnClickListener(this::onDetailClick);
        binding.contentFrame.serviceSheet.extraButton.setOnClickListener(this::onExtraClick);
        binding.contentFrame.serviceSheet.secondDestinationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no second destination yet, the favourite-location screen is opened in mode
                // 2 and centred on the current destination. Once a second destination is set, the
                // ride request is sent again with code 6 instead.
                if (TextUtils.isEmpty(secondDestinationName)) {
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.addFlags(537001984);
                    intent.putExtra("type", 2);
                    // Requires destination_lat and destination_lan in locationParams as numeric
                    // strings, as parseTravelInfo stores them. A missing or non-numeric value
                    // makes parseDouble throw.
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
        // setupControls runs before the bottom bar is shown and given its click listener.
        setupControls();
        binding.contentFrame.bottomBar.setVisibility(View.VISIBLE);
        binding.contentFrame.serviceSheet.requestButton.setOnClickListener(this::onRequestClick);
        binding.contentFrame.bottomBar.setOnClickListener(this::onBottomBarClick);
    }

    /**
     * Besides building the returned TripInfo, this overwrites many activity fields with the parsed
     * driver and travel. A null argument leaves its part of both untouched.
     */
    public TripInfo parseTravelInfo(JSONObject travel, JSONObject driver) {
        TripInfo tripInfo = new TripInfo();
        if (driver != null) {
            DriverInfo driverInfo = (DriverInfo) JsonHelper.fromJsonObject(driver, DriverInfo.class);
            // Driver fields are copied only when a car model is present. An exception partway
            // through keeps whatever fields were already assigned.
            if (driverInfo.getModel() != null) {
                try {
                    carDescription = driverInfo.getModel() + " " + driverInfo.getCarColor();
                    carCode = driverInfo.getCarCode();
                    driverAvatar = driverInfo.getDriverAvatar();
                    driverName = driverInfo.getDriverName();
                    driverPhone = driverInfo.getDriverPhoneNumber();
                    carPlateType = driverInfo.getCarPlateType();
                    driverId = driverInfo.getDriverId();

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
            costText = String.valueOf(tripDetails.getCost());
            cost = tripDetails.getCost();
            serviceTypeId = tripDetails.getServiceTypeId();
            serviceCategory.setServiceType(tripDetails.getServiceType());
            serviceCategory.setSelectedType(tripDetails.getServiceType());
            shareLink = tripDetails.getShareLink();
            // getServiceType must be non-null here, or equals throws and the remaining travel
            // fields are not applied.
            tripState.setDelivery(tripDetails.getServiceType().equals("delivery"));
            // Options and schedule keep their previous values when the travel omits them; most
            // other fields are overwritten even with null.
            if (tripDetails.getOptions() != null) {
                travelOptions = tripDetails.getOptions();
            }
            if (tripDetails.getSchedule() != null) {
                isScheduled = tripDetails.getSchedule().isBooked();
            }
            secondDestinationLat = tripDetails.getSecondDestinationLat();
            secondDestinationLng = tripDetails.getSecondDestinationLan();
            secondDestinationName = tripDetails.getSecondDestinationPlace();
            travelNote = tripDetails.getNote();
            discountCode = tripDetails.getDiscountCode();
            requestTime = tripDetails.getRequestTime();
            paymentMethod = tripDetails.getPaymentType();
            isPaid = tripDetails.isPaid();
            hurryCount = tripDetails.getHurry();
            isSecureCall = tripDetails.isSecureCall();
            receiver = tripDetails.getReceiver();
            if (tripDetails.getServiceInfo() != null && tripDetails.getServiceInfo().getSelection() != null) {
                selectionState = tripDetails.getServiceInfo().getSelection();
            }
            // Coordinates are stored as strings and parsed back with Double.parseDouble when a
            // second destination is chosen.
            locationParams.put("source_lat", String.valueOf(tripDetails.getSourceLat()));
            locationParams.put("source_lan", String.valueOf(tripDetails.getSourceLan()));
            locationParams.put("destination_lat", String.valueOf(tripDetails.getDestinationLat()));
            locationParams.put("destination_lan", String.valueOf(tripDetails.getDestinationLan()));
            // Service types are requested only once; loadSearchState fills them later, not before
            // this method returns.
            if (serviceTypes == null) {
                loadSearchState();
            }
            valueSequence = tripDetails.getValueSequence();

            tripInfo.cost = String.valueOf(tripDetails.getCost());
            tripInfo.travelId = tripDetails.getId();
            tripInfo.hurryCount = tripDetails.getHurry();
            tripInfo.paid = tripDetails.isPaid();
            tripInfo.sourceLat = tripDetails.getSourceLat();
            tripInfo.sourceLng = tripDetails.getSourceLan();
            tripInfo.destinationLat = tripDetails.getDestinationLat();
            tripInfo.destinationLng = tripDetails.getDestinationLan();
            tripInfo.paymentType = tripDetails.getPaymentType();
            tripInfo.arrived = tripDetails.isArrived();
            // Copies the activity's pending call index, which starts at -1.
            tripInfo.callIndex = pendingCallIndex;
        }
        return tripInfo;
    }

    public final void callDriver(TripInfo trip, View view) {
        String phone;
        // A number starting with "98" and at least 10 characters long gets a leading "+". For
        // example, "98" followed by eight more digits becomes "+98…"; shorter numbers are used
        // unchanged.
        if (trip.driverPhone.startsWith("98") && trip.driverPhone.length() >= 10) {
            phone = "+" + trip.driverPhone;
        } else {
            phone = trip.driverPhone;
        }
        // The masked call through the ride requester is used only when online and the travel
        // allows secure calls. If no requester is available, nothing is dialled and no loading
        // dialog appears. Otherwise the number is dialled directly and any wait-loading view is
        // dismissed.
        if (App.getInstance().getHelper().isOnline() && isSecureCall) {
            if (getRideRequester() != null) {
                showLoadingDialog();
                getRideRequester().secureCall(tripState.getTravelId(), phone, new NoCallListener(this, phone));
            }
        } else {
            dialNumber(phone);
            MessageBus.getInstance().send(new BusEvent("dismiss_wait_loading"));
        }
    }
}
