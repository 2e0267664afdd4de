package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.lorrilix.passenger.application.App;
import preferences.AppPreferences;

/** A live ride comes back from the server when the app restarts or the socket connects again. */
@RunWith(RobolectricTestRunner.class)
public class RideRestoreTest {
    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    /** A ride saved on the stand-in for this customer; its id. */
    private static String savedRide(AppPreferences session) throws Exception {
        JsonObject ride = new JsonObject();
        for (String[] kv : new String[][]{{"customer_id", session.getCustomerId()}, {"token", session.getToken()}, {"source_lat", "35.69"},
                {"source_lan", "51.39"}, {"destination_lat", "35.70"}, {"destination_lan", "51.40"}, {"service_type_id", "svc-classic"}, {"payment_type", "cash"}})
            ride.addProperty(kv[0], kv[1]);
        return FromIntro.post("/customer/v_2/savetravel/", ride.toString()).get("travel_id").getAsString();
    }

    @Test
    public void aLiveRideIsRestoredWhenTheAppRestarts() throws Exception {
        AppPreferences session = FromIntro.signIn();
        String travelId = savedRide(session);
        FromIntro.post("/test/travel/" + travelId + "/state", "{\"state\":\"taxi_confirmed\"}");
        // an id left from an earlier ride: the app forgets it when it starts and takes the server's
        session.setTravelId("travel-over");
        MainActivity main = FromIntro.launch();
        FromIntro.await(() -> "Driver One".equals(main.driverName) && main.cashText != null && main.cashText.isShown());
        assertEquals(travelId, session.getTravelId());
        // the ride's card, not the pick-up panel, and its pay button asks how to pay
        assertFalse(main.addressPopupLayout != null && main.addressPopupLayout.isShown());
        FromIntro.tap(main.cashText);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void confirmedRideIsRestoredAfterTheConnectionDrops() throws Exception {
        AppPreferences session = FromIntro.signIn();
        String travelId = savedRide(session);
        MainActivity main = FromIntro.startMain();
        FromIntro.await(() -> travelId.equals(session.getTravelId()));
        // a driver takes it while the connection is down
        App.getInstance().getSocket().disconnect();
        FromIntro.post("/test/travel/" + travelId + "/state", "{\"state\":\"taxi_confirmed\"}");
        App.getInstance().getSocket().connect();
        FromIntro.await(() -> "Driver One".equals(main.driverName));
        assertEquals(travelId, session.getTravelId());
    }
}
