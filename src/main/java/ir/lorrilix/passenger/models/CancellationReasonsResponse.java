/*
 * getReasons reads straight from the kept reply JSON. It returns null when reasons is missing and
 * throws ClassCastException when reasons is not an array.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

/** Callers read the whole reply through getData(). */
@JsonAdapter(JsonResponse.Adapter.class)
public class CancellationReasonsResponse extends JsonResponse {

    public JsonObject getData() {
        return json;
    }

    public JsonArray getReasons() {
        return json.getAsJsonArray("reasons");
    }
}
