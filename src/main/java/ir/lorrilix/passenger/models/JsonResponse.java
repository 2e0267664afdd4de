/*
 * Gives each reply model both typed fields and the raw JSON. Adapter reads the reply into a tree
 * and strips data and result from a copy when their shapes would break the field mapping. Gson's
 * delegate then fills the fields from that copy, and the untouched tree is stored in json. Callers
 * use isSuccess and message for the common keys, and get, has or getJson for anything else.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A reply {result, message, data} that also keeps the whole JSON object for callers reading
 * other keys (subclasses carry @JsonAdapter(JsonResponse.Adapter.class)).
 */
public class JsonResponse {
    @Expose
    @SerializedName("result")
    public boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public JsonObject data;

    /**
     * It starts as an empty object so that get and has work on instances not built by Adapter;
     * transient keeps it out of Gson's field mapping.
     */
    public transient JsonObject json = new JsonObject();

    public boolean isSuccess() {
        return success;
    }

    public JsonObject getJson() {
        return json;
    }

    public JsonElement get(String key) {
        return json.get(key);
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public static class Adapter implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory, giving the adapter Gson would use without it,
            // so reading does not recurse back into this factory.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Writing goes straight to the delegate, so the transient json tree is never
                    // written out.
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // getAsJsonObject below throws IllegalStateException when the reply is not a
                    // JSON object, for example an array or null.
                    JsonElement tree = elements.read(in);
                    // "data" may be a list or a text: only an object fills the data field;
                    // "result" may be a list (getfavplaces): only a flag fills success
                    JsonObject copy = tree.getAsJsonObject().deepCopy();
                    // Keys are removed from a deep copy, so the tree kept in json still holds
                    // them. Example: {"result":[...],"data":"ok"} loses both keys in the copy, so
                    // success is false and data is null, while get("result") still returns the
                    // array.
                    if (copy.has("data") && !copy.get("data").isJsonObject()) copy.remove("data");
                    if (copy.has("result") && !copy.get("result").isJsonPrimitive()) copy.remove("result");
                    // The cast after this line needs T to be a JsonResponse; any other type using
                    // this factory would throw ClassCastException.
                    T value = delegate.fromJsonTree(copy);
                    ((JsonResponse) value).json = tree.getAsJsonObject();
                    return value;
                }
            };
        }
    }
}
