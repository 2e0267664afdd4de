/*
 * Wraps a taxi reply: a "result" flag and a DriverInfo under "taxi_data", with shortcut getters
 * for model, colour and plate.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiResponse {

    @Expose
    @SerializedName("result")
    public boolean success;
    @Expose
    @SerializedName("taxi_data")
    public DriverInfo taxiData = new DriverInfo();

    public String getTaxiModel() {
        return taxiData.getModel();

    }

    public String getTaxiColor() {
        return taxiData.getCarColor();

    }

    public String getTaxiPlate() {
        return taxiData.getCarCode();

    }

    public boolean isSuccess() {
        return success;
    }

    public DriverInfo getTaxiData() {
        return taxiData;
    }
}
