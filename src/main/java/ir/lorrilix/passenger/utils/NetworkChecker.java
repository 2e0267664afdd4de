/*
 * Reports whether the device has an active network that is connected or still connecting, using
 * the ConnectivityManager of the stored context.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public Context context;
    
    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        // No active network gives null, which counts as unavailable; a network that is still
        // connecting counts as available, so true does not promise a working connection yet.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // Network is present and connected
            isAvailable = true;
        }
        return isAvailable;
    }
}
