/*
 * Holds an ordered list of allowed integers and steps through it by value; sortValues puts the
 * list in ascending order.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class ValueSequence implements Serializable {
    @Expose
    @SerializedName("values")
    ArrayList<Integer> values;

    @Expose
    @SerializedName("active")
    boolean active;

    /**
     * گرفتن مقدار بعدی
     */
    public int nextValue(int currentValue) {
        // With values [5, 10, 15], nextValue(10) gives 15 and nextValue(15) stays 15; an absent
        // value has index -1, which gives 5.
        int index = values.indexOf(currentValue);
        return index == values.size() - 1 ? currentValue : values.get(index + 1);
    }

    /**
     * گرفتن مقدار قبلی
     */
    public int previousValue(int currentValue) {
        int index = values.indexOf(currentValue);
        // previousValue(10) gives 5, but at the first element the result is 0: previousValue(5)
        // gives 0.
        return index == 0 ? 0 : values.get(index - 1);
    }

    public int indexOf(int value) {
        return values.indexOf(value);
    }

    public ArrayList getValues() {
        return values;
    }

    public boolean isActive() {
        return active;
    }

    public void sortValues() {
        Collections.sort(values);
    }
}
