// Stand-in for the Persian date-picker dialog of the library the app carried under
// ir.lorrilix.passenger.datepicker: year, month and day pickers and a confirm button. The listener
// dismisses it; month is 0-based.
package ir.lorrilix.passenger.datepicker.date;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

/**
 * Shows year, month and day NumberPickers and an OK button that hands the picked values to the
 * listener, with the month 0-based. The year runs from the min date's year, or the given year, to
 * the max date's year, or the next year. Days always run 1 to 31, whatever the month.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private PersianDate minDate, maxDate;
    public NumberPicker yearPicker, monthPicker, dayPicker;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setMinDate(PersianDate date) {
        minDate = date;
    }

    public void setMaxDate(PersianDate date) {
        maxDate = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pickers = new LinearLayout(getContext());
        yearPicker = picker(pickers, minDate != null ? minDate.getYear() : year, maxDate != null ? maxDate.getYear() : year + 1, year);
        monthPicker = picker(pickers, 1, 12, month + 1);
        dayPicker = picker(pickers, 1, 31, day);
        layout.addView(pickers);
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue()));
        layout.addView(ok);
        return layout;
    }

    private NumberPicker picker(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(value);
        parent.addView(picker);
        return picker;
    }
}
