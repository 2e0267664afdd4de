/*
 * Holds the terms reply as Gson fills it: the result flag goes into success and the link into
 * link.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** {result, link}. */
public class TermsResponse {
    @Expose
    @SerializedName("result")
    public boolean success;
    @Expose
    @SerializedName("link")
    public String link;

    public boolean isSuccess() {
        return success;
    }

    public String getLink() {
        return link;
    }
}
