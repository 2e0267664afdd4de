/*
 * Checks DateTimeConverter registered with Gson for Joda DateTime. An ISO time ending in Z reads
 * as that UTC instant, and an empty string reads as null. A time written out and read back keeps
 * its milliseconds.
 */
package ir.lorrilix.passenger.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateTimeConverterTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeConverter()).create();

    @Test
    public void readsIsoTimesAndTurnsBlankIntoNull() {
        DateTime time = gson.fromJson("\"2024-03-05T10:15:30.000Z\"", DateTime.class);

        assertEquals(new DateTime(2024, 3, 5, 10, 15, 30, DateTimeZone.UTC).getMillis(), time.getMillis());
        assertNull(gson.fromJson("\"\"", DateTime.class));
        assertEquals(time.getMillis(),
                gson.fromJson(gson.toJson(time), DateTime.class).getMillis());
    }
}
