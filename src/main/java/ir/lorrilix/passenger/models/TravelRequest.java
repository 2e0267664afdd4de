/*
 * Describes a new trip request sent as JSON. It holds source and destination coordinates as
 * strings, an optional second destination as doubles with a place name, a service type and id, a
 * scheduled flag, ride options, a customer id and token, an extra value and a hurry value.
 * TravelRequestBuilder collects these through chained with calls. build() fills the customer id
 * and token from App's prefs before calling the full constructor, and toString renders the object
 * with Gson.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorrilix.passenger.application.App;

import java.util.List;

public class TravelRequest {
    @Expose
    @SerializedName("source_lat")
    private String sourceLat;
    @Expose
    @SerializedName("source_lan")
    private String sourceLng;
    @Expose
    @SerializedName("destination_lat")
    private String destinationLat;
    @Expose
    @SerializedName("destination_lan")
    private String destinationLng;
    @Expose
    @SerializedName("scheduled")
    private boolean scheduled;
    @Expose
    @SerializedName("service_type")
    private String serviceType;
    @Expose
    @SerializedName("service_type_id")
    private String serviceTypeId;

    /**
     * Left unset, these default to 0.0 and are still serialized, since a primitive double has no
     * null.
     */
    @Expose
    @SerializedName("second_destination_lat")
    private double secondDestinationLat;
    @Expose
    @SerializedName("second_destination_lan")
    private double secondDestinationLng;
    @Expose
    @SerializedName("second_place_name")
    private String secondPlaceName;
    @Expose
    @SerializedName("customer_id")
    public String customerId;
    @Expose
    @SerializedName("token")
    public String token;

    public int extraValue;
    @Expose
    @SerializedName("hurrySelectedValue")
    public int hurrySelectedValue = 0;
    @Expose
    @SerializedName("options")
    private List<RideOption> options;

    public String getDestinationLng() {
        return destinationLng;
    }

    public String getDestinationLat() {
        return destinationLat;
    }

    public int getHurrySelectedValue() {
        return hurrySelectedValue;
    }

    /**
     * Returns a raw List, so callers must cast the elements themselves; setOptions likewise
     * accepts any list.
     */
    public List getOptions() {
        return options;
    }

    public double getSecondDestinationLng() {
        return secondDestinationLng;
    }

    public double getSecondDestinationLat() {
        return secondDestinationLat;
    }

    public String getSecondPlaceName() {
        return secondPlaceName;
    }

    public String getSourceLng() {
        return sourceLng;
    }

    public String getSourceLat() {
        return sourceLat;
    }

    public int getExtraValue() {
        return extraValue;
    }

    public void setOptions(List options) {
        this.options = options;
    }

    public void setSecondDestinationLng(double secondDestinationLng) {
        this.secondDestinationLng = secondDestinationLng;
    }

    public void setSecondDestinationLat(double secondDestinationLat) {
        this.secondDestinationLat = secondDestinationLat;
    }

    public void setSecondPlaceName(String secondPlaceName) {
        this.secondPlaceName = secondPlaceName;
    }

    public void setExtraValue(int extraValue) {
        this.extraValue = extraValue;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Leaves every field at its default: null strings and list, 0 for the numbers, and false for
     * scheduled.
     */
    public TravelRequest() {
    }

    /**
     * Keep the parameter order in step with the positional call in TravelRequestBuilder.build().
     * Swapping two String or double parameters would still compile but would send the wrong
     * values.
     */
    public TravelRequest(String sourceLat, String sourceLng, String destinationLat, String destinationLng, double secondDestinationLat, double secondDestinationLng, String secondPlaceName, String serviceType, String serviceTypeId, boolean scheduled, List options, String customerId, String token, int extraValue, int hurrySelectedValue) {
        this.sourceLat = sourceLat;
        this.sourceLng = sourceLng;
        this.destinationLat = destinationLat;
        this.destinationLng = destinationLng;
        this.secondDestinationLat = secondDestinationLat;
        this.secondDestinationLng = secondDestinationLng;
        this.secondPlaceName = secondPlaceName;
        this.serviceType = serviceType;
        this.serviceTypeId = serviceTypeId;
        this.scheduled = scheduled;
        this.options = options;
        this.customerId = customerId;
        this.token = token;
        this.extraValue = extraValue;
        this.hurrySelectedValue = hurrySelectedValue;
    }

    /**
     * Fields are public and start as null, 0, 0.0 and false, and any field whose with method is
     * never called passes that default into the request. There is no with method for customerId or
     * token, because build() writes them.
     */
    public static class TravelRequestBuilder {

        public int extraValue;
        public String sourceLat;
        public String sourceLng;
        public String destinationLat;
        public String destinationLng;
        public String secondPlaceName;
        public double secondDestinationLat;
        public double secondDestinationLng;
        public String serviceType;
        public String serviceTypeId;
        public boolean scheduled;
        /**
         * Handed to the request by reference; build() does not copy the list.
         */
        public List options;
        public String customerId;
        public String token;
        /**
         * The explicit 0 matches the default of the other int field, extraValue.
         */
        public int hurrySelectedValue = 0;

        /**
         * Each with method stores one value and returns this builder, so calls can be chained,
         * e.g. new TravelRequestBuilder().withSourceLat("35.7").withScheduled(false).build().
         */
        public TravelRequestBuilder withExtraValue(int value) {
            this.extraValue = value;
            return this;
        }

        public TravelRequestBuilder withSourceLat(String sourceLat) {
            this.sourceLat = sourceLat;
            return this;
        }

        public TravelRequestBuilder withSourceLng(String sourceLng) {
            this.sourceLng = sourceLng;
            return this;
        }

        public TravelRequestBuilder withDestinationLat(String destinationLat) {
            this.destinationLat = destinationLat;
            return this;
        }

        public TravelRequestBuilder withDestinationLng(String destinationLng) {
            this.destinationLng = destinationLng;
            return this;
        }

        public TravelRequestBuilder withSecondPlaceName(String secondPlaceName) {
            this.secondPlaceName = secondPlaceName;
            return this;
        }

        public TravelRequestBuilder withSecondDestinationLat(double secondDestinationLat) {
            this.secondDestinationLat = secondDestinationLat;
            return this;
        }

        public TravelRequestBuilder withSecondDestinationLng(double secondDestinationLng) {
            this.secondDestinationLng = secondDestinationLng;
            return this;
        }

        public TravelRequestBuilder withServiceType(String serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public TravelRequestBuilder withServiceTypeId(String serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
            return this;
        }

        public TravelRequestBuilder withScheduled(boolean scheduled) {
            this.scheduled = scheduled;
            return this;
        }

        public TravelRequestBuilder withOptions(List options) {
            this.options = options;
            return this;
        }

        public TravelRequestBuilder withHurrySelectedValue(int hurrySelectedValue) {
            this.hurrySelectedValue = hurrySelectedValue;
            return this;
        }

        /**
         * Reads the customer id and token from App's prefs on every build, overwriting anything
         * assigned to the public fields. App must therefore be initialized, and the values reflect
         * the prefs at build time.
         */
        public TravelRequest build() {
            customerId = App.getInstance().getPrefs().getCustomerId();
            token = App.getInstance().getPrefs().getToken();

            return new TravelRequest(sourceLat, sourceLng, destinationLat, destinationLng, secondDestinationLat, secondDestinationLng, secondPlaceName, serviceType, serviceTypeId, scheduled, options, customerId, token, extraValue, hurrySelectedValue);
        }
    }


}
