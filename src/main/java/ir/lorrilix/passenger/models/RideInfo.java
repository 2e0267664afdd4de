/*
 * Holds only the discount amount from a ride reply; it reads as 0 when the key is absent.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RideInfo {
    @Expose
    @SerializedName("discount")
    private int discount;

    public int getDiscount() {
        return discount;
    }
}
