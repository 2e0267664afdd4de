package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import ir.lorrilix.passenger.application.App;

/**
 * Class that contains functions that are commonly used in an Android application
 */
public abstract class AndroidUtils {

    /**
     * Keeps RGB and sets alpha to 100 of 255, about 39% opaque. For example, 0xFF336699 becomes
     * 0x64336699.
     */
    public static int getTransparentColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(100, r, g, b);
    }

    /**
     * Keeps RGB and sets alpha to 19 of 255, about 7% opaque. For example, 0xFF336699 becomes
     * 0x13336699.
     */
    public static int getFaintColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(19, r, g, b);
    }

    /**
     * Show a short toast.
     * @param message the message to be shown
     */
    public static void showShortToast(String message) {
        ToastUtils.show(App.getAppContext(), message, false);
    }

    /**
     * Show a long toast.
     * @param message the message to be shown
     */
    public static void showLongToast(String message) {
        ToastUtils.show(App.getAppContext(), message, true);
    }


    /**
     * @param context an instance of an Android context
     * @return whether the internet is connected or not
     */
    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null value means there is no active network.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Returns true while a connection is still being set up, not only once it is up.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Does nothing when context, the input service or the window token is null. Flags 0 means no
     * hide restrictions.
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (context != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                if (windowToken != null) {
                    inputManager.hideSoftInputFromWindow(windowToken, 0);
                }

            }
        }

    }


}
