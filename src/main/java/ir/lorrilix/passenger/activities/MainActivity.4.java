package ir.lorrilix.passenger.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.wang.avi.AVLoadingIndicatorView;
import com.waynell.videolist.widget.TextureVideoView;

import g2.d_2;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.AddressModel;
import ir.lorrilix.passenger.models.DiscountInfo;
import ir.lorrilix.passenger.models.NearbyDriver;
import ir.lorrilix.passenger.models.PaymentInfo;
import ir.lorrilix.passenger.models.PriceInfo;
import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.models.TravelSummary;
import ir.lorrilix.passenger.utils.AlertHelper;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.JsonHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapters.FavoriteAdapter;
import app.adapters.OptionListAdapter;

import api.CustomerApi;
import api.EventListener;

import app.databinding.MainActivityBinding;

import app.dialog.CreditChargeDialog;
import app.dialog.PeykDetailsDialog;
import app.dialog.RecipientDialog;
import app.dialog.SearchDialog;

import fragments.HurryUpBottomSheet;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;
import helpers.ProgressDialog;

import monitor.ConnectivityMonitor;
import listeners.RecipientListener;
import listeners.TravelViewListener;

import main.app.core.map.model.MapMarker;

import network.ApiClient;

import preferences.AppPreferences;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;

import ui.views.NoConnectionView;

public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.StateListener,
        IPushSubscriptionObserver, ConnectivityMonitor.ConnectionListener, ConnectivityMonitor.NetworkListener, TravelViewListener, RecipientListener {
    public CustomerApi customerApi;
    public FavoriteAdapter adapter;
    public AppPreferences tripState;
    public Runnable delayedRunnableT;
    public OptionListAdapter adapter2;
    public Runnable delayedRunnableS;
    public ApiClient apiClient;
    public Runnable delayedRefreshTask;
    public Runnable delayedRunnableQ;
    public MainActivityBinding binding;
    public AddressModel addressModel;
    public TextureVideoView videoView;
    public TextView statusText;
    public ActivityResultLauncher activityLauncher;
    public ActivityResultLauncher contactLauncher;
    public BoldTextView cashText;
    public NoConnectionView mapManager;
    public BoldTextView carModelText;
    public PeykDetailsDialog mapController2;
    public int baseCost;
    public RecipientDialog fareDialog;
    public ConstraintLayout bottomSheetLayout;
    public AlertHelper alertHelper;
    public LinearLayout bottomSheet3;
    public BoldTextView fareText;
    public AppCompatImageView arrowIcon;
    public CreditChargeDialog cancelDialog;
    public AVLoadingIndicatorView findLoadingView;
    public ProgressDialog dialogHelper;
    public SearchDialog activeTravel;
    public FrameLayout carInfoLayout;
    public BoldTextView etaText;
    public ItemQueue itemQueue;
    public boolean isAnimating;
    public FrameLayout contentFrame;
    public FrameLayout destinationPanel;
    public BoldTextView originText;
    public BoldTextView destinationText;
    public RecyclerView suggestionList;
    public Animation slideAnimation;
    public CustomButton chooseLocationButton;
    public Handler handlerP;
    public Handler handlerQ;
    public BoldTextView fareLabelText;
    public Handler handler2;
    public Handler handlerT;
    public Handler handler3;
    public CustomButton confirmButton;
    public CustomButton confirmButton2;
    public BoldTextView findBigText;
    /**
     * Holds the step indices reported to onLoadingStepDone. Volatile applies to the field
     * reference, not to the contents of the set.
     */
    public volatile Set activeRequests = new HashSet<>();
    public String currentPlaceName = "";
    public DiscountInfo discountInfo = new DiscountInfo();
    public volatile int discountValue = 0;
    public int nearbyDriverCount = 0;
    public int mapMode = 0;
    public boolean isScheduled = false;
    public boolean isAuthenticated = false;
    public boolean isFirst = false;
    public final String baseUrl;
    public String driverName2;
    public String destinationAddress;
    public String driverCarModel;
    public String destinationTitle;
    public String originName;
    public String scheduledDate;
    public String couponCode;
    public String cancelReason;
    public String driverMobile;
    public String appliedDiscountCode;
    public String paymentMethod;
    public String comment;
    public String confirmedTravelId;
    public List selectedOptions;
    public PriceInfo priceInfo;
    public Receiver receiver;
    public HashMap requestParams;
    public Handler delayHandler;
    public boolean rideForFriendEnabled;
    /**
     * 0 while a driver search is running, 1 after it ended without a result. The click handlers
     * branch on this.
     */
    public int pollCount;

    /**
     * Comment api handler
     */
    public void onCommentSent() {
        // The menu is rebuilt before notifyDataSetChanged, so the adapter redraws the new entries.
        if (this.adapter2 != null) {
            buildMenu();
            this.adapter2.notifyDataSetChanged();
        }
        showToast(AppUtils.getString(StringResourceIds.comment_sending_success_toast_txt));
        removeMapItem("comment-view");
        postClearChooseLevel(true);
    }

    /**
     * Show the remaining fare while a hurry-up search is running
     */
    public void updateFareDisplay() {
        try {
            if (bottomSheetLayout != null) {
                if (bottomSheet3 != null) {
                    // Shows baseCost minus discountValue. For example, 45000 - 5000 shows 40000.
                    fareText.setText(AppUtils.formatNumber(Integer.valueOf(baseCost - discountValue)));
                }
                // pollCount 0 means a search is running, as set by setSearchingState(true). Only
                // then does the fare panel replace the confirm button.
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
        // When the ride-for-friend option is disabled, the request is refused with a toast that
        // names the service title, and nothing is sent.
        if (!rideForFriendEnabled) {
            dismissServiceDialog();
            showToast(String.format(AppUtils.getString(StringResourceIds.war_request_for_ther_denied), priceInfo.getTitle()));
        } else {
            // One Receiver is reused across calls, and all its fields are overwritten each time.
            if (receiver == null) {
                receiver = new Receiver();
            }
            receiver.setName(receiverName);
            receiver.setMobile(receiverMobile);
            receiver.setAddress(receiverAddress);
            receiver.setDescription(receiverDescription);
            receiver.setPayByReceiver(payByReceiver);
            // The longitude values are stored under the "_lan" keys in locationParams. Renaming
            // them needs both the writer and these readers changed.
            submitTravelRequest(new RideRequest.Builder()
                    .withSourceLat((String) locationParams.get("source_lat"))
                    .withSourceLng((String) locationParams.get("source_lan"))
                    .withDestinationLat((String) locationParams.get("destination_lat"))
                    .withDestinationLng((String) locationParams.get("destination_lan"))
                    .withCustomerLat((String) locationParams.get("customer_lat"))
                    .withCustomerLng((String) locationParams.get("customer_lan"))
                    .withCost(baseCost)
                    .withPaymentMethod(paymentMethod)
                    .withDiscountCode(appliedDiscountCode)
                    .withServiceType(priceInfo.getType())
                    .withServiceName(priceInfo.getName())
                    .withSecondDestinationLat(secondDestinationLat)
                    .withSecondDestinationLng(secondDestinationLng)
                    .withReceiverName(receiverName)
                    .withReceiverMobile(receiverMobile)
                    .withReceiverAddress(receiverAddress)
                    .withReceiverDescription(receiverDescription)
                    .withPayByReceiver(payByReceiver)
                    .withOptions(selectedOptions)
                    .withScheduled(isScheduled)
                    .withScheduleDate(scheduledDate)
                    .build());
        }
    }

    /**
     * Put a marker on the map for every nearby driver, loading its icon from the server
     */
    public void showNearbyDrivers(boolean success, JsonArray drivers) {
        // Existing markers are cleared before the success check, so a failed fetch leaves no
        // driver markers on the map.
        clearNearbyMarkers();
        if (success) {
            ArrayList list = JsonHelper.parseNearbyDrivers(drivers.toString());
            nearbyDriverCount = drivers.size();
            // Loops over the JSON size but indexes the parsed list. This assumes the parser
            // returns exactly one entry per array element.
            for (int i = 0; i < drivers.size(); i++) {
                NearbyDriver driver = (NearbyDriver) list.get(i);
                // Icons load asynchronously, so markers appear in completion order. On failure the
                // default marker resource is used, so every driver still gets a marker.
                apiClient.loadDriverIcon(driver.getId(), new EventListener() {
                    @Override
                    public void onSuccess(Object... os) {
                        BaseMapActivity activity = MainActivity.this;
                        activity.addMarker((MapMarker) activity.withBitmapIcon(new MapMarker(driver.getId(),
                                driver.getLatitude().doubleValue(), driver.getLongitude().doubleValue(),
                                Float.valueOf(0.0F)), (Bitmap) os[0]));
                    }

                    @Override
                    public void onFailure(String message) {
                        BaseMapActivity activity = MainActivity.this;
                        activity.addMarker((MapMarker) activity.withResourceIcon(new MapMarker(driver.getId(),
                                driver.getLatitude().doubleValue(), driver.getLongitude().doubleValue(),
                                Float.valueOf(0.0F)), DrawableResources.map_marker_normal));
                    }
                });
            }
        }
    }

    public void updateStepLabel(int stepIndex, String label) {
        if (fareLabelText != null) {
            fareLabelText.setText(label);
        }
        // Index 0 is the origin step. Any other index is treated as the destination step, which
        // also rebuilds the services list.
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

    public void showHurryUpDialog() {
        // Posted to the UI thread because fragment transactions and view access must run there,
        // and this may be called from network callbacks.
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
                        .withOptions(getFavoriteList(MainActivity.this))
                        .withScheduled(isScheduled)
                        .withServiceTypeId(couponCode)
                        .withServiceType(priceInfo.getType())
                        .withHurrySelectedValue(baseCost)
                        .withExtraValue(getServiceInfo(MainActivity.this).getSelectedValue()).build();
                // The "hurryUp" tag check keeps a second sheet from stacking when the dialog is
                // requested again before the first is dismissed.
                if (getSupportFragmentManager().findFragmentByTag("hurryUp") == null) {
                    setLocationModel(MainActivity.this, new HurryUpBottomSheet(new TravelSummary(travelRequest, getTripList(MainActivity.this), getWalletInfo(MainActivity.this), baseCost, cancelReason, driverMobile, discountValue, appliedDiscountCode), getUserProfile(MainActivity.this)));
                    getLocationModel(MainActivity.this).show(getSupportFragmentManager(), "hurryUp");
                }
            }
        });
    }

    /**
     * Hide the loading screen once step 0 and at least one other step are done
     */
    public final void onLoadingStepDone(int i) {
        activeRequests.add(i);
        // The loading screen hides only after step 0 and at least one other distinct step have
        // been reported. Because activeRequests is a set, a step reported twice counts once. For
        // example, steps 0 then 3 give size 2 and the screen hides; step 0 reported twice gives
        // size 1 and it stays.
        if (activeRequests.contains(0) && activeRequests.size() > 1) {
            handlerP = null;
            binding.loadingLayout.messageText.setText(AppUtils.getString(StringResourceIds.progress_dialog_content));
            binding.loadingLayout.progressView.setVisibility(View.GONE);
            binding.loadingLayout.splashImage.setVisibility(View.GONE);
            // The ride-for-friend container appears only when no travel id is stored, the app is
            // active and mapMode is not 2.
            if (tripState.getTravelId() == null && App.isActive) {
                if (mapMode != 2) {
                    binding.rideForFriendContainer.setVisibility(View.VISIBLE);
                }
            }

            removeOverlayView();
            setDrawerLocked(false);
            if (videoView != null)
                videoView.stop();
        }
    }

    /**
     * Hide loading panel
     */
    public void hideLoadingPanel() {
        binding.contentFrame.loadingPanel.setVisibility(View.GONE);
    }

    public void updatePriceInfo(int originalFare, String fare, String couponCode) {
        discountValue = originalFare;
        // baseCost is the parsed fare plus the discountInfo selected value, and discountValue
        // keeps originalFare. For example, fare "50000" and originalFare 5000 show 50000 struck
        // through and 45000 as the cost. A non-numeric fare throws NumberFormatException here, and
        // nothing catches it.
        baseCost = Integer.valueOf(fare).intValue() + discountInfo.getSelectedValue();
        appliedDiscountCode = couponCode;
        // A zero originalFare means no discount, so only the plain price is shown, at size 28.
        if (originalFare != 0) {
            binding.contentFrame.requestTravelPopup.requestTravelPopupDiscountTxt.setText(AppUtils.formatNumber(fare));
            binding.contentFrame.requestTravelPopup.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
            binding.contentFrame.requestTravelPopup.requestTravelPopupDiscountTxt.setPaintFlags(binding.contentFrame.requestTravelPopup.requestTravelPopupDiscountTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.contentFrame.requestTravelPopup.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
            binding.contentFrame.requestTravelPopup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(Integer.valueOf(Integer.parseInt(fare) - originalFare)));
            binding.contentFrame.requestTravelPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
            return;
        }
        binding.contentFrame.requestTravelPopup.requestTravelPopupCostTxt.setTextSize(28.0F);
        binding.contentFrame.requestTravelPopup.requestTravelPopupCostTxt.setText(AppUtils.formatPrice(fare));
        binding.contentFrame.requestTravelPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Print good travel caption text
     */
    public final void showGoodTravelMessage() {
        binding.actionBar.titleText.setText(AppUtils.getString(StringResourceIds.goodTravel));
        resetTripFields();
        binding.contentFrame.requestTravelPopup.parentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Show No Connection layout
     */
    public final void showNoConnectionView() {
        try {
            // A non-null mapManager means the view is already attached. This method never adds a
            // second one and never clears the field.
            if (mapManager != null) {
                return;
            }
            mapManager = new NoConnectionView(this);
            binding.mainPageLayout.addView(mapManager.buildLayout(), LayoutParamsUtils.createSizedLayoutParams(-1, -1, android.view.Gravity.NO_GRAVITY));
            mapManager.getNoConnectionTryBtn().setOnClickListener(view -> onRetryClicked(view));
        } catch (Exception e) {
        }
    }

    /**
     * Show the credit charge dialog for the fare left after discount and credit
     */
    public void showTravelDialog() {
        // The charge amount is comment parsed as an int, minus discountValue, minus the stored
        // credit. For example, "60000" - 5000 - 20000 = 35000. The result is passed as is, so it
        // is zero or negative when discount and credit cover the fare. A non-numeric comment
        // throws.
        cancelDialog = new CreditChargeDialog(this, true, Integer.valueOf(this.comment).intValue() - discountValue - tripState.getCredit());
        cancelDialog.show();
    }

    public void updateTravelInfo(int fare, String percent, int fareFactor, String carColor, String driverFullName, String callCenterNumber, String callCenterName) {
        // Only non-empty values overwrite the stored driver and call-center fields, so earlier
        // values stay when empty strings arrive.
        if (!TextUtils.isEmpty(carColor)) {
            this.driverCarModel = carColor;
        }
        if (!TextUtils.isEmpty(driverFullName)) {
            this.driverName2 = driverFullName;
        }
        if (!TextUtils.isEmpty(callCenterNumber)) {
            this.destinationAddress = callCenterNumber;
        }
        if (!TextUtils.isEmpty(callCenterName)) {
            this.destinationTitle = callCenterName;
        }
        // With fare 40000 and a selected value of 3000, baseCost becomes 43000, the popup shows
        // "40000", and the discount check below sends "37000".
        baseCost = discountInfo.getSelectedValue() + fare;
        binding.contentFrame.requestTravelPopup.requestTravelPopupCostTxt.setTextSize(28.0F);
        binding.contentFrame.requestTravelPopup.requestTravelPopupCostTxt.setText("" + fare);
        binding.contentFrame.requestTravelPopup.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
        // appliedDiscountCode must be non-null here. An empty code skips the server re-check.
        if (!appliedDiscountCode.equalsIgnoreCase("")) {
            apiClient.checkDiscountCode(false, cancelReason, driverMobile, (String) locationParams.get("source_lat"), (String) locationParams.get("source_lan"), (String) locationParams.get("destination_lat"), (String) locationParams.get("destination_lan"), String.valueOf(fare - discountInfo.getSelectedValue()), appliedDiscountCode);
        }
    }

    /**
     * Toggle service searching layout
     */
    public void setSearchingState(boolean active) {
        try {
            if (active) {
                // Resetting pollCount to 0 makes the confirm and hurry-up handlers open the
                // hurry-up dialog instead of retrying.
                pollCount = 0;
                confirmButton2.setVisibility(View.VISIBLE);
                findBigText.setText(AppUtils.getString(StringResourceIds.searchingService));
                findLoadingView.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                if (arrowIcon != null) {
                    // A non-empty currentPlaceName takes the first branch. The avatar is shown and
                    // the loading indicator hidden only inside the callback, and only when no
                    // exception is reported, so the indicator stays on failure.
                    if (currentPlaceName != null && !currentPlaceName.equalsIgnoreCase("")) {
                        d2.j_2.k(this).i().a();
                        d2.j_2.k(this).g().a();
                        d2.j_2.k(this).f().d().n();
                        d2.j_2.k(this).p().a();
                        ((d_2) ((g2.c_2) ((g2.c_2) d2.j_2.s(this).load(currentPlaceName)).a()).b().a(g2.a_2.ANIMATE)).c()
                                .k(new t1.e_2() {
                            @Override
                            public void a(Exception exception, Object result) {
                                onImageLoaded(exception, (Bitmap) result);
                            }

                            public void onImageLoaded(Exception exception, Bitmap bitmap) {
                                if (exception == null) {
                                    ((g2.e_2) d2.j_2.r(getAvatarImage(MainActivity.this)).a(g2.a_2.ANIMATE))
                                            .load(getCurrentPlaceName(MainActivity.this));
                                    if (getLoadingIndicator(MainActivity.this) != null) {
                                        getLoadingIndicator(MainActivity.this).setVisibility(View.GONE);
                                    }
                                    getAvatarImage(MainActivity.this).setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        ((g2.e_2) d2.j_2.r(arrowIcon).a(g2.a_2.ANIMATE))
                                .load("android.resource://" + getPackageName() + "/" + DrawableResources.default_search_taxi_gif);
                        if (findLoadingView != null) {
                            findLoadingView.setVisibility(View.GONE);
                        }
                        arrowIcon.setVisibility(View.VISIBLE);
                    }
                }
                // The hurry-up option appears only while addressModel is active. When discountInfo
                // is active, the fare panel is shown instead of the button.
                if (isServiceSearching()) {
                    if (discountInfo.isActive()) {
                        updateFareDisplay();
                    } else {
                        confirmButton.setVisibility(View.VISIBLE);
                        confirmButton.setText(AppUtils.getString(StringResourceIds.hurryUpBottomsheet_title));
                    }
                } else {
                    confirmButton.setVisibility(View.GONE);
                }
            } else {
                // Setting pollCount to 1 turns the confirm button into a retry and makes
                // onConfirmClicked clear the choose level.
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
        // Pending travel requests are cancelled before the loading screen is shown again.
        if (getRideRequester() != null) {
            getRideRequester().getTravelService().cancelRequests();
        }
        pollNewMessages();
        syncPushSubscription();
        binding.loadingLayout.loadingContainer.setVisibility(View.VISIBLE);
        binding.loadingLayout.versionText.setText(AppUtils.getVersionText());
        // The status arguments are (true, false) when connected and (false, true) when offline.
        if (AndroidUtils.isNetworkConnected(this)) {
            updateStatusOnUi(true, false);
        } else {
            updateStatusOnUi(false, true);
        }
    }

    public final boolean isOutOfArea() {
        return (originText != null && destinationText != null
                && originText.getText().toString().contains(AppUtils.getString(StringResourceIds.outOfArea))) || destinationText.getText().toString().contains(AppUtils.getString(StringResourceIds.outOfArea));
    }

    public void requestLastLocation() {
        // The checks run in order: location services, then map readiness, then permission.
        if (!isLocationEnabled()) {
            openLocationSettings();
        } else if (isMapReady()) {
            // Permission is requested only when neither fine nor coarse location is granted.
            // Either one is enough to read the last location.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else if (fusedLocationClient != null) {
                // The success listener is tied to this activity and is removed when it stops. The
                // failure listener is not tied to it.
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
        try {
            // No dialog is shown on a finishing activity, because its window token may already be
            // gone. Any exception is swallowed.
            if (!this.isFinishing()) {
                if (dialogHelper != null)
                    dialogHelper.show();
            }
        } catch (Exception e) {
        }
    }

    public void restoreBottomSheet() {
        // Acts only when no bottom sheet exists. A stored travel id opens its cancel dialog;
        // otherwise the back handling runs.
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
        try {
            if (hurryUp) {
                if (binding.contentFrame.requestTravelPopup.requestTravelPopupAroundTaxiLoading != null) {
                    if (binding.contentFrame.requestTravelPopup.parentLayout.getVisibility() == View.VISIBLE) {
                        binding.contentFrame.requestTravelPopup.requestTravelPopupAroundTaxiLoading.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (binding.contentFrame.requestTravelPopup.requestTravelPopupAroundTaxiLoading != null) {
                    binding.contentFrame.requestTravelPopup.requestTravelPopupAroundTaxiLoading.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void openTravelDetail(String requestId) {
        if (checkInternetConnection()) {
            alertHelper.showCancelTravelDialog(requestId, false);
        }
    }

    public final void dismissPendingDialog(DialogInterface dialog) {
        try {
            // The dismiss listener is cleared before dismiss() so that dismissing does not call
            // back into this handler. A null field throws and is swallowed, so a second call does
            // nothing.
            mapController2.setOnDismissListener(null);
            mapController2.dismiss();
            mapController2 = null;
        } catch (Exception e) {
        }
    }

    /**
     * Expand or collapse the ride-for-friend panel
     */
    public void setPanelExpanded(boolean tripWindowState) {
        // The flag is the inverse of the panel state: an expanded panel disables ride-for-friend
        // requests.
        this.rideForFriendEnabled = !tripWindowState;
        if (tripWindowState)
            binding.rideForFriendContainer.transitionToEnd();
        else binding.rideForFriendContainer.transitionToStart();
    }

    public void cancelHandlerR() {
        // Callbacks are removed only when both the handler and the runnable exist. Both fields are
        // nulled in every case, so calling again does nothing.
        if (this.delayHandler != null && this.delayedRefreshTask != null) {
            this.delayHandler.removeCallbacks(this.delayedRefreshTask);
        }

        this.delayHandler = null;
        this.delayedRefreshTask = null;
    }

    public final boolean isServiceSearching() {
        return addressModel != null && addressModel.isActive();
    }

    public final void dismissRateDialog(DialogInterface dialog) {
        try {
            // Same order as dismissPendingDialog: clear the listener, dismiss, then drop the
            // reference.
            fareDialog.setOnDismissListener(null);
            fareDialog.dismiss();
            fareDialog = null;
        } catch (Exception e) {
        }
    }

    public void postSaveTravelError(int i, String text) {
        z8.c_2.d().m(new BusEvent("save_travel_error", i, text));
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
        // Scheduling is cleared before the request is sent again.
        isScheduled = false;
        this.sendRideRequest(2, true);
    }

    public final void onHurryUpClicked(View view) {
        if (pollCount == 0) {
            this.showHurryUpDialog();
        }
    }

    public void onTaxiFound(String str) {
        // Dialogs close and the status check starts before the travel id and the "taxi_founded"
        // status are stored. The confirm event is posted last, after both are saved.
        dismissServiceDialog();
        dismissSearchDialog();
        startStatusCheck();
        this.confirmedTravelId = str;
        tripState.setTravelId(str);
        tripState.setTravelStatus("taxi_founded");
        z8.c_2.d().m(new BusEvent("customer_confirm_travel"));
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
            // paymentMethod only ever holds "wallet" or "cash".
            this.paymentMethod = "wallet";
        } else {
            this.paymentMethod = "cash";
        }
    }

    /**
     * While searching, open the hurry-up dialog; otherwise search again
     */
    public final void onConfirmSearchClicked(View view) {
        // While a search runs, this opens the hurry-up dialog. After it ends, the progress dialog
        // is shown and the request is retried.
        if (pollCount == 0) {
            showHurryUpDialog();
        } else {
            dialogHelper.show();
            apiClient.getTravelService().retryRequest(new SearchRetryCallback(this));
        }
    }

    public void openSecondDestination() {
        Intent secondPointIntent = new Intent();
        // The type 1 extra and the "Options_Second_Destination" requestCode mark this launch as
        // the second-destination pick.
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
            // Only the cash branch refreshes the pay buttons and posts the UI event. comment must
            // parse as an integer here.
            updatePayButtons("cash", Integer.valueOf(comment), discountValue, isAuthenticated);
            z8.c_2.d().m(new BusEvent("travel_PopUp_btn_UiChanger", new PaymentInfo(paymentMethod, Integer.valueOf(comment).intValue(), discountValue, isAuthenticated)));
        }
    }

    public final void onConfirmClicked(View view) {
        // When the search has ended or no travel is stored, the choose level is cleared. Otherwise
        // the stored travel is offered for cancellation, with the flag set to true.
        if (pollCount == 1 || tripState.getTravelId() == null) {
            postClearChooseLevel(true);
        } else if (checkInternetConnection()) {
            alertHelper.showCancelTravelDialog(tripState.getTravelId(), true);
        }
    }
}
