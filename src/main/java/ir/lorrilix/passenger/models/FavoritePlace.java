/*
 * Holds one saved place read from JSON: a display name, a coordinate list, a favorite label, and
 * city and record ids.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FavoritePlace {
    @Expose
    @SerializedName("place_name")
    String placeName;
    @Expose
    @SerializedName("loc")
    ArrayList<Double> location;
    @Expose
    @SerializedName("fav_place_name")
    String favPlaceName;
    @Expose
    @SerializedName("city_id")
    String cityId;
    public int count = 0;
    @Expose
    @SerializedName("_id")
    String id;


    public String getFavPlaceName() {
        return favPlaceName;
    }

    public String getId() {
        return id;

    }

    public ArrayList<Double> getLocation() {
        return location;
    }

    public String getPlaceName() {
        return placeName;
    }
}
