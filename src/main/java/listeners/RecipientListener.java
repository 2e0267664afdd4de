package listeners;

import com.google.gson.JsonArray;

import ir.lorrilix.passenger.models.RideRequest;

/**
 * What the map screen offers its dialogs and adapters: the recipient dialog, the cancel-reasons
 * dialog and the favourites list.
 */
public interface RecipientListener {
    void getContacts();

    void onRideUpdate(String name, String phoneNumber, RideRequest request);

    void loadCancelReasons();

    void cancelTravel(String reason, JsonArray reasons);

    void onCameraMove(double latitude, double longitude);

    void openFavoriteLocations();
}
