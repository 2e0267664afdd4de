/*
 * Wallet reply read by JsonResponse's adapter; getData returns the data object inherited from
 * JsonResponse.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

/** {result, data:{money}}. */
@JsonAdapter(JsonResponse.Adapter.class)
public class WalletResponse extends JsonResponse {

    public JsonObject getData() {
        return data;
    }
}
