/*
 * Plain holder for one API result; the one-argument constructor sets only the type, leaving
 * message, data and extras null and success false.
 */
package ir.lorrilix.passenger.utils;

import org.json.JSONObject;

public class ApiResponse {
    public String type;
    public String message = null;
    public JSONObject data = null;
    public JSONObject extras = null;
    public boolean success;

    public ApiResponse(String t) {
        type = t;
    }

    public ApiResponse(String type, String message, JSONObject data, JSONObject extras, boolean isSuccess) {
        this.type = type;
        this.message = message;
        this.data = data;
        this.extras = extras;
        success = isSuccess;
    }

}
