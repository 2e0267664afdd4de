/*
 * Holds the city_id and city_name pair from a server reply; each stays null when its key is
 * missing, because Gson leaves unmatched fields at their defaults.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The city the server placed the customer in ("client_map").
 */
public class ClientMap {
    @Expose
    @SerializedName("city_id")
    private String cityId;
    @Expose
    @SerializedName("city_name")
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
