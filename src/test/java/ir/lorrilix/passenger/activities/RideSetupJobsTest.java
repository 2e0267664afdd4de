/*
 * Drives MainActivity under Robolectric through the steps around a ride request: options and stop
 * time, discount codes, a scheduled ride, a raised offer and a retried search. Each test gets a
 * screen from the RideJobsTest helper and clicks real views. Server answers arrive asynchronously,
 * so each test polls with FromIntro.await until the screen or the server's travel record shows the
 * change. The helpers row and discount find an options row and fill the discount dialog.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.city.select.TravelOptionsFragment;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import dialogs.ScheduledBottomSheet;
import fragments.HurryUpBottomSheet;
import ir.lorrilix.passenger.utils.AppUtils;

/** Each from Intro: ride options, discount code, a ride for later, hurry-up and retry. */
@RunWith(RobolectricTestRunner.class)
public class RideSetupJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test has its own helper. It
     * supplies a priced screen (toFare), a requested one (requested) and the server's view of a
     * travel (travel, state, auth).
     */
    private final RideJobsTest ride = new RideJobsTest();

    /**
     * Runs after every test, including one whose assertion failed, so FromIntro.finish is not
     * skipped.
     */
    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void rideOptionsAndStopTimeAreRepriced() throws Exception {
        MainActivity main = ride.toFare(0, true);
        // The fare before any option; every expected cost below is this base plus a fixed amount.
        int fare = main.baseCost;
        main.binding.contentFrame.requestPopup.requestTravelPopupMoreBtn.performClick();
        // The options controller reaches the map after the click, so its tag is awaited before the
        // cast.
        FromIntro.await(() -> main.hasMapItem("options_controller"));
        TravelOptionsFragment options = (TravelOptionsFragment) main.mapMarkers.getControllerWithTag("options_controller");
        // row gives null until the list has laid out a holder for that position, so row 1 is
        // polled for rather than clicked at once.
        FromIntro.await(() -> options.binding != null && row(options, 1) != null);
        // stop time: a list, its 15 minutes picked in the dialog
        row(options, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.stop_time_choose_btn).performClick();
        // Compared as plain text: with a base of 80000 the cost label must read exactly 95000,
        // with no digit grouping.
        FromIntro.await(() -> String.valueOf(fare + 15000).equals(options.binding.coTravelCostTxt.getText().toString()));
        // offline, an option is refused
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be put back after the offline check.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        // Cleared so the toast read below can only come from this click.
        ShadowToast.reset();
        row(options, 0).performClick();
        assertEquals(AppUtils.getString(StringResourceIds.err_server), ShadowToast.getTextOfLatestToast());
        // Restored before the next click, which would otherwise be refused the same way.
        shadowOf(net).setActiveNetworkInfo(online);
        // the return trip
        row(options, 0).performClick();
        // The return trip brings the shown cost to 55000 above the base; with a base of 80000 the
        // label reads 135000.
        FromIntro.await(() -> String.valueOf(fare + 55000).equals(options.binding.coTravelCostTxt.getText().toString()));
        options.binding.coSubmitBtn.performClick();
        // Submitting carries the option's price into the activity's baseCost.
        FromIntro.await(() -> main.baseCost == fare + 55000);
    }

    @Test
    public void aDiscountCodeBeforeAndDuringTheRide() throws Exception {
        MainActivity main = ride.toFare(100000, true);
        int fare = main.baseCost;
        main.binding.contentFrame.requestPopup.requestTravelPopupDiscountBtn.performClick();
        // a code the server refuses: the app's answer, no discount
        discount(main, "NOPE");
        // The refusal comes back from the server later, so the toast is awaited rather than
        // asserted.
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.invalidDiscountCode).equals(ShadowToast.getTextOfLatestToast()));
        discount(main, "WELCOME");
        // The accepted code gives a fifth of the fare by integer division: a fare of 100000 gives
        // 20000, and so does one of 100004.
        FromIntro.await(() -> main.discountValue == fare / 5);
        assertEquals(View.VISIBLE, main.binding.contentFrame.requestPopup.requestTravelPopupDiscountTxt.getVisibility());
        FromIntro.tap(main.binding.contentFrame.requestPopup.requestTravelPopupRequestBtn);
        FromIntro.await(() -> main.tripState.getTravelId() != null);
        String id = main.tripState.getTravelId();
        // Read from the server's record, so the code went out with the request and was not only
        // shown.
        assertEquals("WELCOME", ride.travel(id).get("discount_code").getAsString());

        // during the ride, from the trip card
        FromIntro.post("/test/travel/" + id + "/state", "{\"state\":\"taxi_confirmed\"}");
        FromIntro.await(() -> main.discountCodeButton != null);
        main.discountCodeButton.performClick();
        discount(main, "HALF");
        FromIntro.await(() -> "HALF".equals(main.appliedDiscountCode));
        // The server's record now holds the later code in place of WELCOME.
        assertEquals("HALF", ride.travel(id).get("discount_code").getAsString());
    }

    @Test
    public void aRideIsScheduledForLater() throws Exception {
        MainActivity main = ride.toFare(100000, true);
        main.binding.contentFrame.requestPopup.requestTravelPopupScheduledBtn.performClick();
        FromIntro.await(() -> main.getSupportFragmentManager().findFragmentByTag("ScheduledBottomSheet") != null);
        ScheduledBottomSheet sheet = (ScheduledBottomSheet) main.getSupportFragmentManager().findFragmentByTag("ScheduledBottomSheet");
        FromIntro.await(() -> sheet.binding != null);
        // the service's reservation window, as the fare brought it
        assertEquals("Reservations from 30 minutes to 7 days ahead.", sheet.binding.reservationMessage.getText().toString());
        // a date without a time: the sheet's answer
        sheet.binding.datePicker.setText("1405/10/01");
        sheet.binding.confirmButton.performClick();
        // Asserted without waiting, so the click must raise this toast before it returns.
        assertEquals(AppUtils.getString(StringResourceIds.enterTime), ShadowToast.getTextOfLatestToast());
        sheet.binding.timePicker.setText("10:30");
        sheet.binding.confirmButton.performClick();
        // re-priced for that time, the request button reserves it
        FromIntro.await(() -> main.binding.contentFrame.requestPopup.requestTravelPopupRequestBtn.getText().toString().endsWith("(1405/10/01 10:30)")
                && !AppUtils.getString(StringResourceIds.calculatCost).equals(main.binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString()));
        FromIntro.tap(main.binding.contentFrame.requestPopup.requestTravelPopupRequestBtn);
        String reserved = AppUtils.getString(StringResourceIds.reserved_travel_dialog_title);
        // The title view is checked for null before it is read, so polling a dialog without that
        // view gives false instead of throwing.
        FromIntro.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_title) != null
                && reserved.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_title)).getText().toString()));
        // The scheduled travels listed for this customer, with ride.auth() as the body; the new
        // reservation is expected first.
        JsonObject travel = FromIntro.post("/customer/scheduled/travelslist/", ride.auth().toString())
                .getAsJsonObject("data").getAsJsonArray("final_travels_list").get(0).getAsJsonObject();
        assertEquals("customer_reserved", travel.get("state").getAsString());
        assertEquals("1405/10/01 10:30", travel.getAsJsonObject("schedule").get("pick_up_date").getAsString());
    }

    @Test
    public void hurryUpRaisesTheOfferWhileSearching() throws Exception {
        MainActivity main = ride.requested();
        String id = main.tripState.getTravelId();
        int fare = main.baseCost;
        String hurryUp = AppUtils.getString(StringResourceIds.hurryUpBottomsheet_title);
        FromIntro.await(() -> main.confirmButton.getVisibility() == View.VISIBLE && hurryUp.equals(main.confirmButton.getText().toString()));
        // the search's status poll has brought the travel's points back
        FromIntro.await(() -> main.locationParams.containsKey("source_lat"));
        main.confirmButton.performClick();
        FromIntro.await(() -> main.getSupportFragmentManager().findFragmentByTag("hurryUp") != null);
        HurryUpBottomSheet sheet = (HurryUpBottomSheet) main.getSupportFragmentManager().findFragmentByTag("hurryUp");
        FromIntro.await(() -> sheet.binding != null);
        // no raise yet: lowering it keeps the fare
        sheet.binding.decreaseCostButton.performClick();
        assertEquals(sheet.binding.oldCost.getText().toString(), sheet.binding.finalCost.getText().toString());
        // One increase step, applied with changeCostButton, is expected to add 5000 to the fare.
        sheet.binding.increaseCostButton.performClick();
        sheet.binding.changeCostButton.performClick();
        // The wait also needs the sheet's binding to be null, which the test takes as the sheet
        // having closed.
        FromIntro.await(() -> main.baseCost == fare + 5000 && sheet.binding == null);
        assertEquals(fare + 5000, ride.travel(id).get("cost").getAsInt());
    }

    @Test
    public void noDriverTookItAndTheSearchIsTriedAgain() throws Exception {
        MainActivity main = ride.requested();
        String id = main.tripState.getTravelId();
        FromIntro.post("/test/travel/" + id + "/state", "{\"state\":\"taxi_not_found\"}");
        String notFound = AppUtils.getString(StringResourceIds.dontFindService);
        FromIntro.await(() -> notFound.equals(main.findBigText.getText().toString()));
        // Checked without waiting, so the retry label must already be set when the not-found text
        // shows.
        assertEquals(AppUtils.getString(StringResourceIds.try_aging), main.confirmButton.getText().toString());
        main.confirmButton.performClick();
        String searching = AppUtils.getString(StringResourceIds.searchingService);
        FromIntro.await(() -> searching.equals(main.findBigText.getText().toString()));
        assertEquals("searching", ride.state(id));
        // the retry's loading dialog is gone
        assertFalse(main.dialogHelper.isShowing());
    }

    /** The code typed into the discount dialog and sent. */
    private static void discount(MainActivity main, String code) {
        ((TextView) main.dialog.findViewById(ViewIds.discountEditText)).setText(code);
        // main.dialog must already be the discount dialog, which the callers open first through
        // the discount button or discountCodeButton.
        main.dialog.findViewById(ViewIds.checkDiscountCode).performClick();
    }

    /** The options list's row at this position, once drawn. */
    private static View row(TravelOptionsFragment options, int position) {
        // findViewHolderForAdapterPosition gives null for a position the list has not laid out
        // yet.
        RecyclerView.ViewHolder holder = options.binding.coOptionsRecyclerView.findViewHolderForAdapterPosition(position);
        // The null is passed on so callers can poll with FromIntro.await until the row exists.
        return holder == null ? null : holder.itemView.findViewById(ViewIds.optionParent);
    }
}
