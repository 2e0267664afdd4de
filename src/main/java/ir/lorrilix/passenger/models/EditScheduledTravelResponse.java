package ir.lorrilix.passenger.models;

import com.google.gson.annotations.JsonAdapter;

/** {result, update_result}, read through getJson(). */
@JsonAdapter(JsonResponse.Adapter.class)
public class EditScheduledTravelResponse extends JsonResponse {
}
