package ir.lorrilix.passenger.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads JSON text into an org.json object; null when the text is not a JSON object.
 */
public class JsonParser2 {

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
