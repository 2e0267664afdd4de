/*
 * Holds one inbox message read from JSON (id, title, text, full date) plus a status field that
 * carries no Gson annotation.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {
    @Expose
    @SerializedName("_id")
    String id;
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("text")
    String text;
    @Expose
    @SerializedName("full_date")
    String fullDate;

    public int status = 0;

    public String getFullDate() {
        return fullDate;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
