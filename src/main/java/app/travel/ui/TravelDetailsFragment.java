/*
 * Shows one scheduled travel from the fragment arguments and lets the user call the driver, cancel
 * the travel or change its time. onAttach injects the dependencies. onActivityCreated then
 * attaches the options list, copies the arguments into fields and views in bindTravelDetails,
 * creates the progress dialog and wires the buttons. The fields filled there (state, travelId,
 * phone, secureCall, reservation bounds, schedule date and time) are read later by the call
 * button, the popup menu and the change-date dialog. onDestroyView closes the open popup and
 * dialog and drops the binding.
 */
package app.travel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.ServiceType;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.OptionsSpacingDecoration;

import java.util.ArrayList;

import app.adapters.TextIconAdapter;

import app.databinding.ScheduledTravelInfoBinding2;

import app.dialog.DateTimeDialog;

import app.di2.ProfileComponent;

import app.injection.SocketModule;

import app.api.request.TravelPresenter;

import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.MenuResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import api.CustomerApi;
import api.EventListener;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LoadingDialog;

import monitor.ConnectivityMonitor;

import preferences.AppPreferences;

public class TravelDetailsFragment extends BaseFragment {

    /**
     * Non-null only between onCreateView and onDestroyView, so view access outside that window
     * fails.
     */
    private ScheduledTravelInfoBinding2 binding;
    private Dialog receiverDialog;
    private DrawerActivity drawerActivity;
    /**
     * Empty until bindTravelDetails copies it from the arguments; it is sent with the secure-call
     * and cancel requests and handed to the change-date dialog.
     */
    private String travelId = "";
    private PopupMenu popupMenu;
    private DateTimeDialog changeDateDialog;
    /**
     * Created in onActivityCreated and not cancelable, so it closes only through
     * toggleProgress(false).
     */
    private LoadingDialog progressDialog;

    /**
     * These fields are filled by the ProfileComponent injection in onAttach, which has to run
     * before onActivityCreated because optionsManager and picasso are used there.
     */
    @Inject
    AppPreferences eventHandler;
    @Inject
    TextIconAdapter optionsManager;
    @Inject
    CustomerApi callHandler;
    @Inject
    Picasso picasso;
    @Inject
    public TravelPresenter callService;


    /**
     * Raw travel state from the arguments; it chooses the popup menu and whether the driver block
     * or the finding-driver view is shown.
     */
    private String state = "";
    /**
     * The reservation bounds and message are passed unchanged to DateTimeDialog when the
     * change-time item is picked.
     */
    private String minReservationDate = "";
    private String maxReservationDate = "";
    private String minReservationTime = "";
    private String reservationMessage = "";
    /**
     * First and second space-separated parts of the schedule_date argument.
     */
    private String scheduleDate = "";
    private String scheduleTime = "";
    /**
     * When true and the network is available, the call button asks the server to connect the call
     * instead of opening the dialer.
     */
    private boolean secureCall = false;
    private String driverPhoneNumber = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = ScheduledTravelInfoBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter is attached before bindTravelDetails gives it items, and the
        // progress dialog exists before any click can reach toggleProgress.
        setupOptionsList();
        bindTravelDetails(getArguments());
        progressDialog = new LoadingDialog(getDrawerActivity());
        progressDialog.setCancelable(false);

        binding.travelInfoFrame.setOnClickListener(v -> {
            onExtraClick(v);
        });

        setupClickListeners();


    }

    private void setupClickListeners() {

        binding.callPassengerButton.setOnClickListener(v -> {
            // Example: a number of twelve digits beginning with 98 becomes the same digits with a
            // leading plus; shorter numbers, or numbers with another start, are used as given.
            String phoneNumber = driverPhoneNumber;
            // Numbers starting with the country code get a leading "+"
            if (driverPhoneNumber.startsWith("98") && driverPhoneNumber.length() >= 10) {
                phoneNumber = "+" + driverPhoneNumber;
            }

            // A secure call goes through the server; on failure the number is dialed directly
            if (App.getInstance().getHelper().isNetworkAvailable() && secureCall) {
                // When callService is null this branch does nothing: no request, no dialer and no
                // progress dialog.
                if (callService != null) {
                    toggleProgress(true);
                    // Copied into an effectively final local so the anonymous listener can capture
                    // it.
                    String finalPhoneNumber = phoneNumber;
                    EventListener listener = new EventListener() {
                        @Override
                        public void logEvent(Object... args) {
                            AppUtils.showToast(AppUtils.getString(StringResourceIds.waitingForCall), getDrawerActivity());
                            toggleProgress(false);
                        }


                        @Override
                        public void logError(String e) {
                            // Once the screen is left, there is no fragment to dial from.
                            if (isAdded())
                                dialPhone(finalPhoneNumber);
                            toggleProgress(false);
                        }
                    };
                    // The progress dialog shown above stays up until one of the two listener
                    // callbacks hides it.
                    callService.secureCall(travelId, phoneNumber, listener);
                }
            } else {
                // Offline or not a secure call: the dialer opens directly, and
                // toggleProgress(false) makes sure no progress dialog is left showing.
                dialPhone(phoneNumber);
                toggleProgress(false);
            }

        });
        binding.actionBar.scheduledTravelInfoBackBtn.setOnClickListener(this::onBackClick);
        binding.actionBar.scheduledTravelInfoMoreBtn.setOnClickListener(this::showScheduleMenu);

    }

    private static void onExtraClick(View view) {
    }

    private void onBackClick(View view) {

        getDrawerActivity().onBackPressed();
    }

    /**
     * A new menu is built on every tap and kept in popupMenu so that onDestroyView and
     * onScreenClosed can dismiss it.
     */
    private void showScheduleMenu(View view) {
        popupMenu = new PopupMenu(getDrawerActivity(), binding.actionBar.scheduledTravelInfoMoreBtn);
        // Only the state customer_reserved, in any letter case, gets the menu with the change-time
        // item; every other state gets the menu without it.
        if (state.equalsIgnoreCase("customer_reserved")) {
            popupMenu.getMenuInflater().
                    inflate(MenuResources.menu_scheduled_with_chanege_date, popupMenu.getMenu());

        } else {
            popupMenu.getMenuInflater().
                    inflate(MenuResources.menu_schedule_without_change_date, popupMenu.getMenu());
        }


        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        popupMenu.show();

    }

    /**
     * Returns true for every item, so the click is consumed even for ids that neither branch
     * handles.
     */
    private boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == ViewIds.action_cancel) {

            showCancelDialog();
        } else if (id == ViewIds.action_change_time) {
            // The dialog gets this fragment along with the bounds and current schedule copied in
            // bindTravelDetails; it is stored so dismissChangeDateDialog and onDestroyView can
            // close it.
            changeDateDialog = new DateTimeDialog(getDrawerActivity(), getFragmentManager(), this,
                    travelId, minReservationTime, minReservationDate, maxReservationDate,
                    reservationMessage, scheduleDate, scheduleTime);
            changeDateDialog.show();
        }

        return true;
    }

    /**
     * Closes the confirmation first, then asks the presenter to cancel this travelId; the result
     * is not handled here.
     */
    private void onCancelConfirmed(Dialog dialog, View v) {
        dialog.dismiss();
        callService.cancelTravel(travelId);
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * receiverDialog is only built for delivery or truck travels, so for other services this click
     * does nothing.
     */
    private void onReceiverClick(View view) {
        if (receiverDialog != null)
            receiverDialog.show();
    }

    private void dismissReceiverDialog(View v) {
        if (receiverDialog != null)
            receiverDialog.dismiss();
    }

    /**
     * Uses the Activity overload and casts, so the host must be a DrawerActivity. Injecting here
     * sets the injected fields before onActivityCreated reads them.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        drawerActivity = (DrawerActivity) context;
        // A new component is built on each attach from the application's appComponent, with a
        // SocketModule that is given this fragment.
        ProfileComponent.builder().setModule(new SocketModule(this)).setAppComponent(App.getApp(drawerActivity).appComponent).build().inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup and the change-date dialog are closed so neither outlives the view; nulling
        // changeDateDialog makes a later dismissChangeDateDialog a no-op.
        if (popupMenu != null)
            popupMenu.dismiss();

        if (changeDateDialog != null) {
            if (changeDateDialog.isShowing())
                changeDateDialog.dismiss();

            changeDateDialog = null;
        }

        if (binding != null) binding = null;


    }


    /**
     * Resets the shared connectivity monitor, pops this screen off the back stack and closes the
     * menu; any exception along the way is swallowed.
     */
    @Override
    public void onScreenClosed() {
        try {
            ConnectivityMonitor.getInstance().reset();
            getDrawerActivity().getSupportFragmentManager().popBackStack();
            if (popupMenu != null)
                popupMenu.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears all fragments, shows the travel tabs screen under the travel_list_item tag, then
     * shows the edit-success message.
     */
    public void onTravelEdited() {
        getDrawerActivity().clearFragments();
        getDrawerActivity().showFragment(new TravelTabsFragment(), "travel_list_item", false, null);
        App.getInstance().showMessage(AppUtils.getString(StringResourceIds.editSuccessfully), getDrawerActivity());
    }

    public void dismissChangeDateDialog() {
        try {
            // Skipped while the activity is finishing; any exception from dismissing is ignored.
            if (changeDateDialog != null && !getDrawerActivity().isFinishing()) {
                changeDateDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Without arguments the screen closes itself through onScreenClosed. String arguments that
     * methods are called on (state, schedule_date, second_destination_place, service_type and
     * discount_amount, plus car_plate_type when car_code is set) must be present.
     */
    private void bindTravelDetails(@Nullable Bundle args) {
        if (args != null) {
            state = args.getString("state");
            // The image address is App.appPackage, a slash and the driver_avatar argument; RGB_565
            // stores pixels in 16 bits, and the grey circle shows until the image loads.
            picasso.load(App.appPackage + "/" + args.getString("driver_avatar"))
                    .fit().centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(DrawableResources.grey_circle)
                    .into(binding.driverAvatar);
            travelId = args.getString("travel_id");
            secureCall = args.getBoolean("secure_call");
            driverPhoneNumber = args.getString("driver_phone_number");
            minReservationDate = args.getString("min_reservation_date");
            reservationMessage = args.getString("reservation_message");
            minReservationTime = args.getString("min_reservation_time");
            maxReservationDate = args.getString("max_reservation_date");
            // schedule_date must hold at least two space-separated parts: for "d t", scheduleDate
            // is d and scheduleTime is t, while the full text is shown as is.
            scheduleDate = args.getString("schedule_date").split(" ")[0];
            scheduleTime = args.getString("schedule_date").split(" ")[1];
            binding.date.setText(args.getString("schedule_date"));
            binding.driverName.setText(args.getString("driver_name"));
            binding.carModel.setText(args.getString("car_model"));
            binding.codeText.setText(args.getString("travel_code"));
            binding.source.setText(AppUtils.getString(StringResourceIds.origin) + args.getString("source_place"));
            // Only taxi_picked_travel (after trimming) or taxi_notified shows the driver block;
            // any other state shows the finding-driver view.
            if (state.trim().equalsIgnoreCase("taxi_picked_travel") || state.equalsIgnoreCase("taxi_notified")) {
                binding.driverDetail.setVisibility(View.VISIBLE);
                binding.findingDriver.setVisibility(View.GONE);
            } else {
                binding.driverDetail.setVisibility(View.GONE);
                binding.findingDriver.setVisibility(View.VISIBLE);
            }

            // A missing or empty options list hides the list; otherwise the items go to the
            // adapter that setupOptionsList already attached.
            if ((ArrayList) args.getParcelableArrayList("options") == null ||
                    args.getParcelableArrayList("options").size() == 0) {
                binding.optionsList.setVisibility(View.GONE);
            } else {

                binding.optionsList.setVisibility(View.VISIBLE);
                optionsManager.setItems(args.getParcelableArrayList("options"));
            }
            // An empty second destination hides its row.
            if (!args.getString("second_destination_place").equalsIgnoreCase("")) {
                binding.secondDestination.setText(AppUtils.getString(StringResourceIds.secondDestination1) + args.getString("second_destination_place"));
                binding.travelRowSecondDestination.setVisibility(View.VISIBLE);
            } else {
                binding.travelRowSecondDestination.setVisibility(View.GONE);
            }
            // For delivery, or any service type containing truck, the receiver dialog is built now
            // but shown later by tapping deliveryDetail.
            if (args.getString("service_type").equals("delivery") || args.getString("service_type").contains("truck")) {
                showReceiverDialog(args.getString("full_name"), args.getString("phonenumber"),
                        args.getString("address"), args.getString("info"));
                binding.deliveryDetail.setVisibility(View.VISIBLE);

            } else {

                binding.deliveryDetail.setVisibility(View.GONE);
            }

            // A ServiceType passed in the arguments supplies the name; otherwise the name is
            // looked up from the service_type string.
            if (args.getSerializable("service_info") != null) {
                ServiceType serviceType = (ServiceType) args.getSerializable("service_info");
                binding.serviceTypeText.setText(serviceType.getName());
            } else {
                binding.serviceTypeText.setText(AppUtils.getServiceTypeName(args.getString("service_type")));
            }

            binding.destination.setText(AppUtils.getString(StringResourceIds.destination) + args.getString("Destination_place"));
            // total_value is shown as given, followed by a fixed currency label.
            binding.costText.setText(args.getString("total_value") + " تومان ");

            // Any discount_amount other than exactly "0" shows the cost argument as the old price.
            // If cost is not an integer the text shows 0; for example, a cost of 50000 is shown as
            // 50000 with the label.
            if (!args.getString("discount_amount").equals("0")) {
                int discountAmount = 0;
                try {
                    discountAmount = Integer.parseInt(args.getString("cost"));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // The original cost is shown struck through
                binding.discountText.setVisibility(View.VISIBLE);
                binding.discountText.setText(discountAmount + " تومان");
                // OR keeps the existing paint flags and adds the strike-through.
                binding.discountText.setPaintFlags(binding.discountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.discountText.setVisibility(View.GONE);
            }

            // Plate views are only updated when car_code is present.
            if (args.getString("car_code") != null) {
                binding.carBaseText.setText("" + args.getString("car_code_base"));
                String carCode = args.getString("car_code");
                // Delivery plates put car_code_base in carCodeText and car_code in the bike view,
                // and hide the standard plate views.
                if (args.getString("car_plate_type").equals("delivery")) {

                    binding.carBaseText.setVisibility(View.GONE);
                    binding.bottomLine.setVisibility(View.GONE);

                    binding.carBaseBike.setVisibility(View.VISIBLE);
                    binding.carCodeText.setText("" + args.getString("car_code_base"));
                    binding.carBaseBike.setText(carCode);

                } else {
                    binding.carBaseText.setVisibility(View.VISIBLE);
                    binding.bottomLine.setVisibility(View.VISIBLE);
                    binding.carBaseBike.setVisibility(View.GONE);

                    // Spaces go at index 3 and then at index 5 of the grown string: 1234567
                    // becomes 123 4567, then 123 4 567. car_code needs at least four characters,
                    // or insert throws.
                    StringBuilder editCode = new StringBuilder(carCode);
                    editCode.insert(3, " ");
                    editCode.insert(5, " ");
                    binding.carCodeText.setText(editCode);
                }


            }


            // Set for every travel; onReceiverClick ignores the tap when no receiver dialog was
            // built.
            binding.deliveryDetail.setOnClickListener(this::onReceiverClick);


        } else {
            onScreenClosed();
        }

    }

    /**
     * Horizontal, fixed-size list whose adapter is the injected optionsManager, so injection must
     * already have run.
     */
    private void setupOptionsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getDrawerActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.optionsList.setLayoutManager(layoutManager);
        binding.optionsList.setHasFixedSize(true);
        binding.optionsList.addItemDecoration(new OptionsSpacingDecoration(getDrawerActivity(), 10, 0, 10, 0));
        binding.optionsList.setAdapter(optionsManager);
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it: the yes button cancels the
     * travel through onCancelConfirmed, and the other button only dismisses.
     */
    public void showCancelDialog() {

        final Dialog dialog = new Dialog(getDrawerActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent decor lets the layout's own background show.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(LayoutResources.question_travel_dialog);
        dialog.setCancelable(false);

        BoldTextView message = dialog.findViewById(ViewIds.qtd_message_txt);
        BoldTextView title = dialog.findViewById(ViewIds.qtd_title);
        title.setText(AppUtils.getDefaultTitle());
        BoldTextView ok = dialog.findViewById(ViewIds.qtd_ok_txt);
        FrameLayout okButton = dialog.findViewById(ViewIds.qtd_ok);
        FrameLayout ignoreButton = dialog.findViewById(ViewIds.qtd_cancel);
        okButton.setVisibility(View.VISIBLE);
        ignoreButton.setVisibility(View.VISIBLE);
        title.setText(AppUtils.getString(StringResourceIds.attention));
        message.setText(AppUtils.getString(StringResourceIds.cancelTravel));
        ok.setText(AppUtils.getString(StringResourceIds.yes));
        okButton.setOnClickListener(
                v -> onCancelConfirmed(dialog, v)
        );
        ignoreButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }


    /**
     * Does nothing while the activity is finishing or before the dialog exists; exceptions from
     * show or dismiss are swallowed.
     */
    public void toggleProgress(boolean visible) {
        try {
            if (!getDrawerActivity().isFinishing()) {
                if (progressDialog != null) {
                    if (visible) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds the receiver dialog and its OK handler but does not show it; onReceiverClick does.
     * Calling it again replaces the stored dialog.
     */
    public void showReceiverDialog(String name, String phoneNumber, String address, String info) {

        receiverDialog = new Dialog(getDrawerActivity());
        receiverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        receiverDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        receiverDialog.setContentView(LayoutResources.receiver_dialog);

        BoldTextView nameTextView = receiverDialog.findViewById(ViewIds.reciver_dialog_fullname);
        BoldTextView phoneNumberTextView = receiverDialog.findViewById(ViewIds.reciver_dialog_phonenumber);
        BoldTextView addressTextView = receiverDialog.findViewById(ViewIds.reciver_dialog_address);
        BoldTextView infoTextView = receiverDialog.findViewById(ViewIds.reciver_dialog_info);
        AppCompatImageView infoIcon = receiverDialog.findViewById(ViewIds.infoIcon);


        nameTextView.setText(name);
        phoneNumberTextView.setText(phoneNumber);
        addressTextView.setText(address);
        // The info text and icon are made visible only for non-null, non-empty info; otherwise
        // they keep the visibility the layout gives them.
        if (info != null && !info.equals("")) {
            infoIcon.setVisibility(View.VISIBLE);
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setText(info);
        }
        BoldTextView ok = receiverDialog.findViewById(ViewIds.rd_ok_btn);
        ok.setOnClickListener(v -> dismissReceiverDialog(v));


    }

    /**
     * Prefers the activity cached in onAttach and falls back to getActivity, which is null while
     * detached.
     */
    public DrawerActivity getDrawerActivity() {
        return drawerActivity != null ?
                drawerActivity : (DrawerActivity) getActivity();
    }


}
