package ir.lorrilix.passenger.utils;

/**
 * A favourite place as the favourites list shows and returns it.
 */
public class FavoritePlace {
    public String address;
    public double latitude;
    public double longitude;
    public String placeId;
    public String placeName;

    public FavoritePlace(String address, double latitude, double longitude, String placeId, String placeName) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeId = placeId;
        this.placeName = placeName;
    }
}
