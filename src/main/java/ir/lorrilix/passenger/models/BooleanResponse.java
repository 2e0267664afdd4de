/*
 * Adds passenger_phone and a messages array to the common reply fields. getData returns the data
 * key only when it is an object, while any other key can still be read through get on the kept
 * JSON.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(JsonResponse.Adapter.class)
public class BooleanResponse extends JsonResponse {
    @Expose
    @SerializedName("passenger_phone")
    public String passengerPhone;
    @Expose
    @SerializedName("messages")
    public JsonArray messages;

    public JsonObject getData() {
        return data;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public JsonArray getMessages() {
        return messages;
    }
}
