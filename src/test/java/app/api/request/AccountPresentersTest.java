/*
 * Runs the account-side presenters against the test server reached through StandIn, with one
 * Screen recorder acting as every view and as the EventListener. Before each test, signIn signs up
 * a fresh customer. Each test then starts a presenter call and runs the main looper with
 * StandIn.await until the recorder holds the expected entries. Finally it compares the recorded
 * list or inspects the logged event arguments.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.EventListener;
import app.changelanguage.ChangeLanguagePresenter;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.Message;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.models.TaxiResponse;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;
import presenters.AddressSearchView;
import view.AboutUsView;
import view.CommentView;
import view.SupportView;
import view.TravelHistoryView;

/**
 * A signed-in customer's messages, support, place search, comments and language, against the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    /** The screens' and listeners' side: every call, as "method:argument". */
    static class Screen implements TravelHistoryView, SupportView, AddressSearchView, AboutUsView, CommentView, EventListener {
        /**
         * View callbacks are kept as strings so a whole ordered sequence can be checked with one
         * assertEquals. Event arguments are kept raw so tests can cast and inspect them.
         */
        final List<String> calls = new ArrayList<>();
        final List<Object[]> events = new ArrayList<>();

        public void showTravel(int page, String message, int status) { calls.add("showTravel:" + page + " " + message); }
        public void showProgress() { calls.add("showProgress"); }
        public void setStatus(int page) { calls.add("setStatus:" + page); }
        /**
         * Only the first item's title is recorded, so an empty list passed here would throw.
         */
        public void showTravelList(int page, ArrayList items) { calls.add("showTravelList:" + page + " " + ((Message) items.get(0)).getTitle()); }
        public void showEmptyTravels() { calls.add("showEmptyTravels"); }
        public void showEmptyList() { calls.add("showEmptyList"); }
        public void setLoading(boolean loading) { calls.add("setLoading:" + loading); }
        /**
         * Records just the place_name of the first result, which is enough to tell which place the
         * search matched.
         */
        public void onSearchResult(JsonArray places) { calls.add("onSearchResult:" + places.get(0).getAsJsonObject().get("place_name").getAsString()); }
        public void onSearchFailed(String message) { calls.add("onSearchFailed:" + message); }
        /**
         * Events go to their own list, so a test that expects calls to be empty still passes when
         * presenters log successes.
         */
        public void logEvent(Object... args) { events.add(args); }
        public void logError(String message) { calls.add("logError:" + message); }
    }

    AppPreferences session;
    Screen screen = new Screen();

    @Before
    public void signIn() throws Exception {
        // A new customer for every test, so rides, ratings and favourites from one test cannot
        // affect another.
        session = StandIn.signIn();
    }

    @Test
    public void inboxShowsTheWelcomeMessage() throws Exception {
        new NotificationsPresenter(screen, session).loadNotifications(1);
        // The wait ends at the first recorded call, so the assertion checks that the list, at that
        // moment, is exactly the one message call.
        StandIn.await(() -> !screen.calls.isEmpty());
        assertEquals(List.of("showTravelList:1 Welcome"), screen.calls);
    }

    @Test
    public void supportListsTemplatesAndTakesFeedback() throws Exception {
        SupportPresenter support = new SupportPresenter(screen, App.getInstance().getRepository(), session);
        support.loadSupportList(screen);
        StandIn.await(() -> screen.events.size() == 1);
        // The first event argument is the template list, expected to have three entries; the
        // second is the support phone number.
        assertEquals(3, ((ArrayList) screen.events.get(0)[0]).size());
        assertEquals("02100000000", screen.events.get(0)[1]);
        support.sendFeedback("my bag is in the car", "tm-1", screen);
        StandIn.await(() -> screen.events.size() == 2);
        // Feedback is expected to wrap its request in setLoading true then false. Loading the list
        // must add no view call at all.
        assertEquals(List.of("setLoading:true", "setLoading:false"), screen.calls);
    }

    @Test
    public void placeSearchFindsThePlaceByName() throws Exception {
        PlaceSearchPresenter search = new PlaceSearchPresenter(App.getInstance().getRepository(), App.getInstance().getPicasso(),
                session, App.getAppContext().getResources(), screen);
        // Besides the search text, the current latitude and longitude are passed to the search.
        search.searchPlaces("bazaar", 35.689, 51.389);
        StandIn.await(() -> !screen.calls.isEmpty());
        assertEquals(List.of("onSearchResult:Grand Bazaar"), screen.calls);
    }

    @Test
    public void commentChoicesAndLanguageChange() throws Exception {
        new CommentPresenter(screen, session).getCommentList(screen);
        new ChangeLanguagePresenter(screen, session).changeLanguage(screen);
        StandIn.await(() -> screen.events.size() == 2);
        // Both presenters report only through logEvent; an empty calls list shows that neither
        // logged an error.
        assertTrue(screen.calls.isEmpty());
    }

    @Test
    public void finishedRideShowsItsDriverAndIsRatedOnce() throws Exception {
        // The ride is created directly through the repository, and blockingFirst waits for the
        // reply. Its travel_id is then read from the reply's data.
        String travelId = App.getInstance().getRepository().saveTravel(new RideRequest(session.getCustomerId(), session.getToken(),
                "35.689", "51.389", "35.700", "51.400", "35.689", "51.389", "cash", "normal", "svc-classic", "", "", "", "", "",
                false, 0, 0, 0, false, "", new ArrayList(), false, "", "")).blockingFirst().getData().get("travel_id").getAsString();
        // Moves the ride through the driver's states in order until it is finished; taxi_arrived
        // is not needed to reach travel_finished.
        for (String state : new String[]{"taxi_confirmed", "travel_started", "travel_finished"})
            StandIn.moveTravel(travelId, state);
        // The comment presenter reads the ride from the session, so the id must be stored before
        // getCommentInfo.
        session.setTravelId(travelId);
        CommentPresenter comments = new CommentPresenter(screen, session);
        comments.getCommentInfo(screen);
        StandIn.await(() -> screen.events.size() == 1);
        assertEquals("Driver One", ((TaxiResponse) screen.events.get(0)[0]).getTaxiData().getDriverName());

        comments.sendComment(new JsonArray(), new JsonArray(), "Polite driver", 5, screen);
        StandIn.await(() -> screen.events.size() == 2);
        // the server takes one rating per ride
        comments.sendComment(new JsonArray(), new JsonArray(), "Again", 1, screen);
        StandIn.await(() -> !screen.calls.isEmpty());
        // The refused second rating reaches the screen as the app's default error message, not as
        // text from the server.
        assertEquals(List.of("logError:" + AppUtils.getString(StringResourceIds.default_error_message)), screen.calls);
    }
}
