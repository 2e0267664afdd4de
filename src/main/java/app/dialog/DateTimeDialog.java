/*
 * Shows a dialog with a date field and a time field that open picker fragments, checks each pick
 * against the minDate/maxDate and minTime bounds passed in, and on OK sends the chosen date and
 * time to the fragment's callService.editTravel. The constructor wires the views and pickers and
 * seeds both fields from the previously selected values. onDateSet and onTimeSet are the pickers'
 * callbacks and store a pick only when it passes isDateSelectable or isTimeSelectable. Dates use
 * "/" between year, month and day, and times use ":" between hour and minute, and every bound
 * check splits on those characters.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.travel.ui.TravelDetailsFragment;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.datepicker.date.DatePickerDialog;
import ir.lorrilix.passenger.datepicker.date.PersianDate;
import ir.lorrilix.passenger.datepicker.time.RadialPickerLayout;
import ir.lorrilix.passenger.datepicker.time.TimePickerDialog;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomeEditText;

/**
 * Acts as the listener for both pickers, so picked values come back through onDateSet and
 * onTimeSet.
 */
public class DateTimeDialog extends Dialog implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    public PersianDate calendar;
    public DatePickerDialog dpd;
    public TimePickerDialog tpd;
    public BoldTextView okBtn;
    public BoldTextView cancelBtn;
    public DrawerActivity activity;
    public CustomeEditText date, time;
    /**
     * Date text shown in the date field, with a one-based, two-digit month as written by
     * onDateSet. isTimeSelectable reads its third "/" part as the day, and an empty string means
     * no date has been chosen.
     */
    public String selectedDate;
    /**
     * Time text as "HH:mm". isDateSelectable calls equals on it, so it must not be null once a
     * date is picked.
     */
    public String selectedTime;
    public String minTime;
    /**
     * Bounds in "year/month/day" form with a one-based month. parseDate converts them for the
     * picker, and isDateSelectable compares them field by field.
     */
    public String maxDate, minDate;
    public String errorText;

    public DateTimeDialog(DrawerActivity context, FragmentManager fragmentManager, TravelDetailsFragment fragment, String requestType,
                          String minTime, String minDate, String maxDate, String errorText, String getSelectedDate, String getSelectedTime) {
        super(context);
        activity = context;
        selectedDate = getSelectedDate;
        selectedTime = getSelectedTime;
        this.minTime = minTime;
        this.errorText = errorText;
        this.maxDate = maxDate;
        this.minDate = minDate;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResources.dialog_change_date);
        Window window = getWindow();
        View decorView = window.getDecorView();
        getWindow().setBackgroundDrawable(null);


        okBtn = (BoldTextView) findViewById(ViewIds.change_date_ok_txt);
        cancelBtn = (BoldTextView) findViewById(ViewIds.change_date_cancel_txt);
        date = (CustomeEditText) findViewById(ViewIds.change_date_date_picker);
        time = (CustomeEditText) findViewById(ViewIds.change_date_time_picker);

        if (date != null && time != null) {
            date.setText(selectedDate);
            time.setText(selectedTime);
        }

        calendar = new PersianDate();
        // The date picker opens on today's date from a fresh PersianDate, not on selectedDate.
        dpd = DatePickerDialog.newInstance(this, calendar.getYear(), (calendar.getMonth()), calendar.getDay());
        // The time picker opens at hour 11, minute 12, whatever selectedTime holds.
        tpd = TimePickerDialog.newInstance(this, 11, 12, true);

        if (dpd != null) {
            // A bound that fails to parse is swallowed here, so the picker gets no limit on that
            // side, while isDateSelectable still reads the raw string later.
            try {
                if (!TextUtils.isEmpty(maxDate))
                    dpd.setMaxDate(parseDate(maxDate));
            } catch (Exception ex) {
            }
        }
        if (dpd != null) {
            try {
                if (!TextUtils.isEmpty(minDate))
                    dpd.setMinDate(parseDate(minDate));
            } catch (Exception ex) {
            }
        }

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isUiShowing = false;
                // Looks for a DatePickerDialog already in the fragment manager, so a second tap
                // while the picker is up does not add a second copy.
                for (Fragment fragment : fragmentManager.getFragments()) {
                    if (fragment instanceof DatePickerDialog)
                        isUiShowing = true;

                }
                if (getDatePicker(DateTimeDialog.this) != null && !isUiShowing) {
                    getDatePicker(DateTimeDialog.this).show(fragmentManager, "Datepickerdialog");
                }
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isUiShowing = false;
                // Same guard as the date field, this time for an open TimePickerDialog.
                for (Fragment fragment : fragmentManager.getFragments()) {
                    if (fragment instanceof TimePickerDialog)
                        isUiShowing = true;

                }
                if (getTimePicker(DateTimeDialog.this) != null && !isUiShowing) {
                    getTimePicker(DateTimeDialog.this).show(fragmentManager, "Timepickerdialog");
                }
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the date first and then the time, so with both empty only the enterDate
                // message appears. The bounds are not rechecked here, so values passed into the
                // constructor are sent as they are.
                if (TextUtils.isEmpty(getSelectedDate(DateTimeDialog.this)))
                    App.getInstance().showMessage(AppUtils.getString(StringResourceIds.enterDate), fragment.getDrawerActivity());
                else if (TextUtils.isEmpty(getSelectedTime(DateTimeDialog.this)))
                    App.getInstance().showMessage(AppUtils.getString(StringResourceIds.enterTime), fragment.getDrawerActivity());
                else {
                    // Sends a single string made of the date, a space and the time, for example
                    // the date text followed by " 09:05". This is the only path that both submits
                    // and dismisses.
                    fragment.callService.editTravel(requestType, getSelectedDate(DateTimeDialog.this) + " " + getSelectedTime(DateTimeDialog.this));
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static DatePickerDialog getDatePicker(DateTimeDialog tp) {
        return tp.dpd;
    }

    public static String getSelectedDate(DateTimeDialog tp) {
        return tp.selectedDate;
    }

    public static String getSelectedTime(DateTimeDialog tp) {
        return tp.selectedTime;
    }

    public static TimePickerDialog getTimePicker(DateTimeDialog tp) {
        return tp.tpd;
    }

    /**
     * Reads the string by character position: indices 0–3 are the year, 5–6 the month and 8 onward
     * the day, while indices 4 and 7 are skipped as separators. The month is made zero-based for
     * PersianDate, so "07" becomes 6. Text that is not numeric makes Integer.valueOf throw.
     */
    private PersianDate parseDate(String date) {
        PersianDate persianDate = new PersianDate();
        String yearS = "";
        String monthS = "";
        String dayS = "";
        for (int i = 0; i < date.length(); i++) {
            if (i <= 3)
                yearS += date.charAt(i);
            else if (i > 4 && i < 7)
                monthS += date.charAt(i);
            else if (i > 7)
                dayS += date.charAt(i);
        }
        int year = Integer.valueOf(yearS);
        int month = Integer.valueOf(monthS) - 1;
        int day = Integer.valueOf(dayS);
        persianDate.setDate(year, month, day);
        return persianDate;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int h, int m) {

        String hour = "";
        String min = "";

        if (String.valueOf(h).length() == 1) {
            hour = "0" + String.valueOf(h);
        } else {
            hour = String.valueOf(h);
        }
        if (String.valueOf(m).length() == 1) {
            min = "0" + String.valueOf(m);
        } else {
            min = String.valueOf(m);
        }
        if (isTimeSelectable(h, m)) {
            tpd.dismiss();
            time.setText(hour + ":" + min);
            selectedTime = hour + ":" + min;
        } else {
            App.getInstance().showMessage(errorText, activity);
        }

    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Checks if current date is on or before given date.
     * It ignores the time information.
     *
     * @param currentYear      year of current date to compare
     * @param currentMonth     month of current date to compare
     * @param currentDay       day of current date to compare
     * @param maximumYear      year of separated date to compare
     * @param maximumMonth     month of separated date to compare
     * @param maximumDay        day of separated date to compare
     * @return <code>true</code> if current date is on or before the given date
     */
    public boolean isOnOrBefore(int currentYear, int currentMonth, int currentDay, int maximumYear, int maximumMonth, int maximumDay) {
        if (currentYear < maximumYear) {
            return true;
        } else if (currentYear == maximumYear) {
            if (currentMonth < maximumMonth) {
                return true;
            } else if (currentMonth == maximumMonth) {
                if (currentDay <= maximumDay) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Mirror of isOnOrBefore for a lower bound: it compares the year, then the month, then the
     * day, and equal dates count as on or after. Current 5/3/9 against minimum 5/3/9 gives true.
     * Current 5/2/30 against minimum 5/3/1 gives false, because the month decides before the day
     * is read.
     */
    public boolean isOnOrAfter(int currentYear, int currentMonth, int currentDay, int minimumYear, int minimumMonth, int minimumDay) {
        if (currentYear > minimumYear) {
            return true;
        } else if (currentYear == minimumYear) {
            if (currentMonth > minimumMonth) {
                return true;
            } else if (currentMonth == minimumMonth) {
                if (currentDay >= minimumDay) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Expects the one-based month from onDateSet. maxDate and minDate must both be set and have
     * three numeric "/" parts here, or Integer.valueOf or the array index throws. A date inside
     * the range is still refused when a time is already chosen and isTimeSelectable rejects it for
     * that date.
     */
    public boolean isDateSelectable(int y, int m, int d) {
        int maxYear = Integer.valueOf(maxDate.split("/")[0]);
        int maxMonth = Integer.valueOf(maxDate.split("/")[1]);
        int maxDay = Integer.valueOf(maxDate.split("/")[2]);
        if (!isOnOrBefore(y, m, d,
                Integer.valueOf(maxDate.split("/")[0]), Integer.valueOf(maxDate.split("/")[1]), Integer.valueOf(maxDate.split("/")[2]))
                ||
                !isOnOrAfter(y, m, d,
                        Integer.valueOf(minDate.split("/")[0]), Integer.valueOf(minDate.split("/")[1]), Integer.valueOf(minDate.split("/")[2])))
            return false;
        else {
            if (!selectedTime.equals("")) {
                if (!isTimeSelectable(Integer.valueOf(selectedTime.split(":")[0]), Integer.valueOf(selectedTime.split(":")[1])))
                    return false;
                else
                    return true;
            } else return true;
        }
    }

    /**
     * minTime is "HH:mm". It is enforced only when no date is selected or the selected
     * day-of-month equals minDate's, and only the day fields are compared. With minTime "14:30",
     * 14:29 is rejected and 14:30 is accepted.
     */
    public boolean isTimeSelectable(int h, int m) {
        // minDate is parsed even when no date is chosen, so it needs three "/" parts whenever a
        // time is checked.
        int min = Integer.valueOf(minTime.split(":")[1]);
        int hour = Integer.valueOf(minTime.split(":")[0]);
        int minDay = Integer.valueOf(minDate.split("/")[2]);
        if (!selectedDate.equals("")) {
            int selectedDay = Integer.valueOf(selectedDate.split("/")[2]);
            // Only the day of month is compared, so a date in another month that shares minDate's
            // day still gets the minimum-time check.
            if (selectedDay != minDay)
                return true;
            else {
                if (h > hour)
                    return true;
                else if (h == hour) {
                    if (m >= min)
                        return true;
                    else return false;
                } else return false;
            }
        } else {
            if (h > hour)
                return true;
            else if (h == hour) {
                if (m >= min)
                    return true;
                else return false;
            } else return false;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int y, int m, int d) {

        // The picker reports a zero-based month, so it is shifted to one-based to match minDate
        // and maxDate. Month index 6 becomes "07".
        m++;
        String month = "";
        String day = "";

        if (String.valueOf(m).length() == 1) {
            month = "0" + String.valueOf(m);
        } else {
            month = String.valueOf(m);
        }

        if (String.valueOf(d).length() == 1) {
            day = "0" + String.valueOf(d);
        } else {
            day = String.valueOf(d);
        }
        // selectedDate takes the new value before the check because isDateSelectable calls
        // isTimeSelectable, which reads selectedDate's day. The old value is kept so a rejected
        // pick can restore both the field and the stored text.
        String previousDate = selectedDate;
        if (date != null)
            date.setText(y + "/" + month + "/" + day);
        selectedDate = y + "/" + month + "/" + day;
        if (isDateSelectable(y, m, d)) {
            view.dismiss();
            date.setText(y + "/" + month + "/" + day);
            selectedDate = y + "/" + month + "/" + day;
        } else {
            selectedDate = previousDate;
            if (date != null)
                date.setText(previousDate);
            App.getInstance().showMessage(errorText, activity);
        }
    }


}
