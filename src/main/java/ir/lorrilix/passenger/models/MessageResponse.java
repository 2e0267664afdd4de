/*
 * Wraps the "data" array of messages, defaulting to an empty list; getMessages returns it raw,
 * with Message elements.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageResponse {
    @Expose
    @SerializedName("data")
    ArrayList<Message> messages = new ArrayList<>();

    public ArrayList getMessages() {
        return messages;
    }
}
