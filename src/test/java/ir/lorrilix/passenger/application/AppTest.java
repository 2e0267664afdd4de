package ir.lorrilix.passenger.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** App.onCreate connects to the stand-in server; the reconnect ack's options land in lastResponse. */
    @Test
    public void socketConnectsAndReconnectAckSetsOptions() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 15000;
        while (!app.getSocket().connected() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(app.getSocket().connected());
        // lastResponse is static: an App of an earlier test in this sandbox may have set it
        App.lastResponse = null;
        app.emitCustomerReconnect();
        while (App.getLastResponse() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(App.getLastResponse());
        // the stand-in's options switch the dispatcher call on
        assertTrue(App.getLastResponse().isCallDispatcher());
    }
}
