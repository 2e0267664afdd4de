/*
 * Generic reply shape: a "result" flag, an untyped "data" element kept as a Gson JsonElement for
 * the caller to parse per endpoint, and an "error" object with a message and a numeric code.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @Expose
    @SerializedName("result")
    boolean success;
    @Expose
    @SerializedName("data")
    JsonElement data;
    @Expose
    @SerializedName("error")
    ErrorInfo error;

    public class ErrorInfo implements Serializable{
        @Expose
        @SerializedName("message")
        String message;
        @Expose
        @SerializedName("code")
        int code;
    }
}
