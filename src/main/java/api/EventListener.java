/*
 * Callback contract for logging events with free-form arguments and for logging error messages.
 */
package api;

public interface EventListener {
    void logEvent(Object... args);

    void logError(String message);
}
