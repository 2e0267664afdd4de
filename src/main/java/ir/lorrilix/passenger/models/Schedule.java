/*
 * Wraps the single "scheduled" flag of a ride's schedule object; it reads false when the key is
 * absent.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Schedule implements Serializable {
    @Expose
    @SerializedName("scheduled")
    boolean scheduled;

    public boolean isScheduled() {
        return scheduled;
    }
}
