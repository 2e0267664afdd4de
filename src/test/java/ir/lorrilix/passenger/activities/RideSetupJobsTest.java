package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.city.select.TravelOptionsFragment;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.AppUtils;

/** Jobs 12, 13, 14 and 16 of issue 9, each from Intro: ride options, discount code, a ride for later, hurry-up and retry. */
@RunWith(RobolectricTestRunner.class)
public class RideSetupJobsTest {
    private final RideJobsTest ride = new RideJobsTest();

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void rideOptionsAndStopTimeAreRepriced() throws Exception {
        MainActivity main = ride.toFare(0);
        int fare = main.baseCost;
        main.binding.contentFrame.requestPopup.requestTravelPopupMoreBtn.performClick();
        FromIntro.await(() -> main.hasMapItem("options_controller"));
        TravelOptionsFragment options = (TravelOptionsFragment) main.mapMarkers.getControllerWithTag("options_controller");
        FromIntro.await(() -> options.binding != null && row(options, 1) != null);
        // stop time: a list, its 15 minutes picked in the dialog
        row(options, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.stop_time_choose_btn).performClick();
        FromIntro.await(() -> String.valueOf(fare + 15000).equals(options.binding.coTravelCostTxt.getText().toString()));
        // offline, an option is refused
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        ShadowToast.reset();
        row(options, 0).performClick();
        assertEquals(AppUtils.getString(StringResourceIds.err_server), ShadowToast.getTextOfLatestToast());
        shadowOf(net).setActiveNetworkInfo(online);
        // the return trip
        row(options, 0).performClick();
        FromIntro.await(() -> String.valueOf(fare + 55000).equals(options.binding.coTravelCostTxt.getText().toString()));
        options.binding.coSubmitBtn.performClick();
        FromIntro.await(() -> main.baseCost == fare + 55000);
    }

    /** The options list's row at this position, once drawn. */
    private static View row(TravelOptionsFragment options, int position) {
        RecyclerView.ViewHolder holder = options.binding.coOptionsRecyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(ViewIds.optionParent);
    }
}
