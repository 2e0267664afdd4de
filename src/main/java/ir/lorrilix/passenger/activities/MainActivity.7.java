package ir.lorrilix.passenger.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.wang.avi.AVLoadingIndicatorView;

import io.sentry.Sentry;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.ConfigResponse;
import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.SelectionState;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.models.TravelSummary;
import ir.lorrilix.passenger.models.ValueSequence;
import ir.lorrilix.passenger.utils.AlertHelper;
import ir.lorrilix.passenger.utils.ApiResponse;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.utils.Logger2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.city.select.AddressSearchFragment;
import app.city.select.CitySearchFragment;
import app.city.select.TravelOptionsFragment;
import app.databinding.MainActivityBinding;
import app.dialog.CreditChargeDialog;
import app.dialog.RecipientDialog;
import dialogs.ScheduledBottomSheet;
import app.dialog.SearchDialog;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.api.request.TravelRequests;
import api.EventListener;
import ir.lorrilix.passenger.utils.AppUtils;
import callbacks.AckCallback;
import geo.LatLng;
import org.json.JSONObject;
import preferences.AppPreferences;
import listeners.CameraListener;
import monitor.ConnectivityMonitor;
import listeners.RecipientListener;

// Main map screen: ride request flow, travel popup bindings, map and location callbacks.
public class MainActivity extends BaseMapActivity
        implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.RideListener,
        IPushSubscriptionObserver, ConnectivityMonitor.CallbackListener, ConnectivityMonitor.ResultListener,
        CameraListener, RecipientListener {

    public AppPreferences tripState;
    public TravelRequests apiClient;
    public MainActivityBinding binding;
    public BoldTextView arriveTimeText;
    public TextView carCodeText;
    public FrameLayout arriveTimeContainer;
    public TextView carBaseText;
    public TextView carBaseBikeText;
    public TextView costText;
    public TextView discountCodeButton;
    public AppCompatImageView closeButton;
    public ValueSequence addressModel;
    public View carPlateLine;
    public TextView driverCarModelText;
    public ActivityResultLauncher activityLauncher;
    public BoldTextView callButton;
    public ConstraintLayout contentLayout;
    public List searchResults;
    public TextView driverNameText;
    public BoldTextView cashText;
    public BoldTextView carModelText;
    public BoldTextView plateText;
    public int baseCost;
    public RecipientDialog fareDialog;
    public ImageView driverImage;
    public ConstraintLayout bottomSheetLayout;
    public AlertHelper alertHelper;
    public LinearLayout bottomSheet3;
    public BoldTextView fareText;
    public AppCompatImageView arrowIcon;
    public SearchDialog activeTravel;
    public AVLoadingIndicatorView findLoadingView;
    public CreditChargeDialog cancelDialog;
    public FrameLayout contentFrame;
    public FrameLayout destinationPanel;
    public Animation fadeInAnimation;
    public BoldTextView originText;
    public BoldTextView destinationText;
    public RecyclerView suggestionList;
    public Animation slideAnimation;
    public CustomButton chooseLocationButton;
    public LinearLayoutManager layoutManager;
    public BoldTextView fareLabelText;
    public FrameLayout bottomPanel;
    public BoldTextView destinationText2;
    public BoldTextView moreButton;
    public CustomButton confirmButton;
    public CustomButton confirmButton2;
    public LoadingDialog mapHelper;
    public BoldTextView findBigText;
    public volatile Set activeSocketEvents = new HashSet<>();
    public ArrayList favoriteList = null;
    public SelectionState discountInfo = new SelectionState();
    public volatile int discountValue = 0;
    /**
     * 0 picks the origin, 1 picks the destination and 2 runs validateAndProceed on camera move, as
     * the switch in onCameraMove shows.
     */
    public int mapMode = 0;
    public boolean isScheduled = false;
    public boolean gpsEnabled = false;
    public boolean cameraMoving = false;
    public final String baseUrl;
    public String maxReservationDate;
    public String minReservationDate;
    public String minReservationTime;
    public String reservationMessage;
    public String pickUpDate;
    public String selectedTime;
    public String selectedDate;
    public String couponCode;
    public String cancelReason;
    public String driverMobile;
    public String appliedDiscountCode;
    public String paymentMethod;
    public String comment;
    public List waypoints;
    public ServiceCategory priceInfo;
    public Receiver selectedRide;
    public boolean isActive;
    public MutableLiveData commentLiveData;
    public int pollCount;

    public void requestOptions() {

        // The request is built before the branch below and calls priceInfo.getType(), so priceInfo
        // must already be set even on the fetch path. The locationParams keys are spelled
        // "source_lan" and "destination_lan" and must match the keys the values were stored under.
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
                .withServiceType(priceInfo.getType()).withHurrySelectedValue(baseCost).withExtraValue(discountInfo.getSelectedValue()).build();

        // Runs only when a service id is set. If its options have not been loaded yet, the service
        // type is fetched first; otherwise the cached options are reused. With an empty couponCode
        // no options screen opens at all.
        if (!TextUtils.isEmpty(couponCode) && searchResults == null) {

            apiClient.getServiceType(true, couponCode, new EventListener() {
                @Override
                public void logEvent(Object... data) {

                    // The fetched service replaces priceInfo, and its options become the stored
                    // trip list that the fragment below reads back.
                    priceInfo = (ServiceCategory) data[0];
                    setTripList(MainActivity.this, priceInfo.getOptions());
                    TravelOptionsFragment travelRequestController = new TravelOptionsFragment(MainActivity.this,
                            new TravelSummary(request, getTripList(MainActivity.this),
                                    getWalletInfo(MainActivity.this), baseCost, cancelReason, driverMobile, discountValue, appliedDiscountCode));

                    showController(travelRequestController, "options_controller");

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

            showController(travelRequestController, "options_controller");

        }

    }

    public final void showLastLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng userLocation = new LatLng(latitude, longitude);


            // The customer position is stored here and later passed to the address search. A null
            // location only logs and keeps the old values.
            customerLat = location.getLatitude();
            customerLng = location.getLongitude();
            // Center the map on the user's location
            centerMapOn(userLocation, 19);


            Log.d("Location", "Latitude: " + latitude + ", Longitude: " + longitude);
        } else {

            Log.d("Location", "No last known location found.");
        }
    }

    public final void resetTripFields() {

        // This runs first so the schedule state is cleared together with the trip fields.
        setPanelState(3);

        secondDestinationName = "";
        couponCode = "";

        appliedDiscountCode = "";
        discountValue = 0;

        baseCost = 0;
        comment = "0";

        // A second destination of 0.0 and 0.0 means none, matching the route check in
        // onTripDataReceived.
        updateSecondDestination(false, 0.0, 0.0);
        waypoints = new ArrayList<>();
        binding.contentFrame.chooseCarDialogStatusTxt.secondDestination.setText(AppUtils.getString(StringResourceIds.secondDestination));

    }

    @Override
    public void onTripDataReceived(ServiceCategory baseServiceOption) {


        addressModel = baseServiceOption.getHurry();
        priceInfo = baseServiceOption;
        // The service id goes into couponCode and its options into searchResults; requestOptions
        // depends on both to pick its cached path.
        couponCode = baseServiceOption.getId();
        waypoints = new ArrayList<>();
        updateSecondDestination(false, 0.0, 0.0);
        binding.contentFrame.chooseCarDialogStatusTxt.secondDestination.setText(AppUtils.getString(StringResourceIds.secondDestination));

        binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupDiscountTxt.setVisibility(View.GONE);

        searchResults = baseServiceOption.getOptions();

        int routePadding = getMapPaddingHeight();
        // The bottom padding keeps the route clear of the popup, for example 257 dp is 514 px on a
        // density-2.0 screen.
        int routePaddingBottom = AppUtils.dpToPx(257);
        // Double.parseDouble throws if a coordinate is missing or not numeric, so locationParams
        // must hold all four values before trip data arrives.
        LatLng start = new LatLng(Double.parseDouble((String) locationParams.get("source_lat")), Double.parseDouble((String) locationParams.get("source_lan")));
        LatLng end = new LatLng(Double.parseDouble((String) locationParams.get("destination_lat")), Double.parseDouble((String) locationParams.get("destination_lan")));
        // A second-destination latitude of 0.0 means there is no second stop, which matches the
        // reset to 0.0 a few lines up; only then is the route drawn without a middle point.
        LatLng center = secondDestinationLat != 0.0 ? new LatLng(secondDestinationLat, secondDestinationLng) : null;
        showRoute(routePadding, routePaddingBottom, start, end, center);


        setPanelState(3);


        // The scheduled-ride button and its divider appear only when the service offers
        // reservation and isActive is true; otherwise the request button takes the full-width
        // background.
        if (baseServiceOption.hasReservation() && isActive) {

            binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupRequestBtn.setBackground(getResources().getDrawable(DrawableResources.travel_req_btn_selector));
            binding.contentFrame.chooseCarDialogStatusTxt.travelReqLine.setVisibility(View.VISIBLE);
            binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupScheduledBtn.setVisibility(View.VISIBLE);

        } else {

            binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupRequestBtn.setBackground(getResources().getDrawable(DrawableResources.register_btn_selector));
            binding.contentFrame.chooseCarDialogStatusTxt.travelReqLine.setVisibility(View.GONE);
            binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupScheduledBtn.setVisibility(View.GONE);

        }

        // The block dialog appears after the popup is already updated; the data stays applied.
        if (baseServiceOption.isIgnored()) {


            alertHelper.showBlockDialog(AppUtils.getString(StringResourceIds.block));

        }

    }

    public void openFareDialog(RideRequest model) {
        // A new dialog is built on every call, so it always shows the current priceInfo name and
        // the given request.
        fareDialog = null;
        fareDialog = new RecipientDialog(this, priceInfo.getName(), model);
        fareDialog.setOnDismissListener(dialog -> dismissRateDialog(dialog));
        fareDialog.show();
    }

    public void resetScheduleState() {
        binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupRequestBtn.setText(AppUtils.getScheduleText(isActive));
        binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupScheduledImg.setImageResource(DrawableResources.ic_schedule);
        // Clearing these makes the next schedule sheet open with no preselected date or time.
        pickUpDate = selectedTime = selectedDate = "";
        isScheduled = false;
    }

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

    public final void centerOnLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng userLocation = new LatLng(latitude, longitude);



            // Center the map on the user's location
            centerMapOn(userLocation, 19);


            // Unlike showLastLocation, this also asks the server for the current city.
            getRideRequester().getCurrentCity(latitude, longitude, new CurrentCityListener(this));


            Log.d("Location", "Latitude: " + latitude + ", Longitude: " + longitude);
        } else {

            Log.d("Location", "No last known location found.");
        }
    }

    /**
     * The parent layout is disabled first to block repeated taps. Only the request button is
     * re-enabled, and only on the delivery path and the fare-dialog path below.
     */
    public final void onRequestButtonClicked() {

        binding.contentFrame.parentLayout.setEnabled(false);
        if (isDeliveryOrder(priceInfo)) {
            binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupRequestBtn.setEnabled(true);
            showServiceDialog();
        } else {

            // Coordinates go through as the strings stored in locationParams. The second
            // destination goes through as doubles, which are 0.0 when there is none.
            RideRequest request = new RideRequest.RideRequestBuilder()
                    .setSourceLat((String) locationParams.get("source_lat"))
                    .setSourceLan((String) locationParams.get("source_lan"))
                    .setDestinationLat((String) locationParams.get("destination_lat"))
                    .setDestinationLan((String) locationParams.get("destination_lan"))
                    .setCustomerLat((String) locationParams.get("customer_lat"))
                    .setCustomerLan((String) locationParams.get("customer_lan"))
                    .setCost(baseCost)
                    .setServiceType(paymentMethod)
                    .setServiceTypeId(appliedDiscountCode)
                    .setPaymentType(priceInfo.getServiceTitle())
                    .setDiscountCode(priceInfo.getId())
                    .setSecondDestinationLat(secondDestinationLat) // double
                    .setSecondDestinationLan(secondDestinationLng) // double
                    .setOptions(waypoints)
                    .setScheduled(isScheduled)       // boolean
                    .setPickUpDate(pickUpDate)
                    .build();


            // When isActive is false the request goes to the fare dialog instead of being saved;
            // when it is true it is saved directly.
            if (!isActive) {
                binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupRequestBtn.setEnabled(true);

                openFareDialog(request);

            } else {


                saveRideRequest(request);


            }

        }
    }

    @Override
    public void openFavoriteLocations() {
        Intent intent = new Intent();
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing instance of the screen forward
        // instead of stacking a new one. The result comes back through activityLauncher.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type", 0);
        intent.setClass(MainActivity.this, FavoriteLocationViewerActivity.class);
        intent.putExtra("requestCode", "FAVORITE_LOCATION");
        activityLauncher.launch(intent);
    }

    public final void openCitySelect() {
        CitySearchFragment selectCityController = new CitySearchFragment(MainActivity.this);
        showController(selectCityController, "select_city_controller");
    }

    /**
     * State codes: 0 opens the schedule sheet, 2 shows the waiting panel, 3 clears the schedule
     * and 4 resets the customer state. State 1 needs two String arguments, and a missing or
     * non-String one throws. Any other code does nothing.
     */
    public void setPanelState(int state, Object... objects) {

        switch (state) {
            case 0:
                showScheduledBottomSheet();
                break;
            case 1:
                showTravelStatus((String) objects[0], (String) objects[1]);
                break;
            case 2:
                showWaitingPanel();
                break;
            case 3:
                resetScheduleState();
                break;
            case 4:
                resetCustomerState();
                break;
        }
    }

    @Override
    public void updateMapState() {

        // The around-taxi request is cancelled in mode 0 before the travel check, so it is
        // cancelled even during an active trip.
        try {
            if (mapMode == 0) {
                apiClient.cancelRequest("get_Around_taxies");
            }


            // While a travel id exists, the origin and destination panels are left untouched.
            if (tripState.getTravelId() != null) {
                return;
            }


            // Leaving destination mode cancels the pending cost and address lookups so late
            // replies cannot overwrite the new state.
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


                // The placeholder shows until the address for the new camera position resolves.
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
     * pollCount restarts at 0, and every call inflates and adds a fresh layout. The choose-car
     * popup and drawer icon are hidden, and the listener fires with no data once the layout is
     * attached.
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
        confirmButton.setOnClickListener(view -> onRequestClicked(view));
        confirmButton2.setOnClickListener(view -> onConfirmClicked(view));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bottomSheetLayout.setLayoutParams(params);
        View contentFrameee = binding.contentFrame.chooseCarDialogStatusTxt.parentLayout;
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

    public final void onBottomButtonClick(View view) {
        // This acts only with no trip in progress (travel id null or empty). In origin mode it
        // ends the travel and opens the drawer; in other modes it restores the bottom sheet.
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

    public final void loadSupportNumber() {
        if (getRideRequester() != null) {
            getRideRequester().getSupportInfo(new EventListener() {
                @Override
                public void logEvent(Object... data) {
                    JsonObject response = (JsonObject) data[0];
                    // The number is stored only when result is true and support_data is not JSON
                    // null. Errors are ignored, so any previously stored number stays.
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
     * moreButton and destinationText2 look up the same view id, so they are one view, and its
     * click goes to onChangeOptionClick, the listener set below.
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
                // Close does nothing without a travel id. In state "taxi_confirmed" it forwards to
                // forwardToP2; in any other state it opens the SOS dialog when an alert helper
                // exists.
                if (tripState.getTravelId() != null && !tripState.getTravelId().equals(
                        "")) {

                    if (tripState.getTravelState().equals("taxi_confirmed")) {
                        if (
                                tripState.getTravelId() != null && !tripState.getTravelState().equalsIgnoreCase(
                                        "travel_started")) {
                            forwardToP2(MainActivity.this, tripState.getTravelId());
                        }
                    } else {
                        AlertHelper helper = alertHelper;
                        if (helper != null) {
                            helper.showSosDialog();
                        }

                    }


                }
            }
        });
        cashText.setOnClickListener(view -> onPayTypeClick(view));
        // paymentMethod must be non-null before the popup is inflated.
        if (paymentMethod.equalsIgnoreCase("wallet"))
            updatePaymentUi(true);
        else
            updatePaymentUi(false);

        bottomPanel.setOnClickListener(view -> onActionClick(view));
        destinationText2.setOnClickListener(view -> onChangeOptionClick(view));
        driverImage = contentLayout.findViewById(ViewIds.bottom_travel_popup_driver_img);
        costText = contentLayout.findViewById(ViewIds.bottom_travel_popup_cost_txt);
        costText.setSelected(true);
        driverNameText = contentLayout.findViewById(ViewIds.bottom_travel_popup_driver_name);
        driverCarModelText = contentLayout.findViewById(ViewIds.bottom_travel_popup_driver_car_model);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(params);
        contentLayout.setLayoutAnimation(new LayoutAnimationController(fadeInAnimation));
        binding.drawerIcon.setVisibility(View.GONE);
        // Index 2 places the popup above the first two children of mainPageLayout and below any
        // later ones.
        binding.mainPageLayout.addView(contentLayout, 2);
    }

    public final void openEditInfo(View view) {
        openInfoScreen("edit_info", false);
    }

    public void loadTravelState() {
        // This loads only when a requester exists and the connection helper reports connected.
        if (getRideRequester() != null && App.getInstance().getHelper().isConnected()) {
            getRideRequester().getTaxiCache().load(new AckCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void call(Object... data) {
                    try {
                        if (data[0] != null) {
                            try {
                                ConfigResponse response = (ConfigResponse) new JsonHelper().parseResponse((JSONObject) data[0]);
                                // App options are stored and announced before the travel check, so
                                // they apply whether or not a trip is restored.
                                App.lastResponse = response.getAppOption();
                                z8.c_2.d().m(new BusEvent("check_app_options"));
                                // A trip is restored when a local travel id exists or the server's
                                // travel_data carries a state. taxi_data is read only when
                                // present, so _taxiData may be null.
                                if ((tripState.getTravelId() != null && !tripState.getTravelId().isEmpty())
                                        || (response.getTravelData() != null && response.getTravelData().has("state"))
                                ) {
                                    JSONObject _taxiData = null;
                                    JSONObject _travelData = ((JSONObject) data[0]).getJSONObject("travel_data");

                                    if (response.getTaxiData() != null) {
                                        _taxiData = ((JSONObject) data[0]).getJSONObject("taxi_data");
                                    }
                                    String state = _travelData.getString("state");
                                    // The last argument true tells onCallbackEvent that this is a
                                    // restored state.
                                    onCallbackEvent(state, _travelData, _taxiData, true);
                                } else {
                                    // With no trip to restore, loading state 2 is posted instead.
                                    z8.c_2.d().m(new BusEvent("add_loading_state", 2));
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

    @Override
    public void onCameraMove(double latitude, double longitude) {
        // Camera moves are ignored until the map has loaded, and modes other than 0 to 2 do
        // nothing.
        switch (mapMode) {
            case 0:
                if (isMapLoaded()) {
                    updateOriginPosition(latitude, longitude);
                }
                break;
            case 1:
                if (isMapLoaded()) {
                    updateDestinationPosition(latitude, longitude);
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
        z8.c_2.d().m(new BusEvent("customer_confirmed"));
        tripState.setTravelState("customer_confirmed");
    }

    /**
     * A cost text equal to the "calculating" string means the price has not arrived yet, so the
     * request is refused with a toast.
     */
    public final void onRequestTravelClick(View view) {


        String priceText = binding.contentFrame.chooseCarDialogStatusTxt.requestTravelPopupCostTxt.getText().toString();


        if (priceText.equals(AppUtils.getString(StringResourceIds.calculatCost))) {

            showToast(AppUtils.getString(StringResourceIds.calculatCost));
        } else if (isScheduled) {

            // An already scheduled ride resets the customer state; an unscheduled one opens the
            // schedule sheet.
            setPanelState(4);
        } else {

            setPanelState(0);
        }
    }

    public void sendLoadingUpdate() {
        // The loading update is forwarded only when socket event 0 or 1 has been recorded.
        if (activeSocketEvents.contains(1)
                || activeSocketEvents.contains(0)) {

            z8.c_2.d().m(new ApiResponse("Loading_fragment_update_state"));


        }
    }

    @Override
    public void onSocketConnected() {
        try {


            // This runs only while connected and with no travel id.
            if (App.getInstance().getHelper().isConnected() && tripState.getTravelId() == null) {

                // App loading is dismissed only after at least three socket events, including
                // event 3, have been recorded; otherwise a loading update is sent.
                if (activeSocketEvents.size() >= 3
                        && activeSocketEvents.contains(3)) {


                    if (z8.c_2.d().k(MainActivity.this)) {
                        z8.c_2.d().m(new BusEvent("dismiss_apploading_on_socket_connected"));
                    }

                } else {
                    sendLoadingUpdate();
                }


            }

        } catch (Exception ignored) {
        }
    }

    public void dismissHurryUpDialog() {
        // postValue lets this run off the main thread. If several values are posted before
        // dispatch, observers see only the last one. With no LiveData the call does nothing.
        if (commentLiveData != null) commentLiveData.postValue("dismissHurryUpDialog");

    }

    public final void onSearchButtonClicked(View view) {
        AddressSearchFragment addressSearchController = new AddressSearchFragment(this, mapMode, customerLat, customerLng, favoriteList);

        showController(addressSearchController, "search_controller");
    }

    public void syncPushSubscription() {
        try {

            // The id is sent only when OneSignal has a non-empty push subscription id, and a
            // failed send schedules a refresh. Exceptions thrown by the SDK are dropped.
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

    @Override
    public void onRideUpdate(String senderPhone, String receiverName, RideRequest updatedRequest) {

        // The request is tagged with the other rider's phone and name before it is saved, so the
        // saved copy carries them.
        updatedRequest.setSomeoneElse(senderPhone, receiverName);



        saveRideRequest(updatedRequest);

    }
}
