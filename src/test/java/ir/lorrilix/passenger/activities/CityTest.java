/*
 * Covers how MainActivity settles the customer's city. A location in another city raises a
 * confirmation dialog, and the saved city id changes only on OK. A dialog raised while paused
 * waits in alertHelper.pendingDialogs until resume. With the city option off, the
 * select_city_controller picker appears and saves the picked row. Each test signs in through
 * FromIntro and reads the city back from the AppPreferences it returns.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.select.CitySearchFragment;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import preferences.AppPreferences;

/** The city the location falls in, confirmed, and a city picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void aDetectedOtherCityReplacesTheChosenOneOnceConfirmed() throws Exception {
        AppPreferences session = FromIntro.signIn();
        // a city picked earlier in the profile
        session.setCitySelected(true);
        MainActivity main = FromIntro.startMain();
        // The start saves city-1 first, so a later change to city-2 can only come from the dialog.
        FromIntro.await(() -> "city-1".equals(session.getCityId()));
        // the last location Play services give: in City Two
        Location here = new Location("fused");
        here.setLatitude(32.654);
        here.setLongitude(51.668);
        // centerOnLocation is called directly with a built Location instead of waiting for a real
        // fix.
        main.centerOnLocation(here);
        FromIntro.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppUtils.getString(StringResourceIds.selectCity1)
                    .equals(((TextView) d.findViewById(R.id.qtd_title)).getText().toString());
        });
        // Until OK is tapped the dialog changes nothing, so the id is still city-1.
        assertEquals("city-1", session.getCityId());
        ShadowDialog.getLatestDialog().findViewById(R.id.qtd_ok).performClick();
        FromIntro.await(() -> "city-2".equals(session.getCityId()));
    }

    @Test
    public void anOtherCityDetectedWhileAwayIsAskedOnReturn() throws Exception {
        AppPreferences session = FromIntro.signIn();
        session.setCitySelected(true);
        MainActivity main = FromIntro.startMain();
        FromIntro.await(() -> "city-1".equals(session.getCityId()));
        // the answer comes while the app is in the background
        FromIntro.mainController().pause();
        Location here = new Location("fused");
        here.setLatitude(32.654);
        here.setLongitude(51.668);
        main.centerOnLocation(here);
        // With the activity paused the dialog is queued rather than shown. The wait is therefore
        // on the queue, and the dialog is read only after resume.
        FromIntro.await(() -> !main.alertHelper.pendingDialogs.isEmpty());
        FromIntro.mainController().resume();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getString(StringResourceIds.selectCity1), ((TextView) asked.findViewById(R.id.qtd_title)).getText().toString());
        asked.findViewById(R.id.qtd_ok).performClick();
        FromIntro.await(() -> "city-2".equals(session.getCityId()));
    }

    @Test
    public void withoutACityTheListOpensAndThePickedOneIsKept() throws Exception {
        AppPreferences session = FromIntro.signIn();
        // With city set to false in this customer's options, the start opens the city picker,
        // which lists two cities.
        FromIntro.post("/test/customer/" + session.getCustomerId() + "/options", "{\"city\":false}");
        MainActivity main = FromIntro.startMain();
        FromIntro.await(() -> main.hasMapItem("select_city_controller"));
        CitySearchFragment list = (CitySearchFragment) main.mapMarkers.getControllerWithTag("select_city_controller");
        FromIntro.await(() -> list.binding.cityList.getAdapter() != null && list.binding.cityList.getAdapter().getItemCount() == 2);
        // turned, the picker gets a new view and lists the cities again
        FromIntro.mainController().recreate();
        // The list variable still refers to the fragment read before recreate. The wait checks its
        // binding again, since the binding can be null while the new view is built.
        FromIntro.await(() -> list.binding != null && list.binding.cityList.getAdapter() != null && list.binding.cityList.getAdapter().getItemCount() == 2);
        // nothing picked yet
        list.binding.selectButton.performClick();
        assertEquals(AppUtils.getString(StringResourceIds.selectCity), ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.binding.cityList;
        FromIntro.await(() -> rows.getChildCount() == 2);
        // Row 1 is the second city, and selecting it saves city-2 below.
        rows.getChildAt(1).performClick();
        // the next frames draw the picked row
        FromIntro.await(() -> list.adapter.getSelectedItem() != null);
        list.binding.selectButton.performClick();
        FromIntro.await(() -> "city-2".equals(session.getCityId()));
        // After recreate the controller holds a new MainActivity, so the final checks use it
        // rather than main.
        MainActivity turned = FromIntro.mainController().get();
        FromIntro.await(() -> !turned.hasMapItem("select_city_controller"));
        assertFalse(turned.isFinishing());
    }
}
