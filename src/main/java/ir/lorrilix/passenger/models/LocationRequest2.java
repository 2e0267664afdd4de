/*
 * Request body carrying a lat/lan position as strings, together with the stored customer id and
 * token. LocationRequestBuilder collects only the two coordinates and passes them on.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorrilix.passenger.application.App;

public class LocationRequest2 {

    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("customer_id")
    public String customerId;
    @Expose
    @SerializedName("lan")
    public String lan;
    @Expose
    @SerializedName("lat")
    public String lat;

    /**
     * Because the prefs are read here, id and token are the values stored when the object is
     * built, not when it is sent.
     */
    public LocationRequest2(String lat, String lan) {
        this.lat = lat;
        this.lan = lan;
        this.customerId = App.getInstance().getPrefs().getCustomerId();
        this.token = App.getInstance().getPrefs().getToken();
    }

    public static class LocationRequestBuilder{
        public String lat, lan;

        public LocationRequestBuilder setLan(String lan) {
            this.lan = lan;
            return this;
        }

        public LocationRequestBuilder setLat(String lat) {
            this.lat = lat;
            return this;
        }

        /**
         * Coordinates that were never set are passed on as null.
         */
        public LocationRequest2 build() {
            return new LocationRequest2(lat, lan);
        }
    }
}
