package ir.lorrilix.passenger.activities;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.squareup.picasso.Picasso;

import app.adapters.FavoriteAdapter;
import api.EventListener;
import monitor.ConnectivityMonitor;
import callbacks.MapMoveListener;
import callbacks.RecipientListener;
import app.city.select.AddressSearchFragment;
import app.databinding.MainActivityBinding;
import app.dialog.SearchDialog;
import org.greenrobot.eventbus.EventBus;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.RideDetails;
import ir.lorrilix.passenger.models.SelectionState;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.utils.TripInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import location.LatLng;
import preferences.AppPreferences;
import app.api.request.TravelRequests;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.AppUtils;

/**
 * Main map screen. It hosts the address popup over the map and the trip panel, and receives
 * connectivity, map-move, recipient and push-subscription callbacks.
 */
public class MainActivity extends BaseMapActivity
        implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.StatusListener, IPushSubscriptionObserver,
        ConnectivityMonitor.ConnectionListener, ConnectivityMonitor.MessageListener, MapMoveListener, RecipientListener {
    public FavoriteAdapter adapter;
    public Picasso picasso;
    public AppPreferences tripState;
    public TravelRequests apiClient;
    public Runnable delayedRefreshTask;
    public MainActivityBinding binding;
    public BoldTextView arriveTimeText;
    public TextView carCodeText;
    public FrameLayout arriveTimeContainer;
    public TextView carBaseText;
    public TextView carBaseBikeText;
    public TextView priceText;
    public AppCompatImageView closeButton;
    public RideDetails rideDetails;
    public View carPlateLine;
    public TextView carNameText;
    public ActivityResultLauncher activityLauncher;
    public BoldTextView callButton;
    public ActivityResultLauncher contactLauncher;
    public ConstraintLayout contentLayout;
    public ActivityResultLauncher pickContactLauncher;
    public TextView driverNameText;
    public int baseCost;
    public ImageView driverImage;
    public String carBase;
    public ConstraintLayout bottomSheetLayout;
    public AppCompatImageView arrowIcon;
    public RelativeLayout addressPopupLayout;
    public SearchDialog tripSearchModal;
    public FrameLayout myLocationButtonContainer;
    public LinearLayout addressContainer;
    public FrameLayout carInfoLayout;
    public boolean instantSupport;
    public BoldTextView etaText;
    public RadialProgressView progressView;
    public FrameLayout sourcePanel;
    public FrameLayout destinationPanel;
    public boolean cameraLocked;
    public Animation fadeInAnimation;
    public BoldTextView originText;
    public BoldTextView destinationText;
    public RecyclerView suggestionList;
    public CustomButton chooseLocationButton;
    public BoldTextView fareLabelText;
    public Handler handler2;
    public Handler handlerT;
    public Handler handler3;
    public CustomButton confirmButton2;
    public LoadingDialog mapHelper;
    /**
     * Volatile so a set swapped in from another thread is seen by the UI thread without extra
     * locking.
     */
    public volatile Set activeSocketEvents = new HashSet<>();
    public ArrayList favoriteList = null;
    public SelectionState selectionState = new SelectionState();
    /**
     * Volatile because it is written from trip updates and read when a cost request is built. Zero
     * means no discount.
     */
    public volatile int discountValue = 0;
    public int mapMode = 0;
    public int cameraCentered = 0;
    public boolean isScheduled = false;
    public boolean cameraMoving = false;
    public boolean isServicesPolicyConfirmed = false;
    public boolean cancelAllowed = false;
    public String driverTitle;
    public String servicesPolicyJson;
    public String serviceTypeId;
    public String appliedDiscountCode;
    public String paymentMethod;
    public String referenceCode;
    public String driverId;
    public String confirmedTravelId;
    public ServiceCategory priceInfo;
    public Handler delayHandler;

    /**
     * Inflates the popup only on the first call and reuses it afterwards. The listener fires on
     * every path, including when inflation or binding throws, so the caller always continues.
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
                sourcePanel = addressPopupLayout.findViewById(ViewIds.source_popup);

                originText = addressPopupLayout.findViewById(ViewIds.mf_source_address);
                originText.setSelected(true);

                chooseLocationButton = addressPopupLayout.findViewById(ViewIds.chooseLocationButton);

                destinationText = addressPopupLayout.findViewById(ViewIds.mf_destination_address);
                destinationText.setSelected(true);

                carInfoLayout = addressPopupLayout.findViewById(ViewIds.parentTaxiCountFrameLayout);
                etaText = addressPopupLayout.findViewById(ViewIds.taxiCountTextView);
                progressView = addressPopupLayout.findViewById(ViewIds.taxiCountProgressBar);
                suggestionList = addressPopupLayout.findViewById(ViewIds.favRecyclerView);

                // In map mode 1 the car info panel is never shown in this popup.
                if (mapMode == 1) {
                    carInfoLayout.setVisibility(View.GONE);
                }


                originText.setOnClickListener(view -> {
                    onOriginClick(view);

                });

                destinationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFragment(new AddressSearchFragment(MainActivity.this, mapMode, customerLat, customerLng, getRoutePoints(MainActivity.this)), "search_controller");

                    }
                });

                chooseLocationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                // In map mode 2 only the address container is hidden; the rest of the popup stays.
                if (mapMode == 2) {
                    addressContainer.setVisibility(View.GONE);
                }
                // Child index 2 puts the popup above the first two children of the main layout and
                // below any added later, since later children draw on top.
                binding.mainPageLayout.addView(addressPopupLayout, 2);


                // While a trip is stored as active, the popup is kept in the layout but hidden.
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
     * Dropping the adapter forces the next setupServicesList call to rebuild from the new list. It
     * is rebuilt right away only when the destination panel is visible.
     */
    public void setFavorites(ArrayList favoritePlaces) {
        favoriteList = favoritePlaces;
        adapter = null;
        if (destinationPanel != null && destinationPanel.getVisibility() == View.VISIBLE)
            setupServicesList();
    }

    public void scheduleAutoRefresh() {
        try {
            // Refreshing stops once the camera is centred on an active trip; cancelHandlerR is
            // called instead of posting again.
            if (cameraCentered != 0 && tripState.getActiveTravel() != null) {
                cancelHandlerR();
                return;
            }
            // refresh again after 7 seconds
            if (delayHandler == null) delayHandler = new Handler(Looper.getMainLooper());
            // The Runnable is created once and reused, so every call queues one more run of the
            // same instance 7000 ms later.
            if (delayedRefreshTask == null) {
                delayedRefreshTask = new Runnable() {

                    @Override
                    public void run() {
                        // Errors from refreshLocation are swallowed so a failed refresh cannot
                        // crash the main looper.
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
     * On the main thread the update is posted through handler3, so it runs after the current
     * message rather than inline; handler3 must be set by then. Other threads hand off with
     * runOnUiThread, and the two paths call different show methods.
     */
    public void updateStatusOnUi(boolean isConnected, boolean closeDrivers) {

        if (isConnected) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                handler3.post(() -> showOnlineStatus());
            } else {
                runOnUiThread(() -> {
                    showOnlineStatusInUi();

                });

            }
        } else {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                handler3.post(() -> {
                    showConnectionError(closeDrivers);

                });
            } else {
                runOnUiThread(() -> {
                    postLoadingState(closeDrivers);

                });

            }

        }


    }


    /**
     * Shows the loader, clears the old cost, then requests a new cost. Coordinates come from
     * locationParams under the keys exactly as spelled here, and the second destination and
     * options come from the given request.
     */
    public final void requestRide(TravelRequest requestBuilder) {
        showLoadingDialog();
        resetCostView();

        apiClient.getCost(priceInfo.getId(), 0, true, appliedDiscountCode, discountValue, new TravelRequest.TravelRequestBuilder()
                        .withSourceLat((String) locationParams.get("source_lat")).withSourceLng((String) locationParams.get("source_lan"))
                        .withDestinationLat((String) locationParams.get("destination_lat"))
                        .withDestinationLng((String) locationParams.get("destination_lan"))
                        .withSecondDestinationLat(requestBuilder.getSecondDestinationLat()).withSecondDestinationLng(requestBuilder.getSecondDestinationLng()).withOptions(requestBuilder.getOptions())
                        .withScheduled(isScheduled).withServiceTypeId(serviceTypeId).withServiceType(priceInfo.getType()).build(),
                new EventListener() {
                    @Override
                    public void logEvent(Object... args) {
                        dismissLoadingDialog();
                        setFavoriteList(MainActivity.this, requestBuilder.getOptions());
                        // The second destination is copied from the request only after the cost
                        // call succeeds.
                        secondDestinationName = requestBuilder.getSecondPlaceName();
                        secondDestinationLat = requestBuilder.getSecondDestinationLat();
                        secondDestinationLng = requestBuilder.getSecondDestinationLng();
                        // A latitude of 0 means there is no second destination; its button text
                        // and map marker follow that.
                        if (secondDestinationLat != 0) {
                            binding.contentFrame.requestPanel.secondDestinationText.setText(AppUtils.getString(StringResourceIds.deleteSecondDestination));
                            updateSecondDestination(true, secondDestinationLat, secondDestinationLng);
                        } else {
                            binding.contentFrame.requestPanel.secondDestinationText.setText(AppUtils.getString(StringResourceIds.second_destination_actionbar_title));
                            updateSecondDestination(false, 0, 0);
                        }


                        // Bottom map padding is 257 dp with no active trip, otherwise 160 passed
                        // unconverted. The parse throws if a stored coordinate is missing or not
                        // numeric.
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
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    public void dialNumber(String contactNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + contactNumber));
        startActivity(intent);
    }

    /**
     * Applies a trip update to the UI. The trip popup is inflated and drawn on the map only when
     * contentLayout is null; later calls just refresh its texts and buttons.
     */
    public void updateTripUi(TripInfo info) {
        resetMap2();

        // When handlerT is null, a period_update event is posted so its subscriber can start the
        // periodic updates.
        if (handlerT == null)

            EventBus.getDefault().post(new BusEvent("period_update"));


        binding.actionBar.controllersHost.setVisibility(View.GONE);
        if (isMapReady()) {
            setMapInteractive(true);
        }
        binding.contentFrame.requestPanel.optionsButton.setEnabled(true);

        // info.cost must be an integer string, or this throws NumberFormatException.
        baseCost = Integer.valueOf(info.cost);

        discountValue = info.discount;

        if (bottomSheetLayout != null) {
            removeOverlayLayout();
        }

        paymentMethod = info.paymentType;

        if (contentLayout == null) {
            inflateTravelPopup();
            showTripOnMap(info);
            if (secondDestinationLat == 0)
                updateSecondDestination(false, 0, 0);
        }

        updatePaymentUi(paymentMethod.equalsIgnoreCase("wallet"));

        if (priceText != null)
            priceText.setText(AppUtils.formatPrice(Integer.valueOf(Integer.valueOf(info.cost) - info.discount)));
        // The close button doubles as an instant-support button, shown only once the trip status
        // is travel_started and instant support is on.
        if (closeButton != null && tripState.getStatus().equalsIgnoreCase("travel_started")) {
            if (instantSupport) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setImageResource(DrawableResources.ic_instant_support);
            } else
                closeButton.setVisibility(View.GONE);

        }
        updatePayButtons(paymentMethod, Integer.valueOf(info.cost), info.discount, cameraMoving);


        if (driverImage != null)
            picasso.load(App.appPackage + "/" + info.imageUrl).fit().centerCrop().config(
                    Bitmap.Config.RGB_565).placeholder(DrawableResources.grey_circle).into(driverImage);


        if (arriveTimeContainer != null && arriveTimeText != null) {
            // An arrival time of -1 hides the arrival label; otherwise the text says whether the
            // time is to the destination or to the origin.
            if (info.arriveMinutes != -1) {
                if (info.arriveToEnd)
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
            // The delivery layout and the plate layout share these views, so carBaseText,
            // carPlateLine and carBaseBikeText must be set whenever carCodeText is.
            if (referenceCode.equals("delivery")) {
                carBaseText.setVisibility(View.GONE);
                carPlateLine.setVisibility(View.GONE);
                carBaseBikeText.setVisibility(View.VISIBLE);
                carCodeText.setText(carBase + "");
                carCodeText.setGravity(Gravity.RIGHT);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) carCodeText.getLayoutParams();
                lp.leftMargin = AppUtils.dpToPx(10.0F);
                carCodeText.setLayoutParams(lp);

                carBaseBikeText.setText(driverId + "");
            } else {
                carBaseText.setVisibility(View.VISIBLE);
                carPlateLine.setVisibility(View.VISIBLE);
                carCodeText.setVisibility(View.VISIBLE);
                carBaseBikeText.setVisibility(View.GONE);

                // Spaces the code into groups, e.g. "1234567" becomes "123 4 567". The second
                // insert needs driverId to be at least 4 characters long.
                StringBuilder builder = new StringBuilder(driverId);
                builder.insert(3, " ");
                builder.insert(5, " ");
                carCodeText.setText(builder.toString());
            }
        }

        if (carNameText != null) {
            carNameText.setText(info.carName);
        }
        if (driverNameText != null) {
            driverNameText.setText(driverTitle);
        }

        confirmedTravelId = info.travelId;


        // Both click listeners capture this update's info, so each new update replaces them with
        // fresh data.
        binding.actionBar.tripButton.setOnClickListener(view -> onFavoriteSelected(info, view));

        callButton.setOnClickListener(view -> callDriver(info, view));

        binding.contentFrame.pinLayout.setVisibility(View.GONE);
        binding.contentFrame.requestPanel.servicesLayout.setVisibility(View.GONE);
        if (addressPopupLayout != null)
            addressPopupLayout.setVisibility(View.GONE);
        if (priceText != null)
            priceText.setSelected(true);


    }

    /**
     * Returns the contact's number with all whitespace removed, e.g. "+1 555 0100" becomes
     * "+15550100". Returns "" when there is no URI, row, column or number, or on any error.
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
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneNumber;
    }

    /**
     * Must run before the activity reaches STARTED, because registerForActivityResult throws if it
     * is called later.
     */
    public void registerActivityLaunchers() {
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleActivityResult
        );
        contactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                MainActivity::onSpeechResult);
        pickContactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> onSearchResult(result));
    }

    public void resetCostView() {
        binding.contentFrame.requestPanel.costText.setTextSize(16);
        binding.contentFrame.requestPanel.costText.setText(AppUtils.getString(StringResourceIds.calculatCost));
        binding.contentFrame.requestPanel.discountedCostText.setVisibility(View.GONE);
        // The bitwise AND clears only the strike-through bit and keeps the text view's other paint
        // flags.
        binding.contentFrame.requestPanel.costText.setPaintFlags(binding.contentFrame.requestPanel.costText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount text is reset to a placeholder and hidden until a new cost arrives.
        binding.contentFrame.requestPanel.discountText.setText("...");
        binding.contentFrame.requestPanel.discountText.setVisibility(View.GONE);

    }

    public TravelRequests getRideRequester() {
        return apiClient;
    }
}
