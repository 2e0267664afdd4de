package ir.lorrilix.passenger.activities;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.squareup.picasso.s_2;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.utils.AlertHelper;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.ApkDownloadTask;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapters.FavoriteAdapter;
import app.adapters.OptionListAdapter;
import app.adapters.ServiceTypeAdapter;

import callbacks.EventListener;

import app.databinding.MainActivityBinding;

import app.dialog.CreditChargeDialog;

import emitter.EventEmitter;

import org.greenrobot.eventbus.EventBus;

import events.EventManager;
import events.ServiceSelectionListener;
import events.TravelActionListener;

import geo.LatLng;

import ir.lorrilix.passenger.utils.AppUtils;
import helpers.ConfirmDialog;

import preferences.AppPreferences;

import app.api.request.TravelRequests;

import app.resources.AnimResources;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;

import app.city.select.AddressSearchFragment;

import callbacks.AckCallback;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, EventManager.TripListener,
        IPushSubscriptionObserver, EventManager.ConnectionListener, EventManager.MessageListener,
        ServiceSelectionListener, TravelActionListener {
    public FavoriteAdapter adapter;
    public s_2 picasso;
    public Dialog dialog;
    public AppPreferences tripState;
    public OptionListAdapter adapter2;
    public TravelRequests apiClient;
    public Runnable delayedRefreshTask;
    public MainActivityBinding binding;
    public FrameLayout arriveTimeContainer;
    public TextView priceText;
    public TextView discountCodeButton;
    public View carPlateLine;
    public AlertHelper alertHelper;
    public AppCompatImageView arrowIcon;
    public CreditChargeDialog creditDialog;
    public RelativeLayout addressPopupLayout;
    public ServiceTypeAdapter favoriteAdapter;
    public FrameLayout carInfoLayout;
    public ItemQueue hurryUpFragment;
    public FrameLayout contentFrame;
    public FrameLayout destinationPanel;
    public boolean cancelAllowed;
    public boolean driverChatEnabled;
    public BoldTextView destinationText;
    public RecyclerView suggestionList;
    public Animation slideAnimation;
    public CustomButton chooseLocationButton;
    public Handler loadingHandler;
    public LinearLayoutManager layoutManager;
    public Handler uiHandler;
    public BoldTextView fareLabelText;
    public CustomButton confirmButton2;
    public volatile Set activeSocketEvents = new HashSet<>();
    public ArrayList favoriteList = null;
    public volatile int discountValue = 0;
    public int mapMode = 0;
    public long lastClickTime = 0L;
    public boolean isScheduled = false;
    public final String baseUrl;
    public String originAddress;
    public String carColor;
    public String carType;
    public String passengerName;
    public String couponCode;
    public String appliedDiscountCode;
    public String shareText;
    public String[] eventNames;
    public ArrayList pendingSteps;
    public List waypoints;
    public ServiceCategory priceInfo;
    public boolean isActive;

    @Override
    public void fillDisplayMetrics(DisplayMetrics metrics) {
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public final void showServiceSelection(double markerLat, double markerLng) {
        if (!App.getInstance().getConnectionChecker().isConnected()) {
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

        hideDestinationViews();
        binding.actionBar.actionButton.setVisibility(View.GONE);

        if (addressPopupLayout != null)
            addressPopupLayout.setVisibility(View.GONE);
        if (carInfoLayout != null)
            carInfoLayout.setVisibility(View.GONE);

        binding.contentFrame.servicePanel.costText.setTextSize(16);
        binding.contentFrame.servicePanel.costText.setText(AppUtils.getString(StringResourceIds.calculatCost));
        binding.contentFrame.servicePanel.discountText.setVisibility(View.GONE);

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

                            callOnLoadingStepDone(MainActivity.this, 1);
                        }
                    }, Math.abs(2000 - diff));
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
        (binding.contentFrame.servicePanel.serviceTypeList).scrollToPosition(i);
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
        binding.actionBar.titleText.setText(AppUtils.getString(StringResourceIds.searching_destination_actionbar_txt));


        onDestinationSelected(0, markerLat, markerLng);
        locationParams.put("token", tripState.getToken());

        binding.contentFrame.pinImage.setImageResource(DrawableResources.pin_destination);
        binding.contentFrame.pinImage.setVisibility(View.VISIBLE);
        resetMap2();
        getRideRequester().getFavoriteList();

    }

    public void installUpdate(String url) {
        if (!checkInternetConnection()) {
            return;
        }

        File apkFile = new File("/sdcard/updates/apk/app.apk");

        if (apkFile.exists() && String.valueOf(apkFile.length()).equals(tripState.getApkSize())) {
            Uri uri = Uri.parse("file://" + "/sdcard/updates/apk/app.apk");
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(install);
            return;
        }

        if (apkFile.exists())
            apkFile.delete();

        new ApkDownloadTask(this, "app.apk").execute(url);
    }

    public final void onCalculateCostClick(View view) {
        if (binding.contentFrame.servicePanel.costText.getText().toString().equals(AppUtils.getString(StringResourceIds.calculatCost))) {
            showToast(AppUtils.getString(StringResourceIds.calculatCost));
            return;
        }
        showDiscountDialog();
    }

    public void submitRide() {
        apiClient.getTaxiCache().sendRequest(new AckCallback() {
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
            binding.contentFrame.servicePanel.chatButton.setVisibility(View.VISIBLE);
        else
            binding.contentFrame.servicePanel.chatButton.setVisibility(View.GONE);
    }

    public final void onRequestClick(View view) {
        if (binding.contentFrame.servicePanel.costText.getText().toString().equals(AppUtils.getString(StringResourceIds.calculatCost))) {
            showToast(AppUtils.getString(StringResourceIds.calculatCost));
            return;
        }
        requestOptions();
    }

    public void setOnlineState(boolean b) {
        tripState.setOnline(b);
    }

    public void setRequestButtonEnabled(boolean enabled) {
        if (binding != null)
            binding.contentFrame.servicePanel.requestButton.setEnabled(enabled);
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
        this.carColor = carTypeColor + " " + destination;
        this.carType = destination;
        this.passengerName = carTypeColor;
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

                afterCitySelected(MainActivity.this);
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
                afterTravelCanceled(MainActivity.this);
                showToast(AppUtils.getString(StringResourceIds.sendingSuccessfully));
                postClearChooseLevel(true);
            }

            @Override
            public void logError(String error) {
                showToast(AppUtils.getString(StringResourceIds.default_error_message));
                if (getTravelSession(MainActivity.this) != null)
                    getTravelSession(MainActivity.this).hideSubmitLoading();
            }
        });
    }

    public void finishOperations() {
        EventBus.getDefault().post(new BusEvent("finished_operations"));
        postClearChooseLevel(true);
    }

    public final void onSearchClick(View view) {
        showFragment(new AddressSearchFragment(
                        this,
                        mapMode,
                        customerLat,
                        customerLng,
                        favoriteList),
                "search_controller");

    }

    public final void onRideDetails(ServiceCategory info) {
        switch (info.getType()) {
            case "normal":
                if (binding.contentFrame.servicePanel.serviceTypeList.getAdapter() != null && favoriteAdapter != null) {
                    getServiceTypeAdapter().refreshSelection(false);
                    if (isScheduled)
                        binding.contentFrame.servicePanel.requestButton.setText(
                                AppUtils.getString(
                                        StringResourceIds.acceptReserve)
                                        + " (" + carColor + ")");
                    else
                        binding.contentFrame.servicePanel.requestButton.setText(AppUtils.getRequestButtonText(isActive));
                }
                break;
            case "delivery":
                if (binding.contentFrame.servicePanel.serviceTypeList.getAdapter() != null && favoriteAdapter != null) {
                    getServiceTypeAdapter().refreshSelection(false);
                    binding.contentFrame.servicePanel.requestButton.setText(
                            AppUtils.getString(StringResourceIds.enterDetails));
                }
                break;

            default:
                showToast(AppUtils.getString(StringResourceIds.serviceNotSupport));
                break;
        }
        if (binding.contentFrame.servicePanel.serviceTypeList.getAdapter() != null && favoriteAdapter != null) {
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
                                .withCouponCode(couponCode)
                                .build(),
                        new EventListener() {
                            @Override
                            public void logEvent(Object... args) {
                            }

                            @Override
                            public void logError(String error) {
                                binding.contentFrame.servicePanel.costText.setTextSize(16);
                                binding.contentFrame.servicePanel.costText.setText(AppUtils.getString(StringResourceIds.selectAgain));
                                binding.contentFrame.servicePanel.discountText.setVisibility(View.GONE);
                                TextView costText = binding.contentFrame.servicePanel.costText;
                                costText.setPaintFlags(costText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                binding.contentFrame.servicePanel.oldCostText.setText("...");
                                binding.contentFrame.servicePanel.oldCostText.setVisibility(View.GONE);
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
                if (getTravelSession(MainActivity.this) != null)
                    getTravelSession(MainActivity.this).setItems((ArrayList) args[0]);
            }

            @Override
            public void logError(String error) {
                showErrorMessage(error);
                if (getTravelSession(MainActivity.this) != null)
                    getTravelSession(MainActivity.this).showEmpty();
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
        onNavigationBack();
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
                showErrorMessage(AppUtils.getString(StringResourceIds.software_not_found_txt));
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

    @Override
    public void exit(int mode) {
        if (mode == 0) {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            EventManager.getInstance().setTripListener(null);
            EventManager.getInstance().setMessageListener(null);
            EventManager.getInstance().setConnectionListener(null);
            if (apiClient != null) {
                if (apiClient.getTaxiCache() != null)
                    apiClient.getTaxiCache().close();
                apiClient.viewListener = null;
                apiClient.sessionListener = null;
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
            EventManager.getInstance().setStatus(0);
            // keep the first listener of every event and remove the rest
            for (int i = 0; i < eventNames.length; i++) {
                App.getInstance().getSocket().getListeners(eventNames[i]);
                boolean firstSkipped = false;
                for (EventEmitter.Listener listener :
                        (List<EventEmitter.Listener>) App.getInstance().getSocket().getListeners(eventNames[i])) {
                    if (!firstSkipped) {
                        firstSkipped = true;
                        continue;
                    }
                    App.getInstance().getSocket().removeListener(eventNames[i], listener);
                }
            }
        }
        finish();
    }

    public ServiceTypeAdapter getServiceTypeAdapter() {
        return (ServiceTypeAdapter) binding.contentFrame.servicePanel.serviceTypeList.getAdapter();
    }

    public final void showLoadingOverlay() {
        binding.loadingLayout.container.setVisibility(View.VISIBLE);
        binding.loadingLayout.messageText.setText(AppUtils.getString(StringResourceIds.progress_dialog_content));
        removeOverlayView();
    }

    public final void setupMainViews() {
        buildMenu();

        binding.drawerList.setBackgroundColor(Color.WHITE);
        binding.drawerList.setAdapter(adapter2);
        binding.drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.drawerList.setVerticalScrollBarEnabled(false);

        binding.drawerIcon.setOnClickListener(view -> onBottomButtonClick(view));

        binding.drawerHeader.setOnClickListener(view -> onEditInfoClick(view));
    }

    public final void setupCarousel() {

        switchToSecondDestination(true);

        pendingSteps = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);

        favoriteAdapter = new ServiceTypeAdapter(this,
                pendingSteps,
                this,
                getResources().getDisplayMetrics().density, picasso);
        binding.contentFrame.servicePanel.serviceTypeList.setAdapter(favoriteAdapter);

        favoriteAdapter.notifyDataSetChanged();

        binding.contentFrame.servicePanel.serviceTypeList.setItemTransitionTimeMillis(300);

        binding.contentFrame.servicePanel.serviceTypeList.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.7f)
                        .build()
        );

        binding.contentFrame.servicePanel.serviceTypeList.setOrientation(DSVOrientation.HORIZONTAL);
        binding.contentFrame.servicePanel.serviceTypeList.setSlideOnFling(true);

        binding.contentFrame.servicePanel.serviceTypeList.setSlideOnFlingThreshold(5000);
        binding.contentFrame.servicePanel.serviceTypeList.addScrollStateChangeListener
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
                        if (getServiceAdapter(MainActivity.this).selection.current
                                != dataset) {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(20, -1));
                            } else {
                                vibrator.vibrate(20);
                            }
                            getServiceAdapter(MainActivity.this).selection.previous
                                    = getServiceAdapter(MainActivity.this).selection.current;
                            getServiceAdapter(MainActivity.this).selection.current
                                    = dataset;
                            onServiceSelected((ServiceCategory)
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
                            pendingSteps = (ArrayList) finalArgs[0];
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
        binding.loadingLayout.container.setVisibility(View.VISIBLE);
        binding.loadingLayout.messageText.setText(AppUtils.getString(StringResourceIds.progress_dialog_content));
    }

}
