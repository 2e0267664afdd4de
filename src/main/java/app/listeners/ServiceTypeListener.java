package app.listeners;

import android.util.DisplayMetrics;

import ir.lorrilix.passenger.models.ServiceCategory;

/**
 * What ServiceTypeAdapter reports to the map screen: the service left and the one chosen, the
 * chosen position, and the screen metrics its items are sized by.
 */
public interface ServiceTypeListener {
    void onTripDataReceived(ServiceCategory deselected);

    void onRideDetails(ServiceCategory selected);

    void scrollToItem(int position);

    void fillDisplayMetrics(DisplayMetrics metrics);
}
