package ir.lorrilix.passenger.application;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The manifest's App under test. Robolectric starts the application anew for every test while the
 * JVM keeps its statics, and App installs the default EventBus, which may be set once: the one the
 * previous test's App installed is dropped first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
