/*
 * Shows the extra options for a chosen ride service together with a running price, and lets the
 * user toggle options, add or clear a second destination, and submit. Each change first updates
 * the shared TravelOptions state and then calls requestCost with an action code (5 adds a second
 * destination, 6 clears it, 7 adds an option, 8 removes one) plus the changed input. The
 * presenter's reply comes back through onCostChanged, which finishes the UI for that action, or
 * through onError, which undoes the same state change. The full constructor copies the response
 * and runs injection before it builds the adapter. C1 inflates and binds the layout, and D1 fills
 * it and wires its listeners.
 */
package ir.lorrilix.passenger.Controllers;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.dialogs.DetailsDialog;
import ir.lorrilix.passenger.utils.AddressParser;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.SpacingItemDecoration;
import ir.lorrilix.passenger.utils.UiEvent;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import core.app.base.adapter.OptionsAdapter;
import core.app.base.di.component.OptionsInjector;
import core.app.base.di.module.OptionsModule;
import core.app.base.model.OptionItem;
import core.app.base.model.OptionsResponse;
import core.app.base.model.SelectedOption;
import core.app.base.model.TravelInfo;
import core.app.base.model.TravelOptions;
import core.app.base.presenter.OptionsPresenter;
import core.app.base.presenter.OptionsView;

public class OptionsController extends BaseController implements OptionsAdapter.Listener, OptionsView {


    @BindView(R.id.co_second_destination_btn)
    BoldTextView second_destination_txt;
    @BindView(R.id.co_delivery_detail_btn)
    BoldTextView delivery_detail_btn;
    @BindView(R.id.co_options_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.co_travel_cost_txt)
    BoldTextView travel_cost_txt;
    @BindView(R.id.co_travel_cost_toman)
    BoldTextView co_travel_cost_toman;
    @BindView(R.id.co_submit_btn)
    CustomButton submit_btn;
    @BindView(R.id.co_travel_cost_loading)
    ProgressBar travel_cost_loading;
    @BindView(R.id.co_back_btn)
    AppCompatImageView co_back_btn;
    public com.squareup.picasso.Picasso picasso;
    public OptionsPresenter presenter;
    private View rootView;
    public Resources resources;
    private Unbinder unbinder;
    private OptionsAdapter optionsAdapter;
    /**
     * Holds the current picks. Each add or remove passes this same list back to state.setOptions,
     * and setupRecycler hands it to the adapter.
     */
    private List<SelectedOption> selectedOptions;
    private DetailsDialog destinationDialog;
    private TravelInfo travelInfo;
    /**
     * totalCost holds the last quoted cost plus state.getOptionsCost().
     */
    private int serviceId, totalCost;
    private String cityName, currencyCode, serviceName, secondDestination;
    private List<OptionItem> options;
    /**
     * These keep the last accepted second destination apart from state, so onError for action 6
     * can put it back after the click has already cleared state.
     */
    private double secondDestLat, secondDestLng;
    /**
     * state is the TravelOptions taken from the response. It is passed to every cost request and
     * posted on submit.
     */
    private TravelOptions state;

    public OptionsController() {
        selectedOptions = new ArrayList<>();
        secondDestination = "";
    }

    public OptionsController(MainActivity activity, OptionsResponse response) {
        selectedOptions = new ArrayList<>();
        secondDestination = "";
        this.activity = activity;
        options = copyOptions(response.getOptions());
        totalCost = response.getTotalCost();
        travelInfo = response.getTravelInfo();
        serviceId = response.getServiceId();
        serviceName = response.getServiceName();
        cityName = response.getCityName();
        currencyCode = response.getCurrencyCode();
        state = response.getState();

        // When saved options exist, they are rebuilt from their string form. Otherwise
        // selectedOptions stays the empty list created above.
        if (state.getOptions() != null)
            selectedOptions = AddressParser.parseOptions(state.getOptions().toString());

        secondDestination = state.getSecondDestination();
        secondDestLat = state.getSecondDestinationLat();
        secondDestLng = state.getSecondDestinationLng();

        OptionsInjector.Builder builder = OptionsInjector.builder();
        builder.module(new OptionsModule(this));
        builder.appComponent(App.get(B1()).component);
        builder.build().inject(this);

        // The adapter needs picasso and resources, so it is created only after inject has filled
        // those fields.
        optionsAdapter = new OptionsAdapter(picasso, resources, this,
                options);
    }

    /**
     * Removing first means an entry equal to option is never stored twice.
     */
    private void addOption(SelectedOption option) {
        removeOption(option);
        selectedOptions.add(option);
        state.setOptions(selectedOptions);
    }

    /**
     * Shows the calculating text and the spinner and hides the currency label until onCostUpdated
     * or onError puts them back. The action and inputs are passed through so the reply can tell
     * which change it answers. Once onDestroy has set presenter to null, no request is sent.
     */
    private void requestCost(int action, Object... inputs) {
        travel_cost_txt.setText(AppUtils.getString(R.string.calculatCost));
        co_travel_cost_toman.setVisibility(View.GONE);
        travel_cost_loading.setVisibility(View.VISIBLE);
        if (presenter != null)
            presenter.calculateCost(cityName, currencyCode, serviceName, serviceId, state, action, inputs);
    }

    /**
     * Clears the selected flag on each item of the input list itself, then copies the item. A null
     * input gives an empty list.
     */
    private List<OptionItem> copyOptions(List<OptionItem> input) {
        List<OptionItem> newList = new ArrayList<>();
        if (input != null) {
            for (OptionItem option : input) {
                option.setSelected(false);
                newList.add(new OptionItem(option));
            }
        }
        return newList;
    }

    private String getCostText() {
        return String.valueOf(totalCost - serviceId);
    }

    /**
     * Does nothing until C1 has set rootView. The delivery details button appears only when
     * travelConfig has details and is marked as delivery. The spinner tint uses DrawableCompat
     * with secondaryColor below API 21 and a SRC_IN colour filter with colorAccent from API 21 on.
     */
    private void showCost() {
        if (rootView != null) {
            travel_cost_txt.setText(getCostText());
            co_travel_cost_toman.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(secondDestination)) {
                second_destination_txt.setText(secondDestination);
                styleSecondDestination();
            }
            if (travelConfig.getDeliveryDetails() != null && travelConfig.isDelivery())
                delivery_detail_btn.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT < 21) {
                Drawable mDrawable = DrawableCompat.wrap(travel_cost_loading.getIndeterminateDrawable());
                DrawableCompat.setTint(mDrawable, ContextCompat.getColor(B1(), R.color.secondaryColor));
                travel_cost_loading.setIndeterminateDrawable(DrawableCompat.unwrap(mDrawable));
            } else
                travel_cost_loading.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(B1(), R.color.colorAccent)
                        , PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Guarded by rootView, like showCost. Passing selectedOptions to the adapter makes options
     * restored from state show as picked.
     */
    private void setupRecycler() {
        if (rootView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(B1()));
            mRecyclerView.addItemDecoration(new SpacingItemDecoration(B1(),
                    0, 5, 0, 5));
            mRecyclerView.setAdapter(optionsAdapter);
            if (selectedOptions != null)
                optionsAdapter.setSelectedOptions(selectedOptions);
        }
    }

    private void removeOption(SelectedOption option) {
        selectedOptions.remove(option);
        state.setOptions(selectedOptions);
    }

    /**
     * The background is read back and cast to GradientDrawable, so bg_option_on must load as a
     * GradientDrawable or this line throws. It gets a 1dp secondaryColor stroke and a fill built
     * from that colour by getTransparentColor.
     */
    private void styleSecondDestination() {
        second_destination_txt.setBackground(ContextCompat.getDrawable(B1(), R.drawable.bg_option_on));
        GradientDrawable background = (GradientDrawable) second_destination_txt.getBackground();
        background.setStroke(AppUtils.dpToPx(1.0F),
                B1().getResources().getColor(R.color.secondaryColor));
        background.setColor(
                AndroidUtils.getTransparentColor(B1().getResources().getColor(R.color.secondaryColor)));
        second_destination_txt.setBackground(background);
    }


    /**
     * The adapter is checked for null here because a reply can arrive when the adapter was never
     * built.
     */
    private void notifyOptionSelection(boolean selected, SelectedOption option) {
        if (optionsAdapter != null)
            optionsAdapter.setOptionSelected(selected, option);
    }

    /**
     * Inflates the layout and binds its views. The unbinder is kept so onDestroy can release the
     * bindings.
     */
    @Override
    protected View C1(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        rootView = layoutInflater.inflate(R.layout.controller_opotions_layout, viewGroup,
                false);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * All three calls use bound views, so they run after the base call and after C1 has inflated
     * and bound the layout.
     */
    @Override
    protected void D1(final View view) {
        super.D1(view);
        showCost();
        setupRecycler();
        setupClickListeners();
    }

    /**
     * Sets totalCost to the quoted cost plus the options cost; a quote of 10000 with options worth
     * 2000 gives 12000. The action code then chooses which part of the UI to update.
     */
    @Override
    public void onCostChanged(int cost, int action, Object... inputs) {
        totalCost = cost + state.getOptionsCost();
        switch (action) {
            // The address comes from inputs[0], but the coordinates are read from state, where
            // onUiEvents wrote them before the request.
            case 5:
                secondDestination = (String) inputs[0];
                secondDestLat = state.getSecondDestinationLat();
                secondDestLng = state.getSecondDestinationLng();
                second_destination_txt.setText(AppUtils.getString(R.string.secondDestination1) +
                        secondDestination);
                styleSecondDestination();
                break;
            // The click handler already cleared state, so only the label, the background and the
            // local copies are reset here.
            case 6:
                second_destination_txt.setText(getActivity()
                        .getString(R.string.multiple_destination_chooser_txt));
                second_destination_txt.setBackground(ContextCompat.getDrawable(B1(),
                        R.drawable.bg_option_off));
                secondDestination = "";
                secondDestLat = 0;
                secondDestLng = 0;
                break;
            case 7:
                notifyOptionSelection(true, (SelectedOption) inputs[0]);
                break;
            case 8:
                notifyOptionSelection(false, (SelectedOption) inputs[0]);
                break;
        }
    }

    /**
     * Updates the local list and state first, then asks for a new cost with action 7, so onError
     * can undo the change if the request fails.
     */
    @Override
    public void onOptionAdded(SelectedOption option) {
        removeOption(option);
        addOption(option);
        requestCost(7, option);
    }

    public void setupClickListeners() {

        // With no second destination, a tap opens FavoriteLocationViewerActivity with type 1 and
        // request code 5. With one set, a tap clears state at once and requests a cost with action
        // 6, while the local fields keep the old values until the reply arrives.
        second_destination_txt.setOnClickListener(view -> {
            if (TextUtils.isEmpty(secondDestination)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("type", 1);
                intent.setClass(B1(), FavoriteLocationViewerActivity.class);
                B1().startActivityForResult(intent, 5);
            } else {
                state.setSecondDestination("");
                state.setSecondDestinationLat(0.0d);
                state.setSecondDestinationLng(0.0d);
                requestCost(6);
            }
        });

        delivery_detail_btn.setOnClickListener(view -> {
            showDetailsDialog();
        });

        // Submits only when a network is available. It posts the state, the service id and name,
        // and the options cost; otherwise it shows err_server as a toast.
        submit_btn.setOnClickListener(view -> {
            if (AndroidUtils.isNetworkConnected(B1()))
                EventBus.getDefault().post(new UiEvent("submit_travel_options", false,
                        state, serviceId, serviceName, state.getOptionsCost()));
            else
                AndroidUtils.showShortToast(AppUtils.getString(R.string.err_server));
        });
        co_back_btn.setOnClickListener(view -> {
            activity.onBackPressed();
        });
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
    }

    /**
     * The dialog is created once with travelInfo and then reused, and show is called only when it
     * is not already showing.
     */
    public void showDetailsDialog() {
        if (destinationDialog == null) {
            destinationDialog = new DetailsDialog(B1(),
                    travelInfo);
            destinationDialog.show();
        } else if (!destinationDialog.isShowing())
            destinationDialog.show();
    }

    @Override
    protected void onChangeEnded(ControllerChangeHandler changeHandler, ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        // the change type is read here but not acted upon
        ControllerChangeType expectedType = ControllerChangeType.PUSH_ENTER;
    }

    /**
     * Detaching and then setting presenter to null makes any later requestCost skip the request.
     * The bindings are released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
        presenter = null;
        unbinder.unbind();
    }

    /**
     * Puts back the cost text and the currency label, hides the spinner, and then reverses the
     * state change for the failed action. Action 5 clears what onUiEvents wrote, 6 restores the
     * saved second destination, 7 unpicks the option, and 8 picks it again.
     */
    @Override
    public void onError(String error, int action, Object... inputs) {
        AndroidUtils.showShortToast(error);
        travel_cost_txt.setText(getCostText());
        co_travel_cost_toman.setVisibility(View.VISIBLE);
        travel_cost_loading.setVisibility(View.GONE);

        switch (action) {
            case 5:
                second_destination_txt.setText(getActivity()
                        .getString(R.string.multiple_destination_chooser_txt));
                second_destination_txt.setBackground(ContextCompat.getDrawable(B1(),
                        R.drawable.bg_option_off));
                state.setSecondDestination("");
                state.setSecondDestinationLat(0.0);
                state.setSecondDestinationLng(0.0);
                break;
            case 6:
                second_destination_txt.setText(secondDestination);
                styleSecondDestination();
                state.setSecondDestination(secondDestination);
                state.setSecondDestinationLat(secondDestLat);
                state.setSecondDestinationLng(secondDestLng);
                break;
            case 7:
                notifyOptionSelection(false, (SelectedOption) inputs[0]);
                removeOption((SelectedOption) inputs[0]);
                break;
            case 8:
                notifyOptionSelection(true, (SelectedOption) inputs[0]);
                addOption((SelectedOption) inputs[0]);
                break;
        }
    }

    @Override
    public void onOptionRemoved(SelectedOption option) {
        removeOption(option);
        requestCost(8, option);
    }

    /**
     * For "second_destination_detail", the coordinates and address are written into state before
     * the cost request, because onCostChanged reads the coordinates back from state.
     */
    @Override
    public void onUiEvents(UiEvent uiEvent) {
        super.onUiEvents(uiEvent);
        switch (uiEvent.type) {
            case "second_destination_detail":
                state.setSecondDestinationLat(uiEvent.lat);
                state.setSecondDestinationLng(uiEvent.lng);
                state.setSecondDestination(uiEvent.address);
                requestCost(5, uiEvent.address);
                break;
        }
    }

    /**
     * Stores the new total, which is the cost plus the options cost, in both the field and state,
     * takes the new serviceId, and restores the price display.
     */
    @Override
    public void onCostUpdated(int cost, int serviceId) {
        totalCost = cost + state.getOptionsCost();
        this.serviceId = serviceId;
        state.setTotalCost(totalCost);
        travel_cost_txt.setText(getCostText());
        co_travel_cost_toman.setVisibility(View.VISIBLE);
        travel_cost_loading.setVisibility(View.GONE);
    }
}
