/*
 * Books two rides through the repository, walks one of them to travel_finished, and cancels the
 * other over TravelSocketService. It then opens the drawer's trip list and reads the static items
 * of TravelListAdapter. Because the cancel is acknowledged before the screen opens, both rides are
 * in their final state when the list loads. Each item is reduced to whether it is the cancelled
 * ride plus its displayed state text, and the cancelled ride must come first.
 */
package app.travel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapters.TravelListAdapter;
import app.api.request.StandIn;
import app.resources.StringResourceIds;
import callbacks.AckCallback;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.TravelResponse;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;
import travel.socket.TravelSocketService;

/**
 * The trip history against the stand-in: a finished and a cancelled ride are listed newest first,
 * each under its state's text.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelListLoaderTest {

    @Test
    public void historyShowsEachRidesState() throws Exception {
        AppPreferences session = StandIn.signIn();
        String finished = saveTravel(session);
        // The states are stepped in order: confirmed, then started, then finished.
        for (String state : new String[]{"taxi_confirmed", "travel_started", "travel_finished"})
            StandIn.moveTravel(finished, state);
        String cancelled = saveTravel(session);
        List<Object> acks = new ArrayList<>();
        // The cancel goes over the socket service with the flag set to true, and the first
        // argument of the ack is kept.
        new TravelSocketService(App.getInstance().getSocket(), session).cancelTravel(cancelled, true, new AckCallback() {
            @Override
            public void call(Object... args) {
                acks.add(args[0]);
            }
        });
        // Waiting for the ack keeps the list load from racing the cancellation.
        StandIn.await(() -> acks.size() == 1);

        Robolectric.buildActivity(DrawerActivity.class, new Intent().putExtra("replaced_fragment", "travel_list_item")).setup();
        // getItems is static, so the adapter's contents can be read without a handle to the
        // fragment, and it fills only after the list request returns.
        StandIn.await(() -> TravelListAdapter.getItems().size() == 2);
        List<String> states = new ArrayList<>();
        // Each row becomes, for example, true followed by the cancelled text, so order and state
        // are checked in a single comparison.
        for (TravelResponse.TravelItem item : TravelListAdapter.getItems())
            states.add(item.getTravelId().equals(cancelled) + " " + item.getState());
        // The state holds the text from the string resources rather than a server code, and the
        // ride booked second is listed first.
        assertEquals(List.of("true " + AppUtils.getString(StringResourceIds.customerCanceled),
                "false " + AppUtils.getString(StringResourceIds.SuccessfulTravel)), states);
    }

    static String saveTravel(AppPreferences session) {
        // blockingFirst waits on the save, so the id is known before the ride is moved or
        // cancelled.
        return App.getInstance().getRepository().saveTravel(new RideRequest(session.getCustomerId(), session.getToken(),
                "35.689", "51.389", "35.700", "51.400", "35.689", "51.389", "cash", "normal", "svc-classic", "", "", "", "", "",
                false, 0, 0, 0, false, "", new ArrayList(), false, "", "")).blockingFirst().getData().get("travel_id").getAsString();
    }
}
