package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.StringResourceIds;
import geo.LatLng;
import ir.lorrilix.passenger.utils.AppUtils;

/** Jobs 8 to 13 of issue 9, each from Intro: pick-up, destination, cars, services, options, discount. */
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
        FromIntro.await(() -> main.originText != null);
        // the map's start point lies in no city: the app's answer
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.outOfArea).equals(main.originText.getText().toString()));

        main.centerMapOn(new LatLng(35.689, 51.389), 17);
        FromIntro.await(() -> "Central Square".equals(main.originText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> main.mapMode == 1);
        assertEquals("35.689", main.locationParams.get("source_lat"));
    }
}
