/*
 * Static helpers shared by the screens, built around one stored application context that init must
 * set before any other call. String lookups, label choice and digit formatting all depend on the
 * language saved in AppPreferences, read again on each call. setLocale writes that language and
 * updates the resources, and isRtl and prepareActivity derive layout direction from its first two
 * letters. Number helpers turn Persian or Arabic-Indic digits into ASCII before parsing, and
 * formatDigits turns ASCII digits back into Persian ones for "fa".
 */
package ir.lorrilix.passenger.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.resources.LocalizedLabels;
import app.resources.StringResourceIds;
import preferences.AppPreferences;

/**
 * Static helpers shared by the screens: the app context, strings, the chosen language and its
 * layout direction, dp sizes and number formatting.
 */
public abstract class AppUtils {

    /** Sizes in dp. */
    public static int actionBarHeight = 56, defaultHeight = 50, progressSize = 50;

    /**
     * The position of each character equals its digit value, which normalizeDigits and
     * formatDigits rely on.
     */
    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    /**
     * Null until init runs; every helper that reads it throws NullPointerException before then.
     */
    public static Context context;
    /**
     * Created on the first call from a background thread, then reused.
     */
    private static Handler mainHandler;

    /** Keeps the application context; the app calls it at start. */
    public static void init(Context ctx) {
        // Falls back to the given context when getApplicationContext returns null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    public static String getResString(int id) {
        return getString(id);
    }

    public static String getLocalizedString(int id) {
        return getString(id);
    }

    public static String r(int id) {
        return getString(id);
    }

    /** The stored language, such as "fa_IR". */
    public static String getCurrentLanguage() {
        // Builds a new AppPreferences on every call, so a language saved by setLocale is seen at
        // once.
        return new AppPreferences(context).getLanguage();
    }

    public static int getSelectedLanguageIndex() {
        // Returns the language's position in LocalizedLabels.locales, or 0 when it is not listed.
        String language = getCurrentLanguage();
        for (int i = 0; i < LocalizedLabels.locales.length; i++) {
            if (LocalizedLabels.locales[i].equals(language))
                return i;
        }
        return 0;
    }

    /** The language's own name for itself, e.g. "فارسی" for "fa_IR". */
    public static String getLanguageName(String code) {
        // Only the first two characters are used, so "fa_IR" becomes "fa"; a code shorter than two
        // characters throws StringIndexOutOfBoundsException.
        Locale locale = new Locale(code.substring(0, 2));
        return locale.getDisplayLanguage(locale);
    }

    public static String getLanguageName() {
        return getLanguageName(getCurrentLanguage());
    }

    public static String getLanguageLabel() {
        return getString(StringResourceIds.language);
    }

    public static boolean isRtl() {
        // Direction comes from the two-letter language alone, so every region of one language lays
        // out the same way.
        return TextUtils.getLayoutDirectionFromLocale(new Locale(getCurrentLanguage().substring(0, 2)))
                == View.LAYOUT_DIRECTION_RTL;
    }

    /** Makes the locale the app's language, now and at the next start. */
    public static void setLocale(Locale locale, Activity activity) {
        // Saves locale.toString(); for example, a locale built from "fa" and "IR" is stored as
        // "fa_IR", the form the other helpers read.
        Locale.setDefault(locale);
        new AppPreferences(context).setLanguage(locale.toString());
        // The application resources and the activity resources hold separate configurations, so
        // both are updated, or strings read through one of them would keep the old language.
        for (Resources resources : new Resources[]{context.getResources(), activity.getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /** Back to the device's own locale. */
    public static void resetLocale() {
        // Only the JVM default changes; the stored language and the resources keep their values.
        Locale.setDefault(Resources.getSystem().getConfiguration().getLocales().get(0));
    }

    /** Lays the activity out in the language's direction. */
    public static void prepareActivity(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    public static String getAppName() {
        int index = getSelectedLanguageIndex();
        // The index comes from the locales array, so it is checked against the labels array and
        // falls back to the first label when it is out of range.
        return LocalizedLabels.labels[index < LocalizedLabels.labels.length ? index : 0];
    }

    public static String getAppTitle() {
        return getAppName();
    }

    public static String getDefaultTitle() {
        return getAppName();
    }

    public static String getShareSubject() {
        return getAppName();
    }

    public static String getInviteTitle() {
        return getString(StringResourceIds.invitationCode);
    }

    public static String getInviteLabel() {
        return getInviteTitle();
    }

    public static String getVersionText() {
        try {
            // Any failure to read the package info gives an empty string rather than an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Direct requests read the service label, the others the plain request label. */
    public static String getRequestButtonText(boolean isActive) {
        int index = getSelectedLanguageIndex();
        // Uses the same bounds fallback as getAppName, applied to serviceLabels.
        return isActive ? LocalizedLabels.serviceLabels[index < LocalizedLabels.serviceLabels.length ? index : 0]
                : getString(StringResourceIds.acceptTravel);
    }

    public static String getScheduleText(boolean isActive) {
        return getRequestButtonText(isActive);
    }

    public static String getServiceTypeName(String type) {
        // String.valueOf turns a null type into "null", so the switch does not throw; it falls to
        // default and returns null.
        switch (String.valueOf(type)) {
            case "normal":
                return getString(StringResourceIds.normalServices);
            case "lady":
                return getString(StringResourceIds.ladyServices);
            case "delivery":
                return getString(StringResourceIds.peykServices);
            case "truck":
                return getString(StringResourceIds.truckServices);
            case "tank_truck":
                return getString(StringResourceIds.tanlTruckServices);
            default:
                return type;
        }
    }

    public static int dp(float value) {
        // Rounds up, and 0 stays 0; at density 2.75, 3dp gives 8.25, returned as 9, while dpToPx
        // rounds the same value to 8.
        return value == 0 ? 0 : (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    public static int dpToPx(float value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getSelectorBackground() {
        return themeResource(android.R.attr.selectableItemBackgroundBorderless);
    }

    public static int defaultButtonBackground() {
        return themeResource(android.R.attr.selectableItemBackground);
    }

    private static int themeResource(int attr) {
        TypedValue value = new TypedValue();
        // resourceId stays 0 when the theme cannot resolve the attribute.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    /** Persian and Arabic-Indic digits become 0-9. */
    public static String normalizeDigits(String text) {
        StringBuilder builder = new StringBuilder(text);
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            // A character appears in at most one digit string, so the larger index is its digit
            // value, or -1 when it is not a Persian or Arabic-Indic digit.
            int digit = Math.max(PERSIAN_DIGITS.indexOf(c), ARABIC_DIGITS.indexOf(c));
            if (digit >= 0)
                builder.setCharAt(i, (char) ('0' + digit));
        }
        return builder.toString();
    }

    public static String normalizeText(String text) {
        return normalizeDigits(text);
    }

    /** Digits 0-9 in the language's own digits (Persian for "fa"). */
    public static String formatDigits(String text) {
        // Only languages starting with "fa" are converted; the text comes back unchanged for any
        // other language.
        if (!getCurrentLanguage().startsWith("fa"))
            return text;
        StringBuilder builder = new StringBuilder(text);
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            if (c >= '0' && c <= '9')
                builder.setCharAt(i, PERSIAN_DIGITS.charAt(c - '0'));
        }
        return builder.toString();
    }

    /** A whole amount grouped by thousands, "1500000" gives "1,500,000". */
    public static String formatNumber(Object amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        // Digits are normalized and the text trimmed before parseLong, so a Persian "1500000" also
        // gives "1,500,000"; a decimal, a null amount (read as "null") or any other non-integer
        // text throws NumberFormatException.
        return new DecimalFormat("###,###,###,###", symbols).format(Long.parseLong(normalizeDigits(String.valueOf(amount)).trim()));
    }

    public static String formatAmount(Object amount) {
        return formatNumber(amount);
    }

    public static String formatPrice(Object amount) {
        // Appends a space and the fixed unit text to the grouped number.
        return formatNumber(amount) + " " + "تومان";
    }

    public static String formatAmountWithUnit(Object amount) {
        return formatPrice(amount);
    }

    /** An Iranian mobile number: 09 and nine more digits, after normalizing. */
    public static boolean isValidPhoneNumber(String phone) {
        // After normalization the number must be exactly eleven characters: 09 followed by nine
        // ASCII digits.
        return PhoneNormalizer.normalizePhone(phone).matches("09[0-9]{9}");
    }

    public static void showToast(String message, Context ctx) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; from any other thread
        // it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }
}
