/*
 * Shows one scheduled travel (driver, car plate, route, cost, options and delivery receiver) from
 * the fragment's argument Bundle, and lets the user call the stored driver number, cancel the
 * travel or change its reservation time. onAttach injects dependencies through a Dagger component
 * and onCreateView inflates the layout into rootView. s1 then binds the views with ButterKnife,
 * sets up the options list and fills the views through bindTravelInfo, which needs both the
 * injected objects and the bound views. Values read from the Bundle, such as the travel id, state,
 * phone number and reservation limits, are kept in fields that the click handlers and dialogs use
 * later. F1 closes any open popup or dialog and releases the view bindings.
 */
package ir.lorrilix.passenger.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.dialogs.ChangeReservationTimeDialog;
import ir.lorrilix.passenger.network.NetworkClient;
import ir.lorrilix.passenger.network.ResponseCallback;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LoadingDialog;
import ir.lorrilix.passenger.utils.SpacingItemDecoration;

import javax.inject.Inject;

import main.app.core.adapters.OptionsAdapter;
import main.app.core.di.components.DaggerScheduledTravelInfoComponent;
import main.app.core.di.modules.ScheduledTravelInfoModule;
import main.app.core.holders.TravelAdapterHolder;
import main.app.core.managers.TravelStateManager;
import main.app.core.models.ServiceInfo;
import main.app.core.services.TravelService;

/**
 * Expects to be attached to a DrawerActivity: onAttach casts the activity, and getDrawerActivity
 * supplies it to menus, dialogs and navigation.
 */
public class ScheduledTravelInfoFragment extends BaseFragment {
    @BindView(R.id.scheduled_travel_info_back_btn)
    ImageView scheduled_travel_info_back_btn;
    @BindView(R.id.scheduled_travel_info_more_btn)
    ImageView scheduled_travel_info_more_btn;
    @BindView(R.id.scheduled_travel_info_driver_avatar)
    ImageView scheduled_travel_info_driver_avatar;
    @BindView(R.id.scheduled_travel_info_driver_name)
    BoldTextView scheduled_travel_info_driver_name;
    @BindView(R.id.scheduled_travel_info_car_model)
    BoldTextView scheduled_travel_info_car_model;
    @BindView(R.id.scheduled_travel_info_date)
    BoldTextView scheduled_travel_info_date;
    @BindView(R.id.scheduled_travel_info_code_txt)
    BoldTextView scheduled_travel_info_code_txt;
    @BindView(R.id.scheduled_travel_info_source)
    BoldTextView scheduled_travel_info_source;
    @BindView(R.id.scheduled_travel_info_destination)
    BoldTextView scheduled_travel_info_destination;
    @BindView(R.id.scheduled_travel_info_cost_txt)
    BoldTextView scheduled_travel_info_cost_txt;
    @BindView(R.id.scheduled_travel_info_discount_txt)
    BoldTextView scheduled_travel_info_discount_txt;
    @BindView(R.id.scheduled_travel_info_second_destination)
    BoldTextView scheduled_travel_info_second_destination;
    @BindView(R.id.bottom_travel_popup_car_base_line_pelak)
    View bottom_travel_popup_car_base_line_pelak;
    @BindView(R.id.travel_info_car_base_bike)
    BoldTextView btravel_info_car_base_bike;
    @BindView(R.id.travel_info_car_code_txt)
    BoldTextView travel_info_car_code_txt;
    @BindView(R.id.travel_info_car_base_txt)
    BoldTextView travel_info_car_base_txt;
    /**
     * Row holding the second-destination text; bindTravelInfo shows it only when the Bundle gives
     * a non-empty second destination.
     */
    @BindView(R.id.travel_ist_row_second_destination)
    FrameLayout travel_list_row_second_destination;
    @BindView(R.id.scheduled_travel_info_delivey_detail)
    BoldTextView scheduled_travel_info_delivey_detail;
    @BindView(R.id.scheduled_travel_info_service_type_txt)
    BoldTextView scheduled_travel_info_service_type_txt;
    @BindView(R.id.scheduled_travel_info_finding_driver)
    BoldTextView scheduled_travel_info_finding_driver;
    @BindView(R.id.scheduled_travel_info_options_list)
    RecyclerView optionsRecyclerView;
    @BindView(R.id.callPassengerBtn)
    AppCompatImageView callPassengerBtn;
    @BindView(R.id.schedulesTravelInfoParent)
    FrameLayout schedulesTravelInfoParent;
    @BindView(R.id.scheduled_travel_info_driver_detail)
    RelativeLayout scheduled_travel_info_driver_detail;
    @Inject
    TravelAdapterHolder travelAdapterHolder;
    @Inject
    Picasso picasso;
    @Inject
    OptionsAdapter optionsAdapter;
    /**
     * A new menu is built on every tap of the more button; the field is kept so F1 and
     * handleLoadError can dismiss the current one.
     */
    PopupMenu popupMenu;
    View rootView;
    /**
     * Created by the change-time menu item. F1 dismisses it and sets it to null, while
     * dismissChangeDateDialog only dismisses it.
     */
    public ChangeReservationTimeDialog changeTimeDialog;
    @Inject
    public NetworkClient networkClient;
    @Inject
    public TravelService travelService;
    private Unbinder unbinder;
    private DrawerActivity drawerActivity;
    /**
     * Receiver details dialog that showReceiverDialog builds only for delivery or truck service
     * types; it stays null for all other types, which the delivery-detail click listener checks.
     */
    private Dialog dialog;
    private Dialog cancelDialog;
    /**
     * Starts as "" until bindTravelInfo replaces it with the Bundle value; it is sent with the
     * secure-call, cancel and change-time requests.
     */
    private String travelId = "";
    /**
     * Decides whether driver details or the finding-driver text is shown, and which popup menu is
     * inflated.
     */
    public String travelState = "";
    /**
     * The reservation limits and message are passed unchanged to ChangeReservationTimeDialog.
     */
    private String minReservationDate = "";
    private String maxReservationDate = "";
    private String minReservationTime = "";
    private String reservationMessage = "";
    /**
     * Date and time parts of schedule_date, given to ChangeReservationTimeDialog as the current
     * values.
     */
    private String scheduleDate = "";
    private String scheduleTime = "";
    /**
     * Created in s1 only after bindTravelInfo has run; showLoading allows for it still being null.
     */
    private LoadingDialog progress;
    /**
     * Bundle flag that, together with the app-wide secure-call setting, makes the call button ask
     * for a secure call instead of dialing directly.
     */
    boolean secureCall = false;
    String driverPhoneNumber = "";

    public ScheduledTravelInfoFragment() {
    }

    /**
     * Copies the travel in the argument Bundle into the views and fields, or calls handleLoadError
     * when the Bundle is null. Several getString results have string methods called on them, so
     * the Bundle must hold state, schedule_date, second_destination_place, service_type and
     * discount_amount, and car_plate_type whenever car_code is present.
     */
    private void bindTravelInfo(Bundle b) {
        if (b != null) {
            travelState = b.getString("state");
            // The avatar URL is App.baseUrl, a slash and driver_avatar. fit and centerCrop scale
            // the image to the ImageView, RGB_565 uses two bytes per pixel instead of four, and
            // the grey circle shows until loading finishes.
            RequestCreator avatarRequest = picasso.load(App.baseUrl + "/" + b.getString("driver_avatar"));
            avatarRequest.fit();
            avatarRequest.centerCrop();
            avatarRequest.config(Bitmap.Config.RGB_565);
            avatarRequest.placeholder(R.drawable.grey_circle);
            avatarRequest.into(scheduled_travel_info_driver_avatar);
            travelId = b.getString("travel_id");
            secureCall = b.getBoolean("secure_call");
            driverPhoneNumber = b.getString("driver_phone_number");
            minReservationDate = b.getString("min_reservation_date");
            reservationMessage = b.getString("reservation_message");
            minReservationTime = b.getString("min_reservation_time");
            maxReservationDate = b.getString("max_reservation_date");
            // "schedule_date" holds the date and the time separated by a space
            scheduleDate = b.getString("schedule_date").split(" ")[0];
            // The value must contain a space, otherwise index 1 is out of bounds; any token after
            // the second is ignored.
            scheduleTime = b.getString("schedule_date").split(" ")[1];
            scheduled_travel_info_date.setText(b.getString("schedule_date"));
            scheduled_travel_info_driver_name.setText(b.getString("driver_name"));
            scheduled_travel_info_car_model.setText(b.getString("car_model"));
            scheduled_travel_info_code_txt.setText(b.getString("travel_code"));
            scheduled_travel_info_source.setText(AppUtils.getString(R.string.origin) + b.getString("source_place"));
            // Driver details appear only for taxi_picked_travel (compared after trimming) or
            // taxi_notified, both ignoring case. Any other state, customer_reserved included,
            // shows the finding-driver text instead.
            if (travelState.trim().equalsIgnoreCase("taxi_picked_travel") || travelState.equalsIgnoreCase("taxi_notified")) {
                scheduled_travel_info_driver_detail.setVisibility(View.VISIBLE);
                scheduled_travel_info_finding_driver.setVisibility(View.GONE);
            } else {
                scheduled_travel_info_driver_detail.setVisibility(View.GONE);
                scheduled_travel_info_finding_driver.setVisibility(View.VISIBLE);

            }
            // The options list stays hidden when the options key is missing or empty, so the
            // adapter only receives items when there is at least one.
            if (b.getParcelableArrayList("options") != null && b.getParcelableArrayList("options").size() != 0) {
                optionsRecyclerView.setVisibility(View.VISIBLE);
                optionsAdapter.setItems(b.getParcelableArrayList("options"));
            } else
                optionsRecyclerView.setVisibility(View.GONE);

            // An empty second destination hides its row. A missing key gives null and throws here,
            // so the key must always be present.
            if (!b.getString("second_destination_place").equalsIgnoreCase("")) {
                scheduled_travel_info_second_destination.setText(AppUtils.getString(R.string.secondDestination1) + b.getString("second_destination_place"));
                travel_list_row_second_destination.setVisibility(View.VISIBLE);
            } else {
                travel_list_row_second_destination.setVisibility(View.GONE);
            }


            // Delivery, and any service type containing "truck", gets a receiver dialog built from
            // full_name, phonenumber, address and info, plus a visible detail view that opens it.
            if (b.getString("service_type").equals("delivery") || b.getString("service_type").contains("truck")) {
                showReceiverDialog(b.getString("full_name"), b.getString("phonenumber"), b.getString("address"), b.getString("info"));
                scheduled_travel_info_delivey_detail.setVisibility(View.VISIBLE);
            } else {
                scheduled_travel_info_delivey_detail.setVisibility(View.GONE);

            }
            // A ServiceInfo in the Bundle supplies the displayed service name; without one,
            // AppUtils maps the raw service_type string to a name.
            if (b.getSerializable("service_info") != null) {
                ServiceInfo serviceType = (ServiceInfo) b.getSerializable("service_info");
                scheduled_travel_info_service_type_txt.setText(serviceType.getName());
            } else

                scheduled_travel_info_service_type_txt.setText(AppUtils.getServiceTypeName(b.getString("service_type")));


            scheduled_travel_info_destination.setText(AppUtils.getString(R.string.destination) + b.getString("Destination_place"));
            scheduled_travel_info_cost_txt.setText(b.getString("total_value") + " " + "تومان ");
            // For any discount_amount other than "0", the pre-discount cost is shown struck
            // through beside total_value. For example, cost "25000" shows 25000 with the unit
            // suffix and a line through it, while a cost that does not parse as an int shows 0.
            if (!b.getString("discount_amount").equals("0")) {
                int value;
                try {
                    value = Integer.parseInt(b.getString("cost"));

                } catch (Exception e) {
                    e.printStackTrace();
                    value = 0;
                }
                scheduled_travel_info_discount_txt.setVisibility(View.VISIBLE);
                scheduled_travel_info_discount_txt.setText(value + " تومان");
                scheduled_travel_info_discount_txt.setPaintFlags((scheduled_travel_info_discount_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
            } else {
                scheduled_travel_info_discount_txt.setVisibility(View.GONE);
            }
            // The plate views are changed only when car_code is present; otherwise they keep the
            // layout's defaults.
            if (b.getString("car_code") != null) {
                travel_info_car_base_txt.setText("" + b.getString("car_code_base"));
                String carCode = b.getString("car_code");
                // A delivery plate type hides the regular plate base and its divider, puts
                // car_code in the bike field and puts car_code_base in the code field.
                if (b.getString("car_plate_type").equals("delivery")) {
                    travel_info_car_base_txt.setVisibility(View.GONE);
                    bottom_travel_popup_car_base_line_pelak.setVisibility(View.GONE);
                    btravel_info_car_base_bike.setVisibility(View.VISIBLE);
                    travel_info_car_code_txt.setText("" + b.getString("car_code_base"));
                    btravel_info_car_base_bike.setText(carCode);
                } else {
                    travel_info_car_base_txt.setVisibility(View.VISIBLE);
                    bottom_travel_popup_car_base_line_pelak.setVisibility(View.VISIBLE);
                    btravel_info_car_base_bike.setVisibility(View.GONE);
                    // Split the plate number into its groups for display
                    StringBuilder finalCode = new StringBuilder(carCode);
                    // Example: car_code "12345678" becomes "123 45678" after this insert and "123
                    // 4 5678" after the next one, because index 5 counts the space already added.
                    // The code needs at least 4 characters, or insert throws.
                    finalCode.insert(3, " ");
                    finalCode.insert(5, " ");
                    travel_info_car_code_txt.setText(finalCode);
                }
            }


            // The listener is set for every travel, but dialog is non-null only for delivery and
            // truck types, so for any other type a tap does nothing.
            scheduled_travel_info_delivey_detail.setOnClickListener(view -> {
                if (dialog != null)
                    dialog.show();
            });


        } else {
            handleLoadError();
        }


    }


    /**
     * Lays the options out in one horizontal row. addItemDecoration adds to any decoration already
     * present, so this runs only once per view binding, from s1.
     */
    private void setupOptionsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getDrawerActivity(), RecyclerView.HORIZONTAL, false);
        optionsRecyclerView.setLayoutManager(linearLayoutManager);
        optionsRecyclerView.setHasFixedSize(true);
        optionsRecyclerView.addItemDecoration(new SpacingItemDecoration(getDrawerActivity(), 10, 0, 10, 0));
        optionsRecyclerView.setAdapter(optionsAdapter);

    }

    private void setupClickListeners() {
        // Dials driverPhoneNumber directly, unless both the app setting and the travel's
        // secureCall flag are on. In that case it asks travelService for a secure call and opens
        // the dialer only if that request reports an error.
        callPassengerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "9800000000" has 10 digits and starts with 98, so it becomes
                // "+9800000000"; shorter numbers and other prefixes are used as stored.
                String number = driverPhoneNumber;
                // Numbers stored with the country code get a leading plus
                if (driverPhoneNumber.startsWith("98") && driverPhoneNumber.length() >= 10)
                    number = "+" + driverPhoneNumber;
                // number is reassigned above and so is not effectively final; this final copy lets
                // the anonymous callback use it.
                final String dialNumber = number;
                if (App.getInstance().getSettings().isSecureCallEnabled() && secureCall) {
                    // When travelService is null, a tap on this path does nothing and shows no
                    // loading dialog.
                    if (travelService != null) {
                        showLoading(true);
                        travelService.requestSecureCall(travelId, number, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object... objects) {
                                AppUtils.showToast(AppUtils.getString(R.string.waitingForCall), getDrawerActivity());
                                showLoading(false);
                            }

                            @Override
                            public void onError(String error) {
                                dialPhone(dialNumber);
                                showLoading(false);
                            }

                        });
                    }

                } else {
                    dialPhone(number);
                    showLoading(false);
                }
            }
        });
        scheduled_travel_info_back_btn.setOnClickListener(view -> getDrawerActivity().onBackPressed());
        scheduled_travel_info_more_btn.setOnClickListener(v -> {
            popupMenu = new PopupMenu(getDrawerActivity(), scheduled_travel_info_more_btn);
            // Only customer_reserved gets the menu with the change-date item; every other state,
            // an empty one included, gets the menu without it.
            if (travelState.equalsIgnoreCase("customer_reserved"))
                popupMenu.getMenuInflater().inflate(R.menu.menu_scheduled_with_chanege_date, popupMenu.getMenu());
            else
                popupMenu.getMenuInflater().inflate(R.menu.menu_schedule_without_change_date, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.action_cancel:
                        showCancelDialog();
                        break;
                    case R.id.action_change_time:
                        // The dialog receives this fragment together with the travel id,
                        // reservation limits and current date and time that bindTravelInfo stored.
                        changeTimeDialog = new ChangeReservationTimeDialog(getDrawerActivity(), M0(), this, travelId, minReservationTime, maxReservationDate, minReservationDate, reservationMessage, scheduleDate, scheduleTime);
                        changeTimeDialog.show();
                        break;
                }
                // Returning true marks every item click as handled, including ids not matched
                // above.
                return true;
            });
            popupMenu.show();
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation happens here; s1 later binds and fills the views from rootView.
        rootView = inflater.inflate(R.layout.fragment_scheduled_travel_info, container, false);

        return rootView;

    }

    @Override
    public void F1() {
        super.F1();
        if (popupMenu != null)
            popupMenu.dismiss();
        if (changeTimeDialog != null) {
            if (changeTimeDialog.isShowing())
                changeTimeDialog.dismiss();
            changeTimeDialog = null;
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (cancelDialog != null && cancelDialog.isShowing())
            cancelDialog.dismiss();
        cancelDialog = null;
        unbinder.unbind();
    }

    @Override
    public void T1() {
        super.T1();

    }

    /**
     * Dismisses the change-time dialog unless the activity is finishing, and swallows any
     * exception. Unlike F1, it leaves the field set.
     */
    public void dismissChangeDateDialog() {
        try {
            if (changeTimeDialog != null && !getDrawerActivity().isFinishing())
                changeTimeDialog.dismiss();
        } catch (Exception e) {

        }

    }

    /**
     * Uses the activity stored in onAttach when there is one, otherwise getActivity cast to
     * DrawerActivity.
     */
    public DrawerActivity getDrawerActivity() {
        return drawerActivity != null ? drawerActivity : (DrawerActivity) getActivity();
    }

    @Override
    public void handleLoadError() {
        try {
            TravelStateManager.getInstance().clear();
            getDrawerActivity().getSupportFragmentManager().popBackStack();
            if (popupMenu != null)
                popupMenu.dismiss();
        } catch (Exception ignored) {

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void dialPhone(String phNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phNumber));
        startActivity(intent);
    }

    /**
     * Builds a new confirmation dialog on each call and keeps it in cancelDialog so F1 can dismiss
     * it. Back presses and outside taps don't close it, only its buttons do, and only the confirm
     * button calls travelService.cancelTravel, after closing the dialog.
     */
    public void showCancelDialog() {
        final Dialog dialog2 = new Dialog(getDrawerActivity());
        cancelDialog = dialog2;
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog2.setContentView(R.layout.question_travel_dialog);
        dialog2.setCancelable(false);
        BoldTextView msg_txt = (BoldTextView) dialog2.findViewById(R.id.qtd_message_txt);
        BoldTextView title = (BoldTextView) dialog2.findViewById(R.id.qtd_title);
        title.setText(AppUtils.getDefaultTitle());
        TextView ok = (BoldTextView) dialog2.findViewById(R.id.qtd_ok_txt);
        FrameLayout ok_layout = (FrameLayout) dialog2.findViewById(R.id.qtd_ok);
        FrameLayout cancel_layout = (FrameLayout) dialog2.findViewById(R.id.qtd_cancel);

        ok_layout.setVisibility(View.VISIBLE);
        cancel_layout.setVisibility(View.VISIBLE);

        // Replaces the default title set above.
        title.setText(AppUtils.getString(R.string.attention));
        msg_txt.setText(AppUtils.getString(R.string.cancelTravel));
        ok.setText(AppUtils.getString(R.string.yes));
        ok_layout.setOnClickListener(v -> {
            dialog2.dismiss();
            travelService.cancelTravel(travelId);
        });
        cancel_layout.setOnClickListener(v -> dialog2.dismiss());
        dialog2.show();
    }

    /**
     * Builds the receiver dialog but does not show it; the delivery-detail click listener set in
     * bindTravelInfo shows it. Each call replaces the previous dialog held in the field.
     */
    public void showReceiverDialog(String name, String phonenumber, String address, String description) {
        dialog = new Dialog(getDrawerActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(R.layout.receiver_dialog);

        TextView fullname_txt = (BoldTextView) dialog.findViewById(R.id.reciver_dialog_fullname);
        TextView phonenumber_txt = (BoldTextView) dialog.findViewById(R.id.reciver_dialog_phonenumber);
        TextView address_txt = (BoldTextView) dialog.findViewById(R.id.reciver_dialog_address);
        TextView info_txt = (BoldTextView) dialog.findViewById(R.id.reciver_dialog_info);
        ImageView infoIcon = dialog.findViewById(R.id.infoIcon);
        fullname_txt.setText(name);
        phonenumber_txt.setText(phonenumber);
        address_txt.setText(address);

        // The info icon and text become visible only for a non-empty description; otherwise they
        // keep the layout's visibility.
        if (description != null && !description.equals("")) {
            infoIcon.setVisibility(View.VISIBLE);
            info_txt.setVisibility(View.VISIBLE);
            info_txt.setText(description);
        }

        BoldTextView rd_ok_btn = dialog.findViewById(R.id.rd_ok_btn);
        rd_ok_btn.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });

    }


    /**
     * Does nothing while the activity is finishing or before progress has been created, and
     * swallows any exception from showing or dismissing.
     */
    public void showLoading(boolean show) {
        try {
            if (!getDrawerActivity().isFinishing() && progress != null)
                if (show)
                    progress.show();
                else
                    progress.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Clears the back stack before replacing the content with a new TravelListFragment, so this
     * screen is no longer on the stack, then shows a success toast.
     */
    public void onEditSuccess() {
        getDrawerActivity().clearBackStack();
        getDrawerActivity().replaceFragment(new TravelListFragment(), "travel_list_item", false, null);
        App.getInstance().showToast(AppUtils.getString(R.string.editSuccessfully), getDrawerActivity());
    }

    /**
     * Setup runs in a fixed order: bind views from rootView, attach the options layout and
     * adapter, fill the views from the arguments, then create the loading dialog and click
     * listeners. Because bindTravelInfo runs before progress exists, any showLoading call during
     * it does nothing.
     */
    @Override
    public void s1(Bundle savedInstanceState) {
        super.s1(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        setupOptionsList();
        bindTravelInfo(getArguments());
        progress = new LoadingDialog(getDrawerActivity(), 0);
        progress.setDismissible(false);
        // The empty listener makes the root clickable, so it takes taps itself instead of letting
        // them reach views beneath this fragment.
        schedulesTravelInfoParent.setOnClickListener(v -> {
        });
        setupClickListeners();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        drawerActivity = (DrawerActivity) activity;
        DaggerScheduledTravelInfoComponent.builder()
                .scheduledTravelInfoModule(new ScheduledTravelInfoModule(this))
                .appComponent(App.get(activity).appComponent)
                .build().inject(this);
    }
}
