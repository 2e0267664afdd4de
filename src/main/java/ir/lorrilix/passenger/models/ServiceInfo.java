/*
 * Holds a ride's service info, of which only the "hurry" value sequence is mapped and exposed.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceInfo implements Serializable {
    @Expose
    @SerializedName("hurry")
    ValueSequence hurry;

    public ValueSequence getHurry() {
        return hurry;
    }
}
