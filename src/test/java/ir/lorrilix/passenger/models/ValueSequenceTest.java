/*
 * Checks that ValueSequence, read by a Gson that keeps only @Expose fields, steps through its
 * values once sorted. From 10 the next value is 20, and 30 as the top stays 30. From 20 the
 * previous value is 10, and below 10 it gives 0.
 */
package ir.lorrilix.passenger.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class ValueSequenceTest {
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @Test
    public void stepsThroughTheSortedValuesAndStopsAtTheEnds() {
        ValueSequence sequence = gson.fromJson("{\"values\":[30,10,20],\"active\":true}", ValueSequence.class);
        sequence.sortValues();

        assertTrue(sequence.isActive());
        assertEquals(20, sequence.nextValue(10));
        assertEquals(30, sequence.nextValue(30));
        assertEquals(10, sequence.previousValue(20));
        assertEquals(0, sequence.previousValue(10));
    }
}
