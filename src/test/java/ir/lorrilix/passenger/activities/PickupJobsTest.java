package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void destinationAndASecondDestination() throws Exception {
        MainActivity main = pickUpAt(35.689, 51.389, "Central Square");
        // a destination outside every city is refused with the app's answer
        main.centerMapOn(new LatLng(28.944, 53.634), 17);
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.outOfArea).equals(main.destinationText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.outOfArea).equals(ShadowToast.getTextOfLatestToast()));

        main.centerMapOn(new LatLng(35.76, 51.41), 17);
        FromIntro.await(() -> "North Park".equals(main.destinationText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> "35.76".equals(main.locationParams.get("destination_lat")));
        // the services and their fares come first
        FromIntro.await(() -> main.priceInfo != null);

        main.binding.contentFrame.requestPopup.secondDestination.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FavoriteLocationViewerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("type", 0));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("requestCode", "request_Second_Destination")
                .putExtra("second_destination_lat", 35.7).putExtra("second_destination_lan", 51.42)
                .putExtra("second_destination_place_name", "City Hospital"));
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.deleteSecondDestination)
                .equals(main.binding.contentFrame.requestPopup.secondDestination.getText().toString()));
    }

    /** Signed in, from Intro to the map, the pick-up point chosen at the map's centre. */
    private static MainActivity pickUpAt(double lat, double lng, String address) throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        main.centerMapOn(new LatLng(lat, lng), 17);
        FromIntro.await(() -> main.originText != null && address.equals(main.originText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> main.mapMode == 1);
        return main;
    }
}
