/*
 * Bottom sheet for booking a ride later. It fills the date and time fields from its arguments, and
 * on confirm it checks that neither field is blank before handing both to the hosting MainActivity
 * and closing. The date is checked first, so a sheet with both fields empty shows only the date
 * prompt. setPanelState receives the time before the date.
 */
package dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ScheduledTravelBinding;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.utils.AppUtils;

/**
 * Takes the date and time of a scheduled ride. The arguments carry the reservation message and
 * the last chosen date and time; confirming hands both to MainActivity.setPanelState.
 */
public class ScheduledBottomSheet extends BottomSheetDialogFragment {

    public ScheduledTravelBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScheduledTravelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their layout defaults; a missing key gives null text.
        if (args != null) {
            binding.reservationMessage.setText(args.getString("reservation_message"));
            binding.datePicker.setText(args.getString("selected_date"));
            binding.timePicker.setText(args.getString("selected_time"));
        }
        binding.closeImage.setOnClickListener(view -> dismiss());
        binding.confirmButton.setOnClickListener(view -> onConfirm());
    }

    public void onConfirm() {
        // Trimmed, so a field holding only spaces counts as empty.
        String date = binding.datePicker.getText().toString().trim();
        String time = binding.timePicker.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            ((MainActivity) requireActivity()).showToast(AppUtils.getString(StringResourceIds.enterDate));
        } else if (TextUtils.isEmpty(time)) {
            ((MainActivity) requireActivity()).showToast(AppUtils.getString(StringResourceIds.enterTime));
        } else {
            ((MainActivity) requireActivity()).setPanelState(1, time, date);
            // Reached only after both checks pass; on a failed check the sheet stays open so the
            // user can fix the field.
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not held; onConfirm must not run after this point.
        binding = null;
    }
}
