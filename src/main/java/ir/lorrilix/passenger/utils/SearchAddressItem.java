package ir.lorrilix.passenger.utils;

/**
 * One row of the place search list: the place name, its point and its id, under the names
 * SearchResultAdapter reads.
 */
public class SearchAddressItem {
    public String serviceTitle;
    public double mname;
    public double imageUrl;
    public String id;

    public SearchAddressItem(String placeName, double latitude, double longitude, String id, String favPlaceName) {
        this.serviceTitle = placeName;
        this.mname = latitude;
        this.imageUrl = longitude;
        this.id = id;
    }
}
