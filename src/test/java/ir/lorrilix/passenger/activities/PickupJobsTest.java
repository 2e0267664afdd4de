/*
 * Drives MainActivity from sign-in through choosing the pick-up point, the destination, a service
 * and its fare, checking the labels, map mode and request parameters the activity holds. As the
 * tests read it, map mode 0 is the pick-up step and 1 the destination step; chooseLocationButton
 * moves forward and records coordinates in locationParams. Addresses, cars and fares come from the
 * server FromIntro runs, so each check after a map move goes through FromIntro.await. pickUpAt and
 * toServices chain the shared steps for tests that start further along.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.city.select.AddressSearchFragment;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import geo.LatLng;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;

/** From Intro: pick-up, destination, cars, services, options, discount. */
@RunWith(RobolectricTestRunner.class)
public class PickupJobsTest {
    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void pickUpPointIsTheMapCentreWithItsAddress() throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        // originText may not exist yet right after start, so the test waits for it before reading
        // it.
        FromIntro.await(() -> main.originText != null);
        // a point in no city: the app's answer
        main.centerMapOn(new LatLng(28.944, 53.634), 17);
        // A point outside every city gets the outOfArea string as its label instead of an address.
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.outOfArea).equals(main.originText.getText().toString()));

        main.centerMapOn(new LatLng(35.689, 51.389), 17);
        FromIntro.await(() -> "Central Square".equals(main.originText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> main.mapMode == 1);
        // Coordinates are stored as strings, so centring on 35.689 yields "35.689" under
        // source_lat.
        assertEquals("35.689", main.locationParams.get("source_lat"));
        // the action bar's cancel steps back to the pick-up
        main.binding.actionbar.cancelButton.performClick();
        // Cancel undoes the pick-up choice, so the mode falls back from 1 to 0.
        FromIntro.await(() -> main.mapMode == 0);
    }

    @Test
    public void pickUpPointAtMyLocation() throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        FromIntro.await(() -> main.originText != null);
        // Play services can't be had: the fix its last-location task hands the listener onMapLoaded gives it; none known, the map stays
        main.centerOnLocation(null);
        // A null fix leaves the map and the mode untouched.
        assertEquals(0, main.mapMode);
        // Only latitude and longitude are set; the provider name "fused" is not checked by these
        // assertions.
        Location here = new Location("fused");
        here.setLatitude(35.703);
        here.setLongitude(51.39);
        main.centerOnLocation(here);
        FromIntro.await(() -> "University Gate".equals(main.originText.getText().toString()));
        main.myLocationButtonContainer.performClick();
        FromIntro.await(() -> main.mapMode == 1);
        // The my-location button chooses the point like chooseLocationButton does, so source_lat
        // carries the fix's 35.703.
        assertEquals("35.703", main.locationParams.get("source_lat"));
    }

    @Test
    public void pickUpPointFromAFavourite() throws Exception {
        AppPreferences session = FromIntro.signIn();
        JsonObject fav = new JsonObject();
        // Builds the favourite request from key/value pairs; fav_lan is the key name the server
        // call takes for longitude.
        for (String[] kv : new String[][]{{"customer_id", session.getCustomerId()}, {"token", session.getToken()},
                {"fav_lat", "35.659"}, {"fav_lan", "51.398"}, {"fav_place_name", "Station"}})
            fav.addProperty(kv[0], kv[1]);
        // Saved before MainActivity starts, so the list it loads at start should hold exactly this
        // one entry.
        FromIntro.post("/customer/addfavplace/", fav.toString());
        MainActivity main = FromIntro.startMain();
        FromIntro.await(() -> main.favoriteList != null && main.favoriteList.size() == 1 && main.originText != null);
        main.centerMapOn(new LatLng(35.689, 51.389), 17);
        FromIntro.await(() -> "Central Square".equals(main.originText.getText().toString()));
        main.originText.performClick();
        // The search panel is kept by mapMarkers under the tag search_controller, so it is looked
        // up and cast rather than found by view id.
        AddressSearchFragment search = (AddressSearchFragment) main.mapMarkers.getControllerWithTag("search_controller");
        // the favourites stand in for suggestions while the box is empty
        search.binding.searchAutocomplete.setText("st");
        // Any typed text hides the favourites, and clearing the box brings them back.
        assertEquals(View.GONE, search.binding.favAddressParent.getVisibility());
        search.binding.searchAutocomplete.setText("");
        assertEquals(View.VISIBLE, search.binding.favAddressParent.getVisibility());
        // findViewHolderForAdapterPosition stays null until the RecyclerView has laid out that
        // row, so the test waits before clicking it.
        FromIntro.await(() -> search.binding.favRecyclerView.findViewHolderForAdapterPosition(0) != null);
        search.binding.favRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        FromIntro.await(() -> main.mapMode == 1);
        assertEquals("35.659", main.locationParams.get("source_lat"));
        // Choosing a favourite closes the search panel as well as setting the pick-up to the
        // favourite's 35.659.
        assertFalse(main.hasMapItem("search_controller"));
    }

    @Test
    public void pickUpPointBySearchAndByVoice() throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        FromIntro.await(() -> main.originText != null);
        main.originText.performClick();
        FromIntro.await(() -> main.mapMarkers.getControllerWithTag("search_controller") != null);
        AddressSearchFragment search = (AddressSearchFragment) main.mapMarkers.getControllerWithTag("search_controller");
        // blank input: no query, the list cleared
        search.binding.searchAutocomplete.setText("  ");
        // Two spaces count as blank: no query is sent and the list has no adapter.
        assertNull(search.binding.searchAutocompleteListview.getAdapter());

        // the spoken words become the query; a cancelled recognition changes nothing
        search.binding.searchAutocompleteVoiceSearch.performClick();
        // The voice button starts recognition for a result; the intent is kept so the result can
        // be delivered against the same request.
        Intent speech = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        shadowOf(main).receiveResult(speech, Activity.RESULT_CANCELED, null);
        // A cancelled recognition leaves the box at its earlier two spaces.
        assertEquals("  ", search.binding.searchAutocomplete.getText().toString());
        search.binding.searchAutocompleteVoiceSearch.performClick();
        speech = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bazaar", "bizarre"))));
        // The server is expected to return exactly one suggestion for this query.
        FromIntro.await(() -> search.binding.searchAutocompleteListview.getAdapter() != null
                && search.binding.searchAutocompleteListview.getAdapter().getCount() == 1);
        // getView with a null convertView builds the first row on its own, and clicking it runs
        // the row's selection as a user tap would.
        search.binding.searchAutocompleteListview.getAdapter().getView(0, null, search.binding.searchAutocompleteListview).performClick();
        FromIntro.await(() -> "Grand Bazaar".equals(main.originText.getText().toString()));
        assertFalse(main.hasMapItem("search_controller"));
    }

    @Test
    public void destinationAndASecondDestination() throws Exception {
        // Starts at the destination step with Central Square as the pick-up.
        MainActivity main = pickUpAt(35.689, 51.389, "Central Square");
        // a destination outside every city is refused with the app's answer
        main.centerMapOn(new LatLng(28.944, 53.634), 17);
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.outOfArea).equals(main.destinationText.getText().toString()));
        main.chooseLocationButton.performClick();
        // Confirming an out-of-area destination is refused with a toast carrying the same
        // outOfArea string, instead of advancing.
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.outOfArea).equals(ShadowToast.getTextOfLatestToast()));

        main.centerMapOn(new LatLng(35.76, 51.41), 17);
        FromIntro.await(() -> "North Park".equals(main.destinationText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> "35.76".equals(main.locationParams.get("destination_lat")));
        // the services and their fares come first
        FromIntro.await(() -> !main.priceInfo.getId().isEmpty());

        main.binding.contentFrame.requestPopup.secondDestination.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FavoriteLocationViewerActivity.class.getName(), pick.getComponent().getClassName());
        // Type 2 is the value this screen is opened with for a second destination.
        assertEquals(2, pick.getIntExtra("type", 0));
        // The activity tells this result apart by the requestCode string extra; once the point is
        // applied, the button offers deleteSecondDestination instead.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("requestCode", "request_Second_Destination")
                .putExtra("second_destination_lat", 35.7).putExtra("second_destination_lan", 51.42)
                .putExtra("second_destination_place_name", "City Hospital"));
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.deleteSecondDestination)
                .equals(main.binding.contentFrame.requestPopup.secondDestination.getText().toString()));
    }

    @Test
    public void nearbyCarsAllAndPerService() throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        main.centerMapOn(new LatLng(35.689, 51.389), 17);
        // The ETA label shows the nearby car count, and cache is expected to hold the same four
        // entries.
        FromIntro.await(() -> "4".equals(main.etaText.getText().toString()) && main.cache.size() == 4);
        // no city, no cars
        main.centerMapOn(new LatLng(28.944, 53.634), 17);
        // Outside any city both fall to zero, and returning restores four.
        FromIntro.await(() -> "0".equals(main.etaText.getText().toString()) && main.cache.isEmpty());
        main.centerMapOn(new LatLng(35.689, 51.389), 17);
        FromIntro.await(() -> "4".equals(main.etaText.getText().toString()) && main.cache.size() == 4);
        main.chooseLocationButton.performClick();

        toServices(main);
        // the chosen service's own cars
        FromIntro.await(() -> main.nearbyDriverCount == 2);
    }

    @Test
    public void carIconsStillLoadingWhenThePickUpIsChosenAreDropped() throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        // two cars near the city's east edge, then at its centre four, one of a service whose icon is new
        main.centerMapOn(new LatLng(35.689, 51.4435), 17);
        // Picasso holds its targets weakly: the icon loads still pending must outlive a collection
        FromIntro.await(() -> {
            // Collecting inside every poll gives weakly held icon loads repeated chances to be
            // dropped while the test waits.
            System.gc();
            return "2".equals(main.etaText.getText().toString()) && main.cache != null && main.cache.size() == 2;
        });
        main.centerMapOn(new LatLng(35.689, 51.389), 17);
        // The label reads four while cache holds three, the moment when one car is still waiting
        // for its icon.
        FromIntro.await(() -> "4".equals(main.etaText.getText().toString()) && main.cache.size() == 3);
        // the destination step resets the map while that icon still loads
        main.chooseLocationButton.performClick();
        // isRunning staying true shows the reset survived the late icon.
        FromIntro.await(() -> main.mapMode == 1 && main.isRunning);
    }

    @Test
    public void serviceCarouselWithItsFare() throws Exception {
        MainActivity main = pickUpAt(35.689, 51.389, "Central Square");
        // the operator blocked the luxury service for this customer
        FromIntro.post("/test/customer/" + App.getInstance().getPrefs().getCustomerId() + "/options", "{\"blocked\":[\"svc-lux\"]}");
        toServices(main);
        // The first service, svc-classic, is preselected with a fare of 103000.
        FromIntro.await(() -> fare(main) == 103000);
        assertEquals("svc-classic", main.priceInfo.getId());

        // Scrolling the carousel selects the service at that position, here svc-lux at 172000.
        main.binding.contentFrame.requestPopup.carTypeDialogList.scrollToPosition(1);
        FromIntro.await(() -> "svc-lux".equals(main.priceInfo.getId()) && fare(main) == 172000);
        // offline, a swipe is refused
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.binding.contentFrame.requestPopup.carTypeDialogList.scrollToPosition(2);
        assertEquals(AppUtils.getString(StringResourceIds.not_connected_toast_txt), ShadowToast.getTextOfLatestToast());
        assertEquals("svc-lux", main.priceInfo.getId());

        // the blocked service: the app's answer, and back to the pick-up point
        Dialog block = ShadowDialog.getLatestDialog();
        assertTrue(block.isShowing());
        assertEquals(AppUtils.getString(StringResourceIds.block), ((TextView) block.findViewById(ViewIds.qtd_message_txt)).getText().toString());
        block.findViewById(ViewIds.qtd_ok).performClick();
        FromIntro.await(() -> main.mapMode == 0);
    }

    /** The fare shown, its digits (shown in Persian) read as a number; -1 while none is shown. */
    private static int fare(MainActivity main) {
        // Keeps ASCII and Persian digits only; for example "103,000" becomes "103000", and
        // Integer.parseInt reads Persian digits too because it accepts Unicode decimal digits.
        String digits = main.binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString().replaceAll("[^0-9\u06f0-\u06f9]", "");
        // An empty string returns -1, so the fare checks in await are false rather than throwing;
        // a number beyond int range would throw NumberFormatException.
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    /** The destination North Park chosen, once the services have come. */
    private static MainActivity toServices(MainActivity main) {
        // Expects the activity to be at the destination step already, as pickUpAt leaves it.
        main.centerMapOn(new LatLng(35.76, 51.41), 17);
        FromIntro.await(() -> "North Park".equals(main.destinationText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> !main.priceInfo.getId().isEmpty());
        return main;
    }

    /** Signed in, from Intro to the map, the pick-up point chosen at the map's centre. */
    private static MainActivity pickUpAt(double lat, double lng, String address) throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        main.centerMapOn(new LatLng(lat, lng), 17);
        // Waits for the exact address given, so a wrong expected name leaves the wait unmet.
        FromIntro.await(() -> main.originText != null && address.equals(main.originText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> main.mapMode == 1);
        return main;
    }
}
