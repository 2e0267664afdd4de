package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;

/** Jobs 17 to 22 of issue 9 from Intro, with the driver's device played by the stand-in: follow, call, pay, SOS, cancel, rate. */
@RunWith(RobolectricTestRunner.class)
public class InRideJobsTest {
    private final RideJobsTest ride = new RideJobsTest();

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void theDriverIsFollowedWithCardArrivalAndMarker() throws Exception {
        MainActivity main = ride.requested();
        // no driver yet: the app's location fix asks for the taxi and draws nothing
        fix(main);
        MainActivity m = to(main, "taxi_confirmed");
        FromIntro.await(() -> m.driverNameText != null && "Driver One".equals(m.driverNameText.getText().toString()));
        assertNull(m.rideCategory);
        assertEquals("Sedan White", m.driverCarModelText.getText().toString());
        assertEquals("123 B 451", m.carCodeText.getText().toString());
        assertEquals("11", m.carBaseText.getText().toString());
        // the trip is polled for the driver's time to the pick-up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String eta = AppUtils.getString(StringResourceIds.arriveTimeToOrigin).replace("%d", "1");
        FromIntro.await(() -> eta.equals(m.arriveTimeText.getText().toString()));
        assertEquals(View.VISIBLE, m.arriveTimeContainer.getVisibility());
        fix(m);
        FromIntro.await(() -> m.rideCategory != null);
        assertEquals(35.693, m.rideCategory.lat, 1e-3);
        to(m, "taxi_arrived");
        fix(m);
        FromIntro.await(() -> Math.abs(m.rideCategory.lat - 35.689) < 1e-3);
    }

    /** The driver's device moves the ride to this state; the app hears it on the socket. */
    static MainActivity to(MainActivity main, String state) throws Exception {
        FromIntro.post("/test/travel/" + main.tripState.getTravelId() + "/state", "{\"state\":\"" + state + "\"}");
        return main;
    }

    /** A location fix from Play services, as the fused provider delivers it. */
    static void fix(MainActivity main) {
        Location here = new Location("fused");
        here.setLatitude(35.689);
        here.setLongitude(51.389);
        main.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(here)));
        FromIntro.await(() -> true);
    }
}
