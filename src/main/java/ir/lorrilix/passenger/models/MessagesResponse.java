/*
 * Holds a chat reply: a "result" flag, the passenger's phone and a list of ChatMessage entries.
 * getMessages() returns that list with a raw ArrayList type, and the list is null when the key is
 * absent.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessagesResponse {
    @Expose
    @SerializedName("result")
    public boolean success;
    @Expose
    @SerializedName("passenger_phone")
    public String passengerPhone;
    @Expose
    @SerializedName("messages")
    public ArrayList<ChatMessage> messages;

    public ArrayList getMessages() {
        return messages;
    }


    public String getPassengerPhone() {
        return passengerPhone;
    }
}
