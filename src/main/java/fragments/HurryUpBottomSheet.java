/*
 * Shows an extra amount on top of the base fare, which the passenger steps up or down and then
 * submits. When the view is created, the current extra is read from the summary's request and
 * taken off the summary total to get the base fare. The plus and minus buttons move the extra
 * through the ValueSequence and redraw both amounts. Submitting writes the new total into the
 * request and hands it to MainActivity.requestPrice. onPriceApplied then closes the sheet, and
 * onPriceError makes submitting possible again.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.HurryUpBottomSheetBinding;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.models.TravelSummary;
import ir.lorrilix.passenger.models.ValueSequence;
import ir.lorrilix.passenger.utils.AppUtils;

/**
 * Raises the offer while a taxi is searched for: the raise steps through the service's hurry
 * values, and the new cost is priced through MainActivity.requestPrice.
 */
public class HurryUpBottomSheet extends BottomSheetDialogFragment {

    public HurryUpBottomSheetBinding binding;
    public TravelSummary summary;
    public ValueSequence hurry;
    // the chosen raise and the fare without any raise
    public int selectedValue;
    public int fare;

    /**
     * Both arguments are only stored here; onViewCreated dereferences summary and hurry, so
     * neither may be null.
     */
    public HurryUpBottomSheet(TravelSummary summary, ValueSequence hurry) {
        this.summary = summary;
        this.hurry = hurry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HurryUpBottomSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // the request carries the raise already applied; the summary's total includes it
        selectedValue = summary.getRequest().getHurrySelectedValue();
        // Example: a total of 55000 with a selected extra of 5000 gives a fare of 50000, so
        // showCost shows 50000 and 55000.
        fare = summary.getTotal() - selectedValue;
        showCost();
        binding.increaseCostButton.setOnClickListener(view -> {
            // There is no bound check here; whatever nextValue returns, even at the end of the
            // sequence, becomes the new extra.
            selectedValue = hurry.nextValue(selectedValue);
            showCost();
        });
        binding.decreaseCostButton.setOnClickListener(view -> {
            // At zero, previousValue is not called, so the extra stays at zero; above zero the
            // result depends entirely on ValueSequence.
            if (selectedValue != 0) selectedValue = hurry.previousValue(selectedValue);
            showCost();
        });
        binding.changeCostButton.setOnClickListener(view -> onChangeCost());
        binding.closeButton.setOnClickListener(view -> dismiss());
    }

    public void showCost() {
        binding.oldCost.setText(AppUtils.formatNumber(fare));
        binding.finalCost.setText(AppUtils.formatNumber(fare + selectedValue));
    }

    public void onChangeCost() {
        // The spinner is shown and the button disabled so a second submission cannot start while
        // one is pending; onPriceError undoes both.
        binding.discountProgress.setVisibility(View.VISIBLE);
        binding.changeCostButton.setEnabled(false);
        TravelRequest request = summary.getRequest();
        // The request gets the full new cost, not the extra alone; the extra itself is passed
        // separately as the last argument of requestPrice.
        request.setExtraValue(fare + selectedValue);
        ((MainActivity) requireActivity()).requestPrice(true, request, summary.getPosition(), summary.getLabel(), selectedValue);
    }

    public void onPriceApplied() {
        dismiss();
    }

    public void onPriceError() {
        binding.discountProgress.setVisibility(View.GONE);
        binding.changeCostButton.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // showCost, onPriceError and the click handlers all read binding, so they must run only
        // while the view exists.
        binding = null;
    }
}
