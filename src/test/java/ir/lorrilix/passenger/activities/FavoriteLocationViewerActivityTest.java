/*
 * Drives the favourite-location picker under Robolectric against the server that FromIntro signs
 * in to. Each test stores a start point in the session, opens the picker with a type extra and
 * waits until the address label shows the name the server gives that point. It then taps the
 * centre marker and reads the activity's result intent. Type 0 asks for a name in a dialog and
 * returns a saved favourite, and type 1 returns the centre as a second destination with no dialog.
 * A point the server places outside every city leaves the picker open with no result.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;

/**
 * Picking a place on the map: its name from the stand-in, saving it as a favourite, a second
 * destination, and a point outside every city.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationViewerActivityTest {
    /**
     * The signed-in session: open() writes the start coordinates into it before each activity is
     * built.
     */
    private AppPreferences session;

    @Before
    public void signIn() throws Exception {
        session = FromIntro.signIn();
        // Stored before open() builds any picker, so every test opens it with the same map
        // provider.
        session.putString("map_provider", "mapbox");
        // with location off the map starts at the stored point
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
    }

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    /** Opens the picker with the map starting at (lat, lng), location being off. */
    private FavoriteLocationViewerActivity open(int type, double lat, double lng) {
        // The city point is stored as strings; with location off this becomes the map's starting
        // centre, which the result extras are later compared against within 1e-6.
        session.setCityLat(String.valueOf(lat));
        session.setCityLng(String.valueOf(lng));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteLocationViewerActivity.class)
                .putExtra("type", type).putExtra("requestCode", "FAVORITE_LOCATION");
        // setup() runs create, start, postCreate, resume and visible, so the map and its address
        // lookup are under way when the activity is returned.
        return Robolectric.buildActivity(FavoriteLocationViewerActivity.class, intent).setup().get();
    }

    private static String address(FavoriteLocationViewerActivity activity) {
        return activity.binding.favoriteAddressPopupTxt.getText().toString();
    }

    @Test
    public void mapCentreIsNamedAndSavedAsAFavourite() throws Exception {
        FavoriteLocationViewerActivity activity = open(0, 35.689, 51.389);
        // The name comes back asynchronously; waiting for it shows the lookup for the centre has
        // answered before the marker is tapped.
        FromIntro.await(() -> address(activity).equals("Central Square"));

        activity.binding.sourceDestinationChooserMarkerImg.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(ViewIds.fav_dialog_input)).setText("Home");
        nameDialog.findViewById(ViewIds.fav_dialog_add_btn).performClick();
        // The result is read only once the activity is finishing, since it is set as the picker
        // closes after the dialog's add.
        FromIntro.await(activity::isFinishing);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Home", result.getStringExtra("fav_place_name"));
        assertEquals("pl-1", result.getStringExtra("_id"));
        assertEquals(35.689, result.getDoubleExtra("location_lat", 0), 1e-6);
        assertEquals(51.389, result.getDoubleExtra("location_lan", 0), 1e-6);
    }

    @Test
    public void secondDestinationIsTheMapCentre() throws Exception {
        FavoriteLocationViewerActivity activity = open(1, 35.689, 51.389);
        FromIntro.await(() -> address(activity).equals("Central Square"));

        // Type 1 opens no name dialog: the tap alone sets the result, so it is read at once
        // without waiting.
        activity.binding.sourceDestinationChooserMarkerImg.performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(35.689, result.getDoubleExtra("second_destination_lat", 0), 1e-6);
        assertEquals(51.389, result.getDoubleExtra("second_destination_lan", 0), 1e-6);
        assertEquals("Central Square", result.getStringExtra("second_destination_place_name"));
    }

    @Test
    public void pointOutsideEveryCityCannotBeSaved() throws Exception {
        // The server names this start point as outside every city, so the label shows the
        // outOfArea string instead of a place name.
        FavoriteLocationViewerActivity activity = open(0, 28.944133, 53.63415);
        FromIntro.await(() -> address(activity).equals(AppUtils.getString(StringResourceIds.outOfArea)));

        activity.binding.sourceDestinationChooserMarkerImg.performClick();

        // The tap is refused: the activity stays open and no result intent has been set.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
