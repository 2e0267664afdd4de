/*
 * Contract for turning a message string into a formatted string.
 */
package exceptions;

public interface MessageFormatter {
    String format(String message);
}
