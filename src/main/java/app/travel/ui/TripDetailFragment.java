/*
 * Displays the details of one past trip, taken entirely from the fragment arguments, through a
 * TravelInfoBinding. onAttach stores the host activity and runs injection, and onCreateView
 * inflates the binding. onActivityCreated then attaches the horizontal options list, fills every
 * view from the arguments, wires the click listeners and sets the title. For delivery and truck
 * services a receiver-details dialog is built while binding and shown when the delivery-detail
 * view is tapped. binding is valid only between onCreateView and onDestroyView.
 */
package app.travel.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.ServiceType;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.OptionsSpacingDecoration;

import app.adapters.OptionsAdapter2;
import app.api.request.AboutUsPresenterArgs;
import app.databinding.TravelInfoBinding;
import app.di2.InvoiceComponent;
import app.injection.ConfigModule;
import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;

public class TripDetailFragment extends BaseFragment {

    /**
     * Null before onCreateView and again after onDestroyView; any access outside that window
     * throws.
     */
    public TravelInfoBinding binding;
    public DrawerActivity drawerActivity;
    public OptionsAdapter2 optionsAdapter;

    public Picasso picasso;

    public AboutUsPresenterArgs infoModel;

    public AppPreferences presenter;

    /**
     * Coordinates are copied verbatim as strings from the arguments and are null when their keys
     * are absent.
     */
    public String sourceLat;
    public String sourceLan;
    public String destLat;
    public String destLan;
    public String secondDestLat;
    public String secondDestLan;

    /**
     * Created only by showReceiverDialog; stays null for other service types, which makes
     * showDialog and dismissDialog no-ops.
     */
    public Dialog dialog;

    public TripDetailFragment() {
        binding = null;
    }


    /**
     * Must run before bindTripInfo so that the injected adapter is already attached to the list
     * when setItems fills it.
     */
    private void setupOptionsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getDrawerActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.optionsList.setLayoutManager(layoutManager);
        binding.optionsList.setHasFixedSize(true);
        binding.optionsList.addItemDecoration(new OptionsSpacingDecoration(getDrawerActivity(), 10, 0, 10, 0));
        binding.optionsList.setAdapter(optionsAdapter);
    }

    /**
     * With no arguments it closes the screen instead. Otherwise the keys is_success,
     * second_destination_place, service_type, pay_type, discount_amount, car_plate_type and
     * car_code must be present, since their values are dereferenced and a null would throw.
     */
    private void bindTripInfo(Bundle args) {
        if (args != null) {

            // The avatar URL is App.appPackage, a slash, then driver_avatar. The image is fitted
            // and center-cropped to the view, and RGB_565 uses 2 bytes per pixel instead of 4,
            // with a grey circle shown until it loads.
            picasso.load(App.appPackage + "/" + args.getString("driver_avatar")).fit().centerCrop().config(Bitmap.Config.RGB_565).placeholder(DrawableResources.grey_circle).into(binding.travelInfoDriverImage);
            binding.travelInfoCarBaseTxt.setText("" + args.getString("car_code_base"));
            binding.travelInfoCarCodeTxt.setText(args.getString("car_code"));
            binding.travelInfoDriverCarName.setText(args.getString("car_model"));
            this.sourceLat = args.getString("sourceLat");
            this.sourceLan = args.getString("sourceLan");
            this.destLat = args.getString("Destination_lat");
            this.destLan = args.getString("Destination_lan");
            this.secondDestLat = args.getString("second_destination_lat");
            this.secondDestLan = args.getString("second_destination_lan");
            // onMapImageReady has an empty body here, so the map_image value has no effect in this
            // class.
            onMapImageReady(args.getString("map_image"));
            binding.travelInfoDriverName.setText(args.getString("driver_name"));
            binding.tlrDateTimeTxt.setText(args.getString("date_time"));

            // A trip counts as failed when is_success contains any of the four localized failure
            // strings; it then shows the raw status in red and hides the payment type. Any other
            // value shows the fixed success text in green.
            if (args.getString("is_success").contains(AppUtils.getString(StringResourceIds.unsuccess)) || args.getString("is_success").contains(AppUtils.getString(StringResourceIds.customerCanceled)) || args.getString("is_success").contains(AppUtils.getString(StringResourceIds.driverCanceled1)) || args.getString("is_success").contains(AppUtils.getString(StringResourceIds.supportCanceled))) {
                binding.travelRowHeaderFrame.setBackgroundColor(getResources().getColor(ColorResources.unsuccessColor));
                binding.tlrTravelStatus.setText(args.getString("is_success"));
                binding.tlrTravelStatus.setTextColor(getResources().getColor(ColorResources.decreaseCreditColor));
                binding.travelInfoPayTypeTxt.setVisibility(View.GONE);
            } else {
                binding.travelRowHeaderFrame.setBackgroundColor(getResources().getColor(ColorResources.successColor));
                binding.tlrTravelStatus.setText(AppUtils.getString(StringResourceIds.SuccessfulTravel));
                binding.tlrTravelStatus.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
            }
            binding.travelCodeTxt.setText(args.getString("travel_code"));

            binding.rowSourceValue.setText(args.getString("source_place"));
            // There are three cases: a non-empty options list is shown through the adapter, an
            // empty list hides the list, and a missing list falls back to the individual boolean
            // flags, each of which lights its own icon and reveals optionsLayout.
            if (args.getParcelableArrayList("options") == null || args.getParcelableArrayList("options").size() == 0) {
                if (args.getParcelableArrayList("options") != null && args.getParcelableArrayList("options").size() == 0) {
                    binding.optionsList.setVisibility(View.GONE);
                } else {
                    if (args.getBoolean("is_airconditioner")) {
                        binding.airConditionerBtnTxt.setText(AppUtils.getString(StringResourceIds.air_condidator_on));
                        binding.airConditionerBtnTxt.setTextColor(ContextCompat.getColor(getDrawerActivity(), ColorResources.textDarkColor));
                        binding.airConditionerImg.setImageResource(DrawableResources.ic_cooler_active);
                        binding.optionsLayout.setVisibility(View.VISIBLE);

                    }
                    if (args.getBoolean("has_over_load")) {
                        binding.hasOverloadBtnTxt.setText(AppUtils.getString(StringResourceIds.hasOverLoad));
                        binding.hasOverloadBtnTxt.setTextColor(ContextCompat.getColor(getDrawerActivity(), ColorResources.textDarkColor));
                        binding.hasOverloadImg.setImageResource(DrawableResources.options_item_hasoverload_active);
                        binding.optionsLayout.setVisibility(View.VISIBLE);
                    }

                    if (args.getBoolean("is_two_way")) {

                        binding.isTwoWayBtnTxt.setText(AppUtils.getString(StringResourceIds.by_two_way_chooser_txt));
                        binding.isTwoWayBtnTxt.setTextColor(ContextCompat.getColor(getDrawerActivity(), ColorResources.textDarkColor));
                        binding.isTwoWayImg.setImageResource(DrawableResources.ic_return_active);
                        binding.optionsLayout.setVisibility(View.VISIBLE);
                    }

                    // getInt returns 0 for a missing key, so a trip without stop_time_value shows
                    // no stop-time option.
                    if (args.getInt("stop_time_value") != 0) {
                        binding.stopTimeBtnTxt.setText(args.getString("stop_time"));
                        binding.stopTimeBtnTxt.setTextColor(ContextCompat.getColor(getDrawerActivity(), ColorResources.textDarkColor));
                        binding.stopTimeImg.setImageResource(DrawableResources.ic_wait_active);
                        binding.optionsLayout.setVisibility(View.VISIBLE);
                    }

                    if (args.getBoolean("is_airconditioner")) {
                        binding.airConditionerBtnTxt.setText(AppUtils.getString(StringResourceIds.air_condidator_on));
                        binding.airConditionerBtnTxt.setTextColor(ContextCompat.getColor(getDrawerActivity(), ColorResources.textDarkColor));
                        binding.airConditionerImg.setImageResource(DrawableResources.ic_cooler_active);
                        binding.optionsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                binding.optionsList.setVisibility(View.VISIBLE);
                optionsAdapter.setItems(args.getParcelableArrayList("options"));
            }
            // An empty second_destination_place hides both second-destination rows and circle3;
            // any other text shows them.
            if (!args.getString("second_destination_place").equalsIgnoreCase("")) {
                binding.rowSecondDestination.setVisibility(View.VISIBLE);
                binding.rowSecondDestinationValue.setVisibility(View.VISIBLE);
                binding.rowSecondDestinationValue.setText(args.getString("second_destination_place"));
                binding.circle3.setVisibility(View.VISIBLE);
            } else {
                binding.rowSecondDestinationValue.setVisibility(View.GONE);
                binding.rowSecondDestination.setVisibility(View.GONE);
                binding.circle3.setVisibility(View.GONE);
            }

            // Matches service_type exactly "delivery" or any value containing "truck", such as
            // "heavy_truck"; the dialog is only built here and opens when the detail view is
            // tapped.
            if (args.getString("service_type").equals("delivery") || args.getString("service_type").contains("truck")) {
                showReceiverDialog(args.getString("full_name"), args.getString("phonenumber"), args.getString("address"), args.getString("info"));
                binding.travelInfoDeliveryDetail.setVisibility(View.VISIBLE);
            } else {
                binding.travelInfoDeliveryDetail.setVisibility(View.GONE);
            }

            // A ServiceType object, when passed, supplies the display name; otherwise the name is
            // looked up from the service_type string.
            if (args.getSerializable("service_info") != null) {
                ServiceType requestElement = (ServiceType) args.getSerializable("service_info");
                binding.serviceTypeTxt.setText(requestElement.getName());
            } else {
                binding.serviceTypeTxt.setText(AppUtils.getServiceTypeName(args.getString("service_type")));
            }

            binding.rowDestinationValue.setText(args.getString("Destination_place"));
            // A pay_type of "wallet" in any letter case shows the credit label, and every other
            // value shows cash.
            binding.travelInfoPayTypeTxt.setText(AppUtils.getString(args.getString("pay_type").equalsIgnoreCase("wallet") ? StringResourceIds.payCredit : StringResourceIds.payCash));
            binding.travelInfoCostTxt.setText(args.getString("total_value") + " \u062a\u0648\u0645\u0627\u0646");

            // Only the exact string "0" hides the struck-through original price. A cost that does
            // not parse as an integer, e.g. "12,500", is printed as 0.
            if (args.getString("discount_amount").equals("0")) {
                binding.travelInfoDiscountValueTxt.setVisibility(View.GONE);
            } else {
                int realValue;
                try {
                    realValue = Integer.parseInt(args.getString("cost"));
                } catch (Exception e) {
                    realValue = 0;
                    e.printStackTrace();
                }
                // The original cost is shown struck through
                binding.travelInfoDiscountValueTxt.setVisibility(View.VISIBLE);
                binding.travelInfoDiscountValueTxt.setText(realValue + " \u062a\u0648\u0645\u0627\u0646");
                binding.travelInfoDiscountValueTxt.setPaintFlags(binding.travelInfoDiscountValueTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // For a delivery plate, car_code moves to the bike field and car_code_base replaces
            // the code text. Otherwise spaces are inserted, e.g. "12A345" becomes "12A 345" and
            // then "12A 3 45". The second insert needs at least 4 characters, or it throws.
            String plate = args.getString("car_code");
            if (args.getString("car_plate_type").equals("delivery")) {
                binding.travelInfoCarBaseTxt.setVisibility(View.GONE);
                binding.carBaseLine.setVisibility(View.GONE);
                binding.travelInfoCarBaseBike.setVisibility(View.VISIBLE);
                binding.travelInfoCarCodeTxt.setText("" + args.getString("car_code_base"));
                binding.travelInfoCarBaseBike.setText(plate);
            } else {
                binding.travelInfoCarBaseTxt.setVisibility(View.VISIBLE);
                binding.carBaseLine.setVisibility(View.VISIBLE);
                binding.travelInfoCarBaseBike.setVisibility(View.GONE);
                StringBuilder editablePlate = new StringBuilder(plate);
                editablePlate.insert(3, " ");
                editablePlate.insert(5, " ");
                binding.travelInfoCarCodeTxt.setText(editablePlate);
            }
        } else {
            onScreenClosed();
        }
    }

    /**
     * Giving the outer frame a click listener makes it clickable, so taps on empty areas are
     * consumed there instead of reaching views behind the fragment.
     */
    private void setupListeners() {
        binding.travelInfoFrame.setOnClickListener(TripDetailFragment::ignoreClick);
        binding.actionBar.abMainBackBtn.setOnClickListener(this::goBack);
        binding.travelInfoDeliveryDetail.setOnClickListener(this::showDialog);

    }

    private static void ignoreClick(View v) {

    }

    /**
     * Goes back through the activity's back handling, which also covers this fragment's back stack
     * entry.
     */
    private void goBack(View view) {
        getDrawerActivity().onBackPressed();
    }

    private void showDialog(View view) {

        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Any exception from popping the back stack is ignored, for example when no activity is
     * attached and getDrawerActivity returns null.
     */
    @Override
    public void onScreenClosed() {
        try {
            getDrawerActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call builds a new dialog and replaces the stored reference, but does not show it. The
     * transparent decor background lets the layout's own shape show, and the info row and icon
     * become visible only for non-empty info.
     */
    public void showReceiverDialog(String fullName, String phone, String address, String info) {
        dialog = new Dialog(getDrawerActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog != null)
            if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            }
        dialog.setContentView(LayoutResources.receiver_dialog);
        BoldTextView fullname_txt = dialog.findViewById(ViewIds.reciver_dialog_fullname);
        BoldTextView phonenumber_txt = dialog.findViewById(ViewIds.reciver_dialog_phonenumber);
        BoldTextView addreass_txt = dialog.findViewById(ViewIds.reciver_dialog_address);
        BoldTextView info_txt = dialog.findViewById(ViewIds.reciver_dialog_info);
        AppCompatImageView inforIcon = dialog.findViewById(ViewIds.infoIcon);

        fullname_txt.setText(fullName);
        phonenumber_txt.setText(phone);
        addreass_txt.setText(address);
        if (info != null && !info.equals("")) {
            inforIcon.setVisibility(View.VISIBLE);
            info_txt.setVisibility(View.VISIBLE);
            info_txt.setText(info);
        }
        BoldTextView okBtnBtn = dialog.findViewById(ViewIds.rd_ok_btn);
        okBtnBtn.setOnClickListener(this::dismissDialog);


    }

    public final void dismissDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Same lookup as in the favorites screen: the stored activity first, then getActivity, which
     * is null while the fragment is detached.
     */
    public DrawerActivity getDrawerActivity() {
        return (DrawerActivity) ((drawerActivity == null) ? getActivity() : drawerActivity);
    }

    public void onMapImageReady(String url) {
    }

    /**
     * setupListeners and the title still run after bindTripInfo has requested a pop for missing
     * arguments, because the pop happens asynchronously and the binding is still alive.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupOptionsList();
        bindTripInfo(getArguments());
        setupListeners();
        binding.actionBar.abMainTitle.setText(AppUtils.getString(StringResourceIds.travelInfo));

    }

    /**
     * The cast requires a DrawerActivity host; injection runs here so that picasso and
     * optionsAdapter are set before onActivityCreated uses them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.drawerActivity = (DrawerActivity) context;
        InvoiceComponent.builder().module(new ConfigModule(this)).appComponent(App.getApp(drawerActivity).appComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TravelInfoBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Dropping the binding releases the view hierarchy while the fragment instance itself may live
     * on in the back stack.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
