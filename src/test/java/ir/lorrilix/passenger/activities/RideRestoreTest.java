package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.lorrilix.passenger.application.App;
import preferences.AppPreferences;

/** A live ride comes back from the server when the socket connects again (the connection dropped). */
@RunWith(RobolectricTestRunner.class)
public class RideRestoreTest {
    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void confirmedRideIsRestoredAfterTheConnectionDrops() throws Exception {
        AppPreferences session = FromIntro.signIn();
        JsonObject ride = new JsonObject();
        for (String[] kv : new String[][]{{"customer_id", session.getCustomerId()}, {"token", session.getToken()}, {"source_lat", "35.69"},
                {"source_lan", "51.39"}, {"destination_lat", "35.70"}, {"destination_lan", "51.40"}, {"service_type_id", "svc-classic"}, {"payment_type", "cash"}})
            ride.addProperty(kv[0], kv[1]);
        String travelId = FromIntro.post("/customer/v_2/savetravel/", ride.toString()).get("travel_id").getAsString();
        FromIntro.post("/test/travel/" + travelId + "/state", "{\"state\":\"taxi_confirmed\"}");
        MainActivity main = FromIntro.startMain();
        // what the app stores when its ride is taken (MainActivity.onTaxiFound)
        session.setTravelId(travelId);
        session.setTravelStatus("taxi_founded");
        App.getInstance().getSocket().disconnect();
        App.getInstance().getSocket().connect();
        FromIntro.await(() -> "Driver One".equals(main.driverName));
        assertEquals(travelId, session.getTravelId());
    }
}
