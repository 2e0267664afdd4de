// Stand-in for the time-picker view of the library the app carried under
// ir.lorrilix.passenger.datepicker: an hour and a minute picker.
package ir.lorrilix.passenger.datepicker.time;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class RadialPickerLayout extends LinearLayout {
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    public RadialPickerLayout(Context context, int hour, int minute) {
        super(context);
        hourPicker = picker(23, hour);
        minutePicker = picker(59, minute);
    }

    private NumberPicker picker(int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        addView(picker);
        return picker;
    }
}
