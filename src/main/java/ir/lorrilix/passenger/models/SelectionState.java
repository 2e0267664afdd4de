/*
 * Keeps a selected integer and an on/off flag that Gson can map and Java serialization can write.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectionState implements Serializable {
    @Expose
    @SerializedName("selectedValue")
    int selectedValue = 0;

    @Expose
    @SerializedName("active")
    boolean active = false;

    /**
     * گرفتن مقدار فعلی
     */
    public int getSelectedValue() {
        return selectedValue;
    }

    /**
     * بررسی فعال بودن
     */
    public boolean isActive() {
        return active;
    }

    /**
     * بازنشانی حالت
     */
    public void reset() {
        // Restores the same values the field initializers give, 0 and false, so a reset object
        // matches a new one.
        this.active = false;
        this.selectedValue = 0;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }
}
