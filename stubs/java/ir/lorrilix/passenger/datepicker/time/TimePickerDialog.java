// Stand-in for the time-picker dialog of the library the app carried under
// ir.lorrilix.passenger.datepicker: a 24-hour RadialPickerLayout and a confirm button. The listener
// dismisses it.
package ir.lorrilix.passenger.datepicker.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/**
 * Shows hour and minute NumberPickers and an OK button that hands their values to the listener.
 * is24HourMode is ignored, so hours always run 0 to 23.
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour, minute;
    public RadialPickerLayout timePicker;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        timePicker = new RadialPickerLayout(getContext(), hour, minute);
        layout.addView(timePicker);
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> listener.onTimeSet(timePicker, timePicker.hourPicker.getValue(), timePicker.minutePicker.getValue()));
        layout.addView(ok);
        return layout;
    }
}
