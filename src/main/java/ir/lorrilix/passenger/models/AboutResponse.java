/*
 * getData returns the reply's data object, or null when data is missing or not an object, because
 * the adapter drops it in that case.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(JsonResponse.Adapter.class)
public class AboutResponse extends JsonResponse {

    public JsonObject getData() {
        return data;
    }
}
