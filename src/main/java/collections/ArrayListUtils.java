/*
 * Static helper that wraps an object array as a fixed-size List backed by that array.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public abstract class ArrayListUtils {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
