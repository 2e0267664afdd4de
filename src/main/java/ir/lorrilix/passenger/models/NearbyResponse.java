/*
 * Reply listing ServiceCategory entries under "data" with a boolean "result"; getData() returns
 * null when the reply has no "data" key.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NearbyResponse {
    @Expose
    @SerializedName("data")
    ArrayList<ServiceCategory> data;
    @Expose
    @SerializedName("result")
    boolean result;

    public ArrayList getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }
}
