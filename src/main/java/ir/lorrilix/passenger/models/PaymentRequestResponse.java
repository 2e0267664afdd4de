/*
 * Uses plain Gson field binding with no raw tree kept. Unlike the JsonResponse subclasses, data
 * here is a string, so a reply whose data is an object fails to parse with JsonSyntaxException.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** {result, message, data: the bank page address, error: the payment's authority}. */
public class PaymentRequestResponse {
    @Expose
    @SerializedName("result")
    public boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("error")
    public String error;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
