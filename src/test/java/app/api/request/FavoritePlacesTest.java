/*
 * Saves a place as a favourite, lists it and removes it, against the test server. Viewer captures
 * the place the map centre resolves to. The listener records how each request ended. The list is
 * read through a DrawerActivity opened on the favourites fragment, and the removal is confirmed by
 * asking the API for the list directly.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.CustomerApi;
import api.EventListener;
import app.adapters.FavoritesAdapter;
import app.travel.ui.FavoriteListFragment;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.FavoritePlace;
import preferences.AppPreferences;

/**
 * Favourite places against the stand-in: the map's centre is named and saved, the favourites list
 * loads it, and it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritePlacesTest {

    /** The map screen with the place it is handed recorded. */
    public static class Viewer extends FavoriteLocationViewerActivity {
        /**
         * Stays null until setSelectedPlace runs, which is what the await polls for.
         */
        String place;

        @Override
        public void setSelectedPlace(String placeName, String placeId) {
            // Name and id are joined with a space, so one equality check covers both.
            place = placeName + " " + placeId;
        }
    }

    final List<String> events = new ArrayList<>();
    final EventListener listener = new EventListener() {
        public void logEvent(Object... args) { events.add("logEvent"); }
        public void logError(String message) { events.add("logError:" + message); }
    };

    @Test
    public void placeIsSavedListedAndRemoved() throws Exception {
        AppPreferences session = StandIn.signIn();
        CustomerApi api = App.getInstance().getRepository();
        Viewer viewer = new Viewer();
        FavoriteLocationRequester requester = new FavoriteLocationRequester(viewer, api, session);
        requester.fetchCenterAddress("35.6891", "51.3891");
        StandIn.await(() -> viewer.place != null);
        assertEquals("Central Square pl-1", viewer.place);
        // Saved under the same id the centre lookup returned.
        requester.addFavorite("pl-1", 35.6891, 51.3891, "Home", listener);
        StandIn.await(() -> events.size() == 1);

        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class,
                new Intent().putExtra("replaced_fragment", "favorite_list")).setup().get();
        FavoriteListFragment list = (FavoriteListFragment) drawer.getSupportFragmentManager().findFragmentByTag("favorite_list");
        // The adapter's favourites are read statically. A fresh customer should have exactly the
        // one place just saved.
        StandIn.await(() -> FavoritesAdapter.getFavorites().size() == 1);
        FavoritePlace home = (FavoritePlace) FavoritesAdapter.getFavorites().get(0);
        assertEquals("Home", home.placeName);

        list.favoriteComponent.removeFavorite(home.placeId, listener);
        StandIn.await(() -> events.size() == 2);
        // Both the save and the removal are expected to report through logEvent, with no logError.
        assertEquals(List.of("logEvent", "logEvent"), events);
        JsonObject body = new JsonObject();
        body.addProperty("customer_id", session.getCustomerId());
        body.addProperty("token", session.getToken());
        // An empty result array from the server shows the removal took effect there, not just in
        // the list on screen.
        assertEquals(0, api.getFavPlaceList(body).blockingFirst().getData().getAsJsonArray("result").size());
    }
}
