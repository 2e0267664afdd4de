/*
 * Describes the driver and vehicle assigned to a ride, as read from JSON: driver name, avatar,
 * phone and rate, car model, colour, code parts and plate type, a remaining-time count and an
 * optional receiver. update() lets local code refresh the four display fields without a new reply.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverInfo implements Serializable{
    @Expose
    @SerializedName("driver_avatar")
    String driverAvatar;
    @Expose
    @SerializedName("driver_name")
    String driverName;
    @Expose
    @SerializedName("driver_phone_number")
    String driverPhoneNumber;
    @Expose
    @SerializedName("model")
    String model;
    @Expose
    @SerializedName("car_color")
    String carColor;
    @Expose
    @SerializedName("car_code")
    String carCode;
    @Expose
    @SerializedName("car_code_base")
    String carCodeBase;
    @Expose
    @SerializedName("car_plate_type")
    String carPlateType;
    @Expose
    @SerializedName("driver_rate")
    int driverRate;
    /**
     * The key spelling "remaning_time" must match the server's JSON exactly for this field to be
     * filled.
     */
    @Expose
    @SerializedName("remaning_time")
    int remainingTime;
    @Expose
    @SerializedName("receiver")
    Receiver receiver;


    /**
     * Overwrites only name, avatar, model and colour; phone, codes, plate type, rate, time and
     * receiver keep their current values.
     */
    public void update(String driverName, String driverAvatar, String model, String carColor) {
        this.driverName = driverName;
        this.driverAvatar = driverAvatar;
        this.model = model;
        this.carColor = carColor;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarCodeBase() {
        return carCodeBase;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarPlateType() {
        return carPlateType;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getModel() {
        return model;
    }
}
