/*
 * Screen where a rider adds ride options and an optional second destination, with the fare
 * updating to match. Each change is first applied to the shared TravelRequest. showCalculating
 * then asks the injected presenter for a new cost with an action code: 5 adds the second
 * destination, 6 removes it, 7 adds an option, 8 removes one. onCalculateSuccess keeps the change,
 * and onCalculateFailed switches on the same code to undo it. The second-destination fields hold
 * the last confirmed values, which is what lets a failed removal be restored. Submitting posts the
 * request on the event bus.
 */
package app.city.select;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.models.RideOption;
import ir.lorrilix.passenger.models.TravelData;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.models.TravelSummary;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.OptionsSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapters.OptionsAdapter;

import app.databinding.ControllerOptionsBinding;

import app.di2.MapComponent2;

import app.dialog.ReceiverDialog;

import app.injection.PicassoModule;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;

import org.greenrobot.eventbus.EventBus;

import travel.TravelCostPresenterView;
import presenters.TravelOptionsView;

public class TravelOptionsFragment extends BaseRideFragment implements TravelOptionsView, OptionsAdapter.OptionListener {

    public ControllerOptionsBinding binding;
    /**
     * Total fare including the hurry value; the shown price is this minus basePrice.
     */
    public int currentPrice;
    public OptionsAdapter adapter;
    public String pickupCode, pickupAddress, tripType;
    public int basePrice;
    public String secondDestination = "";
    /**
     * Last confirmed second destination. It changes only in onCalculateSuccess and is used to
     * restore the request after a failed removal.
     */
    public double secondLatitude, secondLongitude;
    public List<TravelData> options;
    public Receiver receiver;
    public TravelRequest travelRequest;
    public ReceiverDialog dialog;
    /**
     * Selected ride options, written back into travelRequest after every add or remove.
     */
    public List<RideOption> destinations = new ArrayList<>();
    public Picasso picasso2;
    public TravelCostPresenterView presenter;
    public Resources resources;

    public TravelOptionsFragment() {
    }

    /**
     * Copies the summary into fields and parses the request's stored options into destinations.
     * Injection must run before the adapter is built, because OptionsAdapter takes picasso2 and
     * resources, which injection fills.
     */
    public TravelOptionsFragment(MainActivity activity, TravelSummary summary) {
        this.activity = activity;
        this.options = copyOptions(summary.getItems());
        this.currentPrice = summary.getTotal();
        this.receiver = summary.getDetail();
        this.basePrice = summary.getPosition();
        this.tripType = summary.getLabel();
        this.pickupAddress = summary.getSubtitle();
        this.pickupCode = summary.getMessage();
        this.travelRequest = summary.getRequest();
        // Without stored options, destinations stays the empty list from its initializer.
        if (travelRequest.getOptions() != null) {
            this.destinations = JsonHelper.parseOptionList(travelRequest.getOptions().toString());
        }
        this.secondDestination = travelRequest.getSecondPlaceName();
        this.secondLatitude = travelRequest.getSecondDestinationLat();
        this.secondLongitude = travelRequest.getSecondDestinationLng();

        MapComponent2.builder().setModule(new PicassoModule(this)).setAppComponent(App.getApp(getMainActivity()).appComponent).build().inject(this);

        adapter = new OptionsAdapter(picasso2, resources, this, options);

    }

    /**
     * The shown fare is currentPrice minus basePrice; for example, 12000 and 2000 display as
     * 10000.
     */
    public final String getPriceText() {
        return (currentPrice - basePrice) + "";
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = ControllerOptionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void registerBus(View view) {
        super.registerBus(view);

        // Price, recycler and click listeners are bound after super has registered for bus events.
        bindPrice(view);
        bindRecycler(view);
        bindClickListeners();
    }

    @Override
    public void onUiEvents(BusEvent busEvent) {
        super.onUiEvents(busEvent);

        switch (busEvent.eventName) {
            // The request is updated before the cost call. The place name travels along as the
            // action's argument, so success can record it.
            case "second_destination_detail":
                travelRequest.setSecondDestinationLat(busEvent.secondLat);
                travelRequest.setSecondDestinationLng(busEvent.secondLng);
                travelRequest.setSecondPlaceName(busEvent.placeName);
                showCalculating(5, busEvent.placeName);
                break;
        }
    }

    /**
     * Removing first means an option already in the list is not added a second time; it moves to
     * the end instead.
     */
    public final void addDestination(RideOption rideOption) {

        removeDestination(rideOption);
        destinations.add(rideOption);
        travelRequest.setOptions(destinations);

    }

    public final void removeDestination(RideOption rideOption) {

        destinations.remove(rideOption);
        travelRequest.setOptions(destinations);

    }

    /**
     * Creates the receiver dialog once and reuses it, showing it again only when it is not already
     * showing.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ReceiverDialog(getMainActivity(), receiver);
            dialog.show();
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onOptionSelected(RideOption option) {
        removeDestination(option);
        addDestination(option);
        showCalculating(7, option);
    }

    @Override
    public void onOptionRemoved(RideOption option) {
        removeDestination(option);
        showCalculating(8, option);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
    }

    @Override
    public void onChangeEnded(ControllerChangeHandler screenState, ControllerChangeType transitionType) {
        super.onChangeEnded(screenState, transitionType);
    }

    /**
     * The price text is recomputed from the new values. For example, total 10000, hurry value 500
     * and cost factor 1500 give currentPrice 10500 and a shown price of 9000. The total with the
     * hurry value is also stored on the request as its extra value.
     */
    @Override
    public void onPriceLoaded(int totalPrice, int costFactorPrice) {
        this.currentPrice = totalPrice + travelRequest.getHurrySelectedValue();
        this.basePrice = costFactorPrice;
        travelRequest.setExtraValue(this.currentPrice);
        binding.coTravelCostTxt.setText(getPriceText());
        binding.coTravelCostToman.setVisibility(View.VISIBLE);
        binding.coTravelCostLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy runs before the presenter and binding references are dropped.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        binding = null;
    }

    public final void bindPrice(View view) {
        if (view == null || binding == null) {
            return;
        }

        binding.coTravelCostTxt.setText(getPriceText());
        binding.coTravelCostToman.setVisibility(View.VISIBLE);

        // TextUtils.isEmpty also treats null as empty, so a request without a second place leaves
        // the button in its default look.
        if (!TextUtils.isEmpty(secondDestination)) {
            binding.coSecondDestinationBtn.setText(secondDestination);
            highlightSecondDestination();
        }

        // The delivery detail button appears only when delivery info exists and delivery is
        // enabled in the stored preferences.
        if (repository.getDeliveryInfo() != null && repository.isDeliveryEnabled()) {
            binding.coDeliveryDetailBtn.setVisibility(View.VISIBLE);
        }

        binding.coTravelCostLoading.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getMainActivity(), ColorResources.colorAccent), PorterDuff.Mode.SRC_IN); // change the animate color
    }

    public final void bindRecycler(View view) {
        if (view == null || binding == null) {
            return;
        }
        binding.coOptionsRecyclerView.setHasFixedSize(true);
        binding.coOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        binding.coOptionsRecyclerView.addItemDecoration(new OptionsSpacingDecoration(getMainActivity(), 0, 5, 0, 5));
        binding.coOptionsRecyclerView.setAdapter(adapter);
        // Marks the options already in the request, so the list opens with them selected.
        if (destinations != null) {
            adapter.applySelections(destinations);
        }
    }

    public void bindClickListeners() {

        binding.coSecondDestinationBtn.setOnClickListener(this::onDestinationClicked);
        binding.coDeliveryDetailBtn.setOnClickListener(this::onCalculateClick);
        binding.coSubmitBtn.setOnClickListener(this::onSubmitClick);
        binding.coActionBar.coBackBtn.setOnClickListener(this::onOpenMapClick);
    }

    public final void onOpenMapClick(View view) {

        activity.handleBack();


    }

    public final void onSubmitClick(View view) {
        // When offline, submitting only shows a server-error toast and posts nothing.
        if (AndroidUtils.isNetworkConnected(getMainActivity()))
            EventBus.getDefault().post(new BusEvent("submit_travel_options", false, travelRequest, basePrice, tripType, travelRequest.getHurrySelectedValue()));
        else {
            AndroidUtils.showShortToast(AppUtils.getString(StringResourceIds.err_server));
        }
    }

    /**
     * With no confirmed second destination, this opens the picker, whose result arrives as the
     * second_destination_detail event. Otherwise it clears the request's second destination and
     * prices the removal as action 6.
     */
    private void onDestinationClicked(View view) {
        if (TextUtils.isEmpty(secondDestination)) {
            getMainActivity().openSecondDestination();
        } else {
            travelRequest.setSecondPlaceName("");
            travelRequest.setSecondDestinationLat(0);
            travelRequest.setSecondDestinationLng(0);
            showCalculating(6);
        }
    }

    public final void onCalculateClick(View view) {
        showDialog();
    }

    /**
     * Puts the price area into its calculating state and forwards the action code and arguments to
     * the presenter; with no presenter, the calculating state stays.
     */
    public final void showCalculating(int action, Object... objects) {
        binding.coTravelCostTxt.setText(AppUtils.getString(StringResourceIds.calculatCost));
        binding.coTravelCostToman.setVisibility(View.GONE);
        binding.coTravelCostLoading.setVisibility(View.VISIBLE);
        if (presenter != null) {
            presenter.requestTravelCost(pickupAddress, pickupCode, tripType, basePrice, travelRequest, action, objects);
        }
    }

    @Override
    public void onCalculateFailed(String message, int action, Object... objects) {
        AndroidUtils.showShortToast(message);
        // Each case undoes what was applied before the request: 5 clears the new second
        // destination, 6 restores the confirmed one from the fields, 7 unmarks and removes the
        // option, and 8 marks and re-adds it.
        switch (action) {
            case 5://add second dest
                binding.coSecondDestinationBtn.setText(getResources().getString(StringResourceIds.multiple_destination_chooser_txt));
                binding.coSecondDestinationBtn.setBackground(ContextCompat.getDrawable(getMainActivity(), DrawableResources.bg_option_off));
                travelRequest.setSecondPlaceName("");
                travelRequest.setSecondDestinationLat(0);
                travelRequest.setSecondDestinationLng(0);
                break;

            case 6: //remove 2nd
                binding.coSecondDestinationBtn.setText(secondDestination);
                highlightSecondDestination();
                travelRequest.setSecondPlaceName(secondDestination);
                travelRequest.setSecondDestinationLat(secondLatitude);
                travelRequest.setSecondDestinationLng(secondLongitude);
                break;

            case 7: //add option
                notifyAdapter(false, (RideOption) objects[0]);
                removeDestination((RideOption) objects[0]);
                break;

            case 8: //remove option
                notifyAdapter(true, (RideOption) objects[0]);
                addDestination((RideOption) objects[0]);
                break;
        }
    }

    @Override
    public void onCalculateSuccess(int result, int action, Object... objects) {
        // The new price includes the hurry value, as in onPriceLoaded.
        this.currentPrice = result + travelRequest.getHurrySelectedValue();
        switch (action) {
            case 5:
                // Only here does the confirmed second destination change, taking the name passed
                // with the request and the coordinates already written to it.
                secondDestination = (String) objects[0];
                secondLatitude = travelRequest.getSecondDestinationLat();
                secondLongitude = travelRequest.getSecondDestinationLng();
                binding.coSecondDestinationBtn.setText(AppUtils.getString(StringResourceIds.secondDestination1) + secondDestination);
                highlightSecondDestination();
                break;

            case 6:
                binding.coSecondDestinationBtn.setText(getResources().getString(StringResourceIds.multiple_destination_chooser_txt));
                binding.coSecondDestinationBtn.setBackground(ContextCompat.getDrawable(getMainActivity(), DrawableResources.bg_option_off));
                secondDestination = "";
                secondLatitude = 0;
                secondLongitude = 0;
                break;

            case 7: //add option
                notifyAdapter(true, (RideOption) objects[0]);
                break;

            case 8: //remove option
                notifyAdapter(false, (RideOption) objects[0]);
                break;
        }
    }

    /**
     * Does nothing when the adapter is absent.
     */
    public final void notifyAdapter(boolean enabled, RideOption rideOption) {
        if (adapter != null) {
            adapter.applyResult(enabled, rideOption);
        }
    }

    /**
     * Clears the selected flag on every source item, which changes the caller's list, and collects
     * new TravelData copies built from those items; a null list gives an empty one.
     */
    public final List<TravelData> copyOptions(List<TravelData> originList) {
        List<TravelData> temp = new ArrayList<>();
        if (originList != null) {
            for (TravelData datum : originList) {
                datum.setSelected(false);
                temp.add(new TravelData(datum));
            }
        }
        return temp;
    }

    /**
     * Sets the on background, then casts it to GradientDrawable to give it a 1 dp secondaryColor
     * stroke and a faint fill of the same color.
     */
    public final void highlightSecondDestination() {
        binding.coSecondDestinationBtn.setBackground(ContextCompat.getDrawable(getMainActivity(),
                DrawableResources.bg_option_on));
        GradientDrawable drawable = (GradientDrawable) binding.coSecondDestinationBtn.getBackground();
        drawable.setStroke(AppUtils.dpToPx(1.0F),
                getMainActivity().getResources().getColor(ColorResources.secondaryColor));
        drawable.setColor(AndroidUtils.getFaintColor(getMainActivity().getResources().getColor(ColorResources.secondaryColor)));
        binding.coSecondDestinationBtn.setBackground(drawable);


    }
}
