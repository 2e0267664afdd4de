/*
 * Drives TravelPresenter with a recording subclass of TravelDetailsFragment and checks each
 * outcome by reading the customer's scheduled list back through the same CustomerApi. The test
 * books a scheduled ride, edits its pick-up time, cancels it, and then tries a second edit. The
 * size of the calls list on Details is the signal that each asynchronous step has finished. The
 * refused edit shows up only as a toast, while the count stays at two.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.CustomerApi;
import app.travel.ui.TravelDetailsFragment;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.TravelResponse;
import preferences.AppPreferences;

/**
 * A scheduled ride's details against the stand-in: its pick-up time is moved, it is cancelled, and
 * a cancelled ride can't be moved again.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelPresenterTest {

    /** The details screen with its outcome recorded instead of navigating. */
    public static class Details extends TravelDetailsFragment {
        /**
         * Both the edit and the cancel are expected to end in onTravelEdited, so a size of 1 marks
         * the edit as done and a size of 2 marks the cancel as done.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The fragment is never attached to an activity, so this field supplies one through
         * getDrawerActivity.
         */
        DrawerActivity drawer;

        @Override
        public void onTravelEdited() {
            calls.add("onTravelEdited");
        }

        @Override
        public DrawerActivity getDrawerActivity() {
            return drawer;
        }
    }

    @Test
    public void scheduledRideIsMovedThenCancelled() throws Exception {
        AppPreferences session = StandIn.signIn();
        CustomerApi api = App.getInstance().getRepository();
        // This booking passes true and a pick-up date where the other bookings pass false and an
        // empty string, so the ride lands in the scheduled list that scheduled reads.
        // blockingFirst waits for the save, so its travel_id is known before the presenter is
        // built.
        String travelId = api.saveTravel(new RideRequest(session.getCustomerId(), session.getToken(),
                "35.689", "51.389", "35.700", "51.400", "35.689", "51.389", "cash", "normal", "svc-classic", "", "", "", "", "",
                false, 0, 0, 0, true, "1405/01/02 10:00", new ArrayList(), false, "", "")).blockingFirst().getData().get("travel_id").getAsString();
        Details details = new Details();
        // The replaced_fragment extra picks the screen the drawer opens with, and setup drives the
        // activity through its lifecycle before the presenter uses it.
        details.drawer = Robolectric.buildActivity(DrawerActivity.class, new Intent().putExtra("replaced_fragment", "free_travel_item")).setup().get();
        TravelPresenter presenter = new TravelPresenter(details, api, session);

        presenter.editTravel(travelId, "1405/01/03 18:30");
        StandIn.await(() -> details.calls.size() == 1);
        // The pick-up date is read back from the server rather than taken from the callback, so
        // this checks what was actually stored.
        assertEquals("1405/01/03 18:30", scheduled(api, session).getSchedule().getPickUpDate());

        presenter.cancelTravel(travelId);
        StandIn.await(() -> details.calls.size() == 2);
        // The cancelled ride is still listed, so the same lookup can read its new state.
        assertEquals("customer_canceled", scheduled(api, session).getState());

        // A third call after the cancel: the refusal arrives only as a toast and must not reach
        // onTravelEdited, which the final count of 2 confirms.
        presenter.editTravel(travelId, "1405/01/04 08:00");
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("travel can not be edited", ShadowToast.getTextOfLatestToast());
        assertEquals(2, details.calls.size());
    }

    /** The customer's one scheduled ride, as the scheduled list returns it. */
    static TravelResponse.TravelItem scheduled(CustomerApi api, AppPreferences session) {
        JsonObject body = new JsonObject();
        body.addProperty("customer_id", session.getCustomerId());
        body.addProperty("token", session.getToken());
        body.addProperty("page", "1");
        body.addProperty("per_page", "10");
        // get(0) relies on the customer having exactly one scheduled ride, and the cast narrows
        // the list element to TravelItem.
        return (TravelResponse.TravelItem) api.getTravelsScheduledList(body).blockingFirst().data.getTravels().get(0);
    }
}
