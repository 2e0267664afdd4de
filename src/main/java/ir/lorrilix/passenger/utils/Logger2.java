package ir.lorrilix.passenger.utils;

import android.util.Log;

/**
 * Writes a caught exception to the log under the class name and the operation it broke.
 */
public class Logger2 {

    public static void log(String tag, String where, Throwable e) {
        Log.e(tag, where, e);
    }

    public static void logError(String tag, String where, Throwable e) {
        log(tag, where, e);
    }

    public static void logException(String tag, String where, Throwable e) {
        log(tag, where, e);
    }
}
