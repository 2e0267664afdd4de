package ir.lorrilix.passenger.application;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The manifest's App under test. Robolectric starts the application anew for every test while the
 * JVM keeps its statics, and App installs the default EventBus, which may be set once: the one the
 * previous test's App installed is dropped first. Android's runtime always holds a default
 * uncaught-exception handler, which AppCenter's crash handler hands on to; without one it ends the
 * process (System.exit(10)), here the whole test JVM: the host's handler prints the exception.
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
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        super.onCreate();
    }
}
