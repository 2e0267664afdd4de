/*
 * Receiver details for a ride: full name, phone number, address, free-text info and an afterpay
 * flag. They are read from JSON keys and can also be edited through setters. DriverInfo and
 * RideDetails embed this object directly, while RideRequest carries the same five values as
 * separate top-level fields.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Receiver implements Serializable {

    @Expose
    @SerializedName("full_name")
    private String fullName;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("info")
    private String info;
    /**
     * Reads false when the key is absent.
     */
    @Expose
    @SerializedName("afterpay")
    private boolean afterpay ;

    public String getAddress() {
        return address;
    }

    public String getInfo() {
        return info;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isAfterpay() {
        return afterpay;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAfterpay(boolean afterpay) {
        this.afterpay = afterpay;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
