/*
 * Builds the JSON body that finalizes a trip. Field initializers pull the project value and the
 * stored customer id, token and travel id from App when the object is created. The constructor
 * then fills in the second destination, discount, cost, options and hurry value, and toString
 * turns the whole object into JSON.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorrilix.passenger.application.App;

import java.util.List;

public class FinalizeTravelRequest {
    @Expose
    @SerializedName("project")
    String project = App.stringFromJNI()[1];
    @Expose
    @SerializedName("customer_id")
    String customerId = App.getInstance().getPrefs().getCustomerId();
    @Expose
    @SerializedName("token")
    String token = App.getInstance().getPrefs().getToken();
    @Expose
    @SerializedName("travel_id")
    String travelId = App.getInstance().getPrefs().getTravelId();
    @Expose
    @SerializedName("second_destination_lat")
    double secondDestinationLat;
    @Expose
    @SerializedName("second_destination_lan")
    double secondDestinationLng;
    @Expose
    @SerializedName("discount_code")
    String discountCode;
    @Expose
    @SerializedName("discount_amount")
    int discountAmount;
    @Expose
    @SerializedName("travel_cost")
    int travelCost;
    @Expose
    @SerializedName("hurrySelectedValue")
    public int hurrySelectedValue;
    @Expose
    @SerializedName("options")
    List<RideOption> options;

    /**
     * The options parameter is a raw List, so no element type is checked when it is stored into
     * the RideOption list.
     */
    public FinalizeTravelRequest(double secondDestinationLat, double secondDestinationLng, String discountCode, int discountAmount, int travelCost, List options, int hurrySelectedValue) {
        this.secondDestinationLat = secondDestinationLat;
        this.secondDestinationLng = secondDestinationLng;
        this.discountCode = discountCode;
        this.discountAmount = discountAmount;
        this.travelCost = travelCost;
        this.options = options;
        this.hurrySelectedValue = hurrySelectedValue;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
