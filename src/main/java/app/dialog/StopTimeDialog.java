/*
 * Lets the user pick one entry from the travel data's list in a number picker, reports the chosen
 * index to a TimeSelectListener, and then closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import ir.lorrilix.passenger.models.TravelData;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.CustomNumberPicker;

import app.listener.TimeSelectListener;

import app.resources.ViewIds;
import app.resources.LayoutResources;

public class StopTimeDialog extends Dialog {

    public StopTimeDialog(Context context, TravelData travelData, TimeSelectListener timeSelectListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResources.stop_timechooser_dialog);

        CustomButton confirmButton = (CustomButton) findViewById(ViewIds.stop_time_choose_btn);
        CustomNumberPicker numberPicker = (CustomNumberPicker) findViewById(ViewIds.stop_time_number_picker);
        // Picker values are list indices from 0 to size minus 1, and each entry's text is shown in
        // place of the number.
        String[] nums = new String[travelData.getData().size()];
        for (int i = 0; i < travelData.getData().size(); i++) {
            nums[i] = travelData.getData().get(i).getText();
        }
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(travelData.getData().size() - 1);
        numberPicker.setDisplayedValues(nums);
        numberPicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling only.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With two or more entries the second one starts selected; e.g. three entries open on
        // index 1.
        if (nums.length > 1) {
            numberPicker.setValue(1);
        }
        confirmButton.setOnClickListener(v -> onTimeChosen(timeSelectListener, numberPicker, v));
    }

    public final void onTimeChosen(TimeSelectListener timeSelectListener, CustomNumberPicker numberPicker, View view) {
        // The listener receives the selected index, not the displayed text.
        timeSelectListener.onTimeSelected(numberPicker.getValue());
        dismiss();
    }

}
