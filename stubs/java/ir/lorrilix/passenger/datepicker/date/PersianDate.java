// Stand-in for the Persian (Solar Hijri) date of the date-picker library the app carried under
// ir.lorrilix.passenger.datepicker: today's date converted from the Gregorian calendar; month is 0-based.
package ir.lorrilix.passenger.datepicker.date;

import java.util.Calendar;

public class PersianDate {
    private int year;
    private int month;
    private int day;

    public PersianDate() {
        Calendar now = Calendar.getInstance();
        int[] j = fromGregorian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        setDate(j[0], j[1] - 1, j[2]);
    }

    /** Gregorian year, month (1-12), day to Persian year, month (1-12), day. */
    public static int[] fromGregorian(int gy, int gm, int gd) {
        int[] monthStart = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStart[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
