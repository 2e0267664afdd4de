package ir.lorrilix.passenger.utils;

import android.util.Log;

/**
 * Writes a caught exception to the log under its class and the step that failed.
 */
public class Logger2 {

    public static void logException(String className, String step, Throwable e) {
        Log.e(className, step, e);
    }
}
