package ir.lorrilix.passenger.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.onesignal.user.subscriptions.PushSubscriptionChangedState;
import com.waynell.videolist.widget.TextureVideoView;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.LocationRequest2;
import ir.lorrilix.passenger.utils.AlertHelper;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.LocaleHelper;
import ir.lorrilix.passenger.utils.LoadingDialog;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.inject.Inject;

import app.adapters.FavoriteAdapter;

import app.databinding.MainActivityBinding;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ir.lorrilix.passenger.utils.AppUtils;
import app.common.ProgressDialogHelper;

import app.dialog.SearchDialog;

import app.di2.DaggerMainComponent;
import app.injection.MainActivityHolder;

import app.connectivity.ActivityCallbacks;
import monitor.ConnectivityMonitor;
import app.connectivity.RecipientListener;

import geo.LatLng;

import callbacks.AckCallback;

import app.api.request.TravelRequests;

import preferences.AppPreferences;

public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener,
        ConnectivityMonitor.NetworkListener, IPushSubscriptionObserver, ConnectivityMonitor.StateListener,
        ConnectivityMonitor.ServiceListener, ActivityCallbacks, RecipientListener {

    public FavoriteAdapter favoriteAdapter;
    public AppPreferences tripState;
    @Inject
    public TravelRequests apiClient;
    public Runnable pendingRunnable;
    public MainActivityBinding binding;
    public String[] timeArray;
    public TextureVideoView videoView;
    public TextView statusText;
    public BoldTextView cashText;
    public AlertHelper alertHelper;
    public App app;
    public ProgressDialogHelper dialogHelper;
    public SearchDialog searchDialog;
    public ItemQueue hurryUpFragment;
    public Animation shakeAnim;
    public Animation animation;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public BoldTextView destinationText;
    public Animation rotateAnimation;
    public Animation slideAnimation;
    public Handler handler3;
    public CustomButton confirmButton;
    public CustomButton confirmButton2;
    public LoadingDialog mapHelper;
    /**
     * volatile covers only the field reference. It does not make the raw HashSet itself
     * thread-safe.
     */
    public volatile Set pendingActivities = new HashSet<>();
    public boolean isBusy = false;
    public int mapMode = 0;
    public int cameraCentered = 0;
    public long lastClickTime = 0L;
    public boolean notificationReceived = false;
    public final String baseUrl;
    public String selectedValue;
    public String discountCode;
    public HashMap cache;
    public MutableLiveData<String> commentLiveData;

    /**
     * Keeps items in first-in, first-out order. add appends to the tail, and items are untyped.
     */
    public class ItemQueue {
        public LinkedList items = new LinkedList();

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and before any layout or string array is loaded, so
        // those resources are read after the locale step.
        LocaleHelper.applyLocale(this, getResources().getConfiguration());
        super.onCreate(savedInstanceState);

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        registerActivityLaunchers();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MainActivity.this.handleBack();
            }
        });

        // This is paired with removeObserver in onDestroy.
        OneSignal.getUser().getPushSubscription().addObserver(this);

        lastClickTime = System.currentTimeMillis();
        AppUtils.init(this);
        timeArray = getResources().getStringArray(R.array.choose_time_array);
        handler3 = new Handler();
        refreshLocation();

        hurryUpFragment = new ItemQueue();
        // apiClient is filled by this inject call, so every use of it below must come after it.
        DaggerMainComponent.builder()
                .mainActivityHolder(new MainActivityHolder(this))
                .appComponent(App.getApp(this).appComponent)
                .build()
                .inject(this);
        binding.loadingLayout.loadingOverlay.setVisibility(View.VISIBLE);
        // The observer is tied to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        commentLiveData.observe(this, this::handleAction);

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_anim);
        rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        if (savedInstanceState != null) {
            // super.onCreate has already received the bundle. Only code after this line sees it
            // empty.
            savedInstanceState.clear();
        }

        setDrawerLocked(true);
        alertHelper = new AlertHelper(this);
        // The two routers host separate stacks, one for the main controllers and one for drawer
        // pages. Popping a root controller also removes its view.
        mainRouter = Conductor.attachRouter(this, binding.controllersHost, null)
                .setPopRootControllerMode(Router.PopRootControllerMode.POP_ROOT_CONTROLLER_AND_VIEW);

        drawerRouter = Conductor.attachRouter(this, binding.contentFrame.pageContainer, null)
                .setPopRootControllerMode(Router.PopRootControllerMode.POP_ROOT_CONTROLLER_AND_VIEW);

        ConnectivityMonitor.getInstance().addNetworkListener(this);
        ConnectivityMonitor.getInstance().addStateListener(this);

        Drawable progBar = binding.contentFrame.loadingView.progressBar.getIndeterminateDrawable();
        progBar.setColorFilter(
                ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

        app = (App) App.getAppContext();

        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        animation = AnimationUtils.loadAnimation(this, R.anim.bottom_arrow_shake);
        bindClickListeners();
        resetMainView();
        ConnectivityMonitor.getInstance().addGpsListener(this);
        mapHelper = new LoadingDialog(this);
        dialogHelper = new ProgressDialogHelper(this, 0).setCancelable(false);
        finishTravel();

        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // finishTravel runs on every drawer open as well as once in onCreate.
                finishTravel();
                // Java string concatenation prints a null name part as "null".
                binding.nameText.setText(tripState.getFirstName() + " " + tripState.getLastName());
                binding.phoneText.setText(tripState.getPhone());
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // This activity registers itself with EventBus only in onStart, which has not run yet.
        EventBus.getDefault().post(new BusEvent("check_app_options"));

        requestAppOptions();
        apiClient.release();
        loadSupportData();
        apiClient.getFavoriteList();
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.stop();
        }

        // Pending handler work is cancelled before the activity and its views are torn down.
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
            // The session and taxi cache are dropped along with apiClient. Code after this must
            // not expect either to be present.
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
        // Any exception thrown below ends the handling of this update with no effect, so later
        // steps are skipped for this fix.
        try {
            customerLat = location.getLatitude();
            customerLng = location.getLongitude();

            LatLng userLocation = new LatLng(customerLat, customerLng);

            // Center the map on the first fix only
            if (cameraCentered == 0) {
                if (isMapReady()) {
                    centerMapOn(userLocation, 19);

                    // The flag is set only when the map was ready, so a fix that arrives before
                    // the map is ready leaves it at 0 and the next fix tries again.
                    cameraCentered = 1;
                }
            }

            // Ask for the assigned taxi's position while a trip is pending
            if (tripState.getTripState() != null &&
                    !tripState.getTripState().equalsIgnoreCase("travel_started") &&
                    !tripState.getTripState().equalsIgnoreCase("put_off_searching")) {
                apiClient.getTaxiCache().emitTrackRequest(new AckCallback() {
                    @Override
                    public void onTimeout() {
                    }
                    @Override
                    public void call(Object... args) {
                        // A taxi position is posted only when "result" is true. A JSON error or a
                        // timeout drops this reply silently.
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

            // Nearby taxis are requested only in map mode 0, with no pending travel, a ready map
            // and a known current location. Coordinates are sent as strings.
            if (mapMode == 0 && tripState != null && tripState.getPendingTravelId() == null && isMapReady() && getCurrentLocation() != null)
                apiClient.getAroundTaxies(new LocationRequest2.LocationRequestBuilder().setLat(String.valueOf(getCurrentLocation().lat)).setLan(String.valueOf(getCurrentLocation().lng)).build());

        } catch (Exception e) {
        }
    }

    @Override
    public void onMapLoaded() {
        // Returning here leaves mapLoaded false and step 1 unmarked.
        if (!isMapReady()) return;
        if (isLocationEnabled()) {
            if (isMapReady()) {
                // A permission request is made only when both fine and coarse location are denied.
                // Either grant is enough to read the last location.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    requestLocationPermission();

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

        // Google services are checked only when online. Otherwise the status UI is set to its
        // offline state.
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
        // The video is paused only if it is playing. onResume resumes it only while its container
        // is visible.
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
            if (videoView != null && binding.loadingLayout.videoContainer.getVisibility() == View.VISIBLE) {
                videoView.resume();
            }
        } catch (Exception e) {
        }

        // The literal 0 is boxed to an Integer, so this matches only an Integer 0 in the raw set.
        // The step is marked again on every resume until such an entry is present.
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
        // This method does not reset the code, so a non-empty value shows the dialog and is sent
        // for verification again on every resume.
        if (!discountCode.equals("")) {
            mapHelper.show();
            getRideRequester().verifyPayment(discountCode);
        }

        if (tripState.hasPendingLocation() && tripState.isPendingLocationReady()) {
            // The flag is cleared before the camera moves, so a saved position is applied once per
            // time it is set.
            tripState.setPendingLocation(false);
            if (tripState.getCustomerLat() != null) {
                animateCameraTo(new LatLng(Double.parseDouble(tripState.getCustomerLat()), Double.parseDouble(tripState.getCustomerLng())));
            }
        }

        if (tripState.isRefreshNeeded()) {
            // The flag is cleared first, so each request for a refresh loads the favorites list
            // once.
            tripState.setRefreshNeeded(false);
            getRideRequester().getFavoriteList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again after onStop.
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
            // apiClient is checked here because onDestroy sets it to null.
            if (apiClient != null) {
                // In-flight requests for nearby taxis, cost and the center-marker address are
                // cancelled whenever the screen stops. Any error during cancelling is ignored.
                apiClient.cancelRequest("get_Around_taxies");
                apiClient.cancelRequest("costreq");
                apiClient.cancelRequest("centermarkeraddress");
            }
        } catch (Exception e) {
        }
    }
}
