package app.callbacks;

import app.eventbus.EventBus;

/**
 * Registers a listener on an event bus and returns a callback that removes it again.
 */
public abstract class CallbackFactory {
    public interface Callback {
        void run();
    }

    /**
     * Adds the listener at once. Running the returned callback removes that same listener under
     * the same event name.
     */
    public static Callback schedule(final EventBus eventBus, String eventName, final EventBus.EventListener listener) {
        eventBus.addListener(eventName, listener);
        return new Callback() {
            @Override
            public void run() {
                eventBus.removeListener(eventName, listener);
            }
        };
    }
}
