package travel.socket;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.request.StandIn;
import callbacks.AckCallback;
import io.socket.client.Socket;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.utils.ApiResponse;
import ir.lorrilix.passenger.utils.BusEvent;
import preferences.AppPreferences;

/**
 * A ride over the socket against the stand-in: the customer confirms it, the driver's device moves
 * it on, and each server event reaches the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelSocketServiceTest {

    /**
     * Records each bus event as text, BusEvent as its name with the callback name after a colon,
     * ApiResponse as type:message, so one list shows the order of both kinds.
     */
    public static class Bus {
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(BusEvent event) {
            seen.add(event.eventName + (event.callbackName != null ? ":" + event.callbackName : ""));
        }

        @Subscribe
        public void on(ApiResponse response) {
            seen.add(response.type + ":" + response.message);
        }
    }

    final Bus bus = new Bus();
    /**
     * Thread-safe lists, since socket callbacks may add to them while the test thread polls their
     * size.
     */
    final List<String> acks = new CopyOnWriteArrayList<>();
    final AckCallback ack = new AckCallback() {
        @Override
        public void call(Object... args) {
            // Only the ack's first argument is kept, turned into a string.
            acks.add(String.valueOf(args[0]));
        }
    };

    @After
    public void leaveBus() {
        // Unregistering after each test keeps this Bus from receiving another test's events on the
        // default bus.
        EventBus.getDefault().unregister(bus);
    }

    @Test
    public void confirmedRideMovesThroughTheDriversStates() throws Exception {
        AppPreferences session = StandIn.signIn();
        String travelId = saveTravel(session);
        Socket socket = App.getInstance().getSocket();
        StandIn.await(socket::connected);
        TravelSocketService service = new TravelSocketService(socket, session);
        // Listeners are registered before the bus subscribes and before confirming, so no server
        // event is missed.
        service.registerSocketListeners();
        EventBus.getDefault().register(bus);

        service.confirmTravel(ack);
        StandIn.await(() -> acks.size() == 1);
        assertEquals("{\"result\":{\"result\":true}}", acks.get(0));

        StandIn.moveTravel(travelId, "taxi_confirmed");
        StandIn.await(() -> bus.seen.size() == 1);
        StandIn.moveTravel(travelId, "taxi_arrived");
        StandIn.await(() -> bus.seen.size() == 2);
        StandIn.moveTravel(travelId, "travel_started");
        StandIn.await(() -> bus.seen.size() == 3);
        StandIn.moveTravel(travelId, "travel_finished");
        // The finish adds three events, taking the count from 3 to 6.
        StandIn.await(() -> bus.seen.size() == 6);
        // the finish comes twice: the travel's last update, then travel_finished with the driver
        assertEquals(List.of("taxi_confirmed_emit:taxi_confirmed", "taxi_arrived", "travel_started_emit:travel_started",
                "save_wallet", "call_back_function:finished", "call_back_function:finished"), bus.seen);
    }

    @Test
    public void customerCancelsAndTheSecondCancelIsRefused() throws Exception {
        AppPreferences session = StandIn.signIn();
        String travelId = saveTravel(session);
        Socket socket = App.getInstance().getSocket();
        StandIn.await(socket::connected);
        TravelSocketService service = new TravelSocketService(socket, session);

        // Cancels without registering the service's listeners, since only the acks are checked.
        service.cancelTravel(travelId, true, ack);
        StandIn.await(() -> acks.size() == 1);
        service.cancelTravel(travelId, true, ack);
        StandIn.await(() -> acks.size() == 2);
        // The first cancel is accepted and the second, on an already cancelled travel, is refused.
        assertEquals(List.of("true", "false"), acks);
    }

    /** A cash ride saved through the app's CustomerApi, as the map screen saves it. */
    String saveTravel(AppPreferences session) {
        // blockingFirst waits for the repository's first answer, and the id is read from its
        // data.travel_id.
        String travelId = App.getInstance().getRepository().saveTravel(new RideRequest(session.getCustomerId(), session.getToken(),
                "35.689", "51.389", "35.700", "51.400", "35.689", "51.389", "cash", "normal", "svc-classic", "", "", "", "", "",
                false, 0, 0, 0, false, "", new ArrayList(), false, "", "")).blockingFirst().getData().get("travel_id").getAsString();
        session.setTravelId(travelId);
        return travelId;
    }
}
