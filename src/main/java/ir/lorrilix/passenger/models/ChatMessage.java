package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One support template message: its id and text.
 */
public class ChatMessage {
    @Expose
    @SerializedName("_id")
    public String id;

    @Expose
    @SerializedName("text")
    public String text;

    @Override
    public String toString() {
        return text;
    }
}
