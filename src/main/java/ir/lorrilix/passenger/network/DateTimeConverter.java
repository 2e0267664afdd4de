/*
 * Converts Joda DateTime values to and from JSON strings for Gson. It uses the same ISO 8601
 * formatter in both directions, so that a serialized value parses back.
 */
package ir.lorrilix.passenger.network;

import org.joda.time.DateTime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.format.ISODateTimeFormat;

public class DateTimeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

  @Override
  public DateTime deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
    // An empty string returns null rather than reaching parseDateTime, so a blank field in the JSON
    // becomes a null DateTime.
    if (element.getAsString() != null && !element.getAsString().isEmpty()) {
      // The dateTime() parser expects the full form with date, time, milliseconds and offset; Joda
      // throws IllegalArgumentException for any other shape.
      return ISODateTimeFormat.dateTime().parseDateTime(element.getAsString());
    }
    return null;
  }

  @Override
  public JsonElement serialize(DateTime src, Type type, JsonSerializationContext context) {
    return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
  }
}
