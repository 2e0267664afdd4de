package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RideInfo {
    @Expose
    @SerializedName("amount")
    private int amount;
    @Expose
    @SerializedName("discount")
    private int discount;

    public int getAmount() {
        return amount;
    }

    public int getDiscount() {
        return discount;
    }
}
