/*
 * Searches take the typed text plus a latitude and longitude.
 */
package contract;

/**
 * Place autocomplete.
 */
public interface PlaceSearchContract {
    void clearAutoComplete();

    void searchPlaces(String text, double lat, double lng);

    void onDestroy();
}
