/*
 * Exercises TravelRequests, taken from the apiClient field of a Robolectric-built MainActivity,
 * through one EventListener that appends every answer to results. Each request is fired and the
 * test waits for results to grow by one before sending the next, so entry n holds the answer to
 * call n. The second test cancels once with no ride on record and once after saving a ride, and
 * expects an error first and a plain completion second.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;

import api.EventListener;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CancelReason;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.ServiceCategory;
import preferences.AppPreferences;

/**
 * The map screen's requests against the stand-in, through the TravelRequests MainActivity is built
 * with: the city at a point, its service types, the cancellation reasons and a reason given.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelRequestsTest {

    /**
     * JUnit builds a new instance for each test, so this list starts empty in each of them.
     */
    final List<Object> results = new ArrayList<>();
    final EventListener callback = new EventListener() {
        // Only the first argument is kept. A call with no arguments is recorded as the string
        // done, which is how a success without a payload appears in the assertions.
        public void logEvent(Object... args) { results.add(args.length > 0 ? args[0] : "done"); }
        // Errors get a prefix so they can be told apart from results, and an empty message records
        // just logError:, as the second test expects.
        public void logError(String message) { results.add("logError:" + message); }
    };

    @Test
    public void cityServicesAndReasonsAtAPoint() throws Exception {
        StandIn.signIn();
        // The activity's own client is used rather than a new one, so it carries whatever the
        // activity wired into it.
        TravelRequests requests = Robolectric.buildActivity(MainActivity.class).setup().get().apiClient;

        requests.getCurrentCity(35.689, 51.389, callback);
        StandIn.await(() -> results.size() == 1);
        requests.getServiceTypes("35.689", "51.389", callback);
        StandIn.await(() -> results.size() == 2);
        requests.getTravelCancelReasons(callback);
        StandIn.await(() -> results.size() == 3);

        assertEquals("city-1", ((CityInfo) results.get(0)).getId());
        assertEquals("svc-classic", ((ServiceCategory) ((List) results.get(1)).get(0)).getId());
        // Three service categories are offered at this point, and svc-classic comes first.
        assertEquals(3, ((List) results.get(1)).size());
        // The reasons arrive as a list, and the first one's id and title are joined so both are
        // compared in one assertion.
        CancelReason late = (CancelReason) ((List) results.get(2)).get(0);
        assertEquals("cr-1 Driver is late", late.getId() + " " + late.getTitle());
    }

    @Test
    public void aCancelledRidesReasonIsTaken() throws Exception {
        AppPreferences session = StandIn.signIn();
        TravelRequests requests = Robolectric.buildActivity(MainActivity.class).setup().get().apiClient;
        // no ride yet: the reason has nothing to go with
        requests.cancelTravel("cr-2", new JsonArray(), callback);
        StandIn.await(() -> results.size() == 1);
        // The saved ride's id goes into the session, because cancelTravel takes no travel id of
        // its own.
        session.setTravelId(App.getInstance().getRepository().saveTravel(new RideRequest(session.getCustomerId(), session.getToken(),
                "35.689", "51.389", "35.700", "51.400", "35.689", "51.389", "cash", "normal", "svc-classic", "", "", "", "", "",
                false, 0, 0, 0, false, "", new ArrayList(), false, "", "")).blockingFirst().getData().get("travel_id").getAsString());
        requests.cancelTravel("cr-2", new JsonArray(), callback);
        StandIn.await(() -> results.size() == 2);
        // The first cancel fails with an empty message, and the second succeeds with no argument
        // and so is recorded as done.
        assertEquals(List.of("logError:", "done"), results);
    }
}
