/*
 * Runs in-ride scenarios from Intro through MainActivity, with the driver's side moved by posting
 * states to the server's /test/travel path. RideJobsTest supplies a requested ride and reads the
 * server's record of a travel. confirmed() adds the taxi_confirmed step and waits for the driver
 * card, to() posts a state change that the app hears on its socket, and fix() feeds a fused
 * location result to MainActivity's callback. Each test then acts on the screen and checks the
 * views, the latest toast, a started intent or the server's stored travel fields. FromIntro.finish
 * runs after each test to tear down the activity, the socket and the EventBus.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.dialog.CreditChargeDialog;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import controllers.CommentView;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AppUtils;

/** From Intro, with the driver's device played by the stand-in: follow, call, pay, SOS, cancel, rate. */
@RunWith(RobolectricTestRunner.class)
public class InRideJobsTest {
    /**
     * Held for its helpers: requested() produces the signed-in ride, while travel() and state()
     * read the server's copy of a travel.
     */
    private final RideJobsTest ride = new RideJobsTest();

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void theDriverIsFollowedWithCardArrivalAndMarker() throws Exception {
        MainActivity main = ride.requested();
        // no driver yet: the app's location fix asks for the taxi and draws nothing
        fix(main);
        MainActivity m = to(main, "taxi_confirmed");
        FromIntro.await(() -> m.driverNameText != null && "Driver One".equals(m.driverNameText.getText().toString()));
        // Confirmation alone draws no driver marker: rideCategory stays null until a fix asks for
        // the taxi position.
        assertNull(m.rideCategory);
        assertEquals("Sedan White", m.driverCarModelText.getText().toString());
        assertEquals("123 B 451", m.carCodeText.getText().toString());
        assertEquals("11", m.carBaseText.getText().toString());
        // the trip is polled for the driver's time to the pick-up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String eta = AppUtils.getString(StringResourceIds.arriveTimeToOrigin).replace("%d", "1");
        FromIntro.await(() -> eta.equals(m.arriveTimeText.getText().toString()));
        assertEquals(View.VISIBLE, m.arriveTimeContainer.getVisibility());
        // each fix asks for the taxi; an answer can be dropped under load, so the fix comes again
        FromIntro.await(() -> fix(m) && m.rideCategory != null);
        // The taxi is expected at latitude 35.693 while confirmed; after taxi_arrived it is
        // expected at 35.689, the fix point itself, both within 1e-3.
        assertEquals(35.693, m.rideCategory.lat, 1e-3);
        to(m, "taxi_arrived");
        FromIntro.await(() -> fix(m) && Math.abs(m.rideCategory.lat - 35.689) < 1e-3);
    }

    @Test
    public void theDriverIsCalledAndTheTripShared() throws Exception {
        MainActivity m = confirmed(100000);
        m.callButton.performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.waitingForCall).equals(ShadowToast.getTextOfLatestToast()));
        // offline there is no secure call: the dialler gets the driver's number
        shadowOf((ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        m.callButton.performClick();
        Intent dial = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+989100000001", dial.getDataString());
        m.plateText.performClick();
        // The plate tap starts a chooser, so the send intent is taken out of its EXTRA_INTENT
        // before it is checked.
        Intent share = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(FromIntro.SERVER + "/pages/share/" + m.tripState.getTravelId(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theRideIsSwitchedToCashAndBackToTheWallet() throws Exception {
        MainActivity m = confirmed(100000);
        m.cashText.performClick();
        // qtd_ok confirms the switch; carModelText shows payCash1 once the change has gone
        // through, and the server's record then reads cash.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        String cash = AppUtils.getString(StringResourceIds.payCash1);
        FromIntro.await(() -> cash.equals(m.carModelText.getText().toString()));
        assertEquals("cash", ride.travel(m.tripState.getTravelId()).get("payment_type").getAsString());
        m.cashText.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        // The second switch is checked on the server only; state() reads one field and is polled
        // because the change lands asynchronously.
        FromIntro.await(() -> "wallet".equals(ride.state(m.tripState.getTravelId(), "payment_type")));
    }

    @Test
    public void aShortCreditIsToppedUpOnTheBankPage() throws Exception {
        // With credit 0 the wallet cannot cover the fare, so switching payment opens the top-up
        // dialog prefilled with the fare.
        MainActivity m = confirmed(0);
        int fare = Integer.parseInt(m.fareAmount);
        m.cashText.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        CreditChargeDialog charge = m.topUpDialog;
        // The prefilled amount may carry grouping commas, e.g. a fare of 12000 shown as 12,000, so
        // they are stripped before comparing with fareAmount.
        assertEquals(String.valueOf(fare), charge.amountInput.getText().toString().replace(",", ""));
        // under the minimum: the dialog's own answer
        charge.amountInput.setText("50");
        // 50 is under the dialog's minimum, so okButton only shows war_min_credit with App's
        // currency text, and no bank page starts.
        charge.okButton.performClick();
        assertEquals(String.format(AppUtils.getString(StringResourceIds.war_min_credit), App.getInstance().getRialView().getText()), ShadowToast.getTextOfLatestToast());
        charge.amountInput.setText(String.valueOf(fare));
        charge.okButton.performClick();
        // getNextStartedActivity takes each started intent off the queue, so every poll looks at
        // the next one until the bank page for discountCode appears.
        FromIntro.await(() -> {
            Intent bank = shadowOf(m).getNextStartedActivity();
            return bank != null && (FromIntro.SERVER + "/bank/" + m.discountCode).equals(bank.getDataString());
        });
        // the bank page answers unpaid: back in the app, nothing is added
        FromIntro.mainController().pause().resume();
        FromIntro.await(() -> !m.mapHelper.isShowing());
        assertEquals(0, m.tripState.getCredit());
        // Only after the payment is marked paid on the server does another return raise the credit
        // to the fare.
        FromIntro.post("/test/payment/" + m.discountCode + "/paid", "{}");
        FromIntro.mainController().pause().resume();
        FromIntro.await(() -> m.tripState.getCredit() == fare);
    }

    @Test
    public void anSosIsSentOnceTheRideHasStarted() throws Exception {
        MainActivity m = confirmed(100000);
        // before the start the close button asks to cancel, no SOS
        m.closeButton.performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getString(StringResourceIds.cancel_travel_dialog_msg), ((TextView) asked.findViewById(ViewIds.qtd_message_txt)).getText().toString());
        // qtd_cancel closes the question without cancelling, so the ride can still be moved to
        // travel_started.
        asked.findViewById(ViewIds.qtd_cancel).performClick();
        to(m, "travel_started");
        String started = AppUtils.getResString(StringResourceIds.goodTravel);
        // The goodTravel text in the action bar shows the started state has reached the screen
        // before the close button is tapped again.
        FromIntro.await(() -> started.equals(m.binding.actionbar.centerText.getText().toString()));
        assertEquals(View.VISIBLE, m.closeButton.getVisibility());
        m.closeButton.performClick();
        // Once started, the same button opens the SOS dialog; qtd_cancel_txt sends it, after which
        // the server's travel holds an sos field.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_cancel_txt).performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.sendingRequestSuccessfully).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ride.travel(m.tripState.getTravelId()).has("sos"));
    }

    @Test
    public void aTakenRideIsCancelledWithAReasonFromTheServer() throws Exception {
        MainActivity m = confirmed(100000);
        String id = m.tripState.getTravelId();
        m.closeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        // Confirming moves the travel to customer_canceled and opens the reasons list; the wait is
        // for its three rows to be drawn.
        FromIntro.await(() -> m.activeTravel != null && m.activeTravel.binding != null && m.activeTravel.binding.list.getChildCount() == 3);
        assertEquals("customer_canceled", ride.state(id));
        // neither a reason nor a word: the dialog's own answer
        m.activeTravel.binding.acceptButton.performClick();
        assertEquals(AppUtils.getString(StringResourceIds.selectItem), ShadowToast.getTextOfLatestToast());
        m.activeTravel.binding.list.getChildAt(1).performClick();
        FromIntro.await(() -> m.activeTravel.adapter.selectedReasons.size() == 2);
        m.activeTravel.binding.acceptButton.performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.sendingSuccessfully).equals(ShadowToast.getTextOfLatestToast()));
        // The reason from row 1 is stored on the server as cr-2 under the travel's cancel_reason.
        assertEquals("cr-2", ride.travel(id).getAsJsonObject("cancel_reason").get("reason_id").getAsString());
    }

    @Test
    public void theDriverIsRatedAfterTheRide() throws Exception {
        MainActivity m = confirmed(100000);
        String id = m.tripState.getTravelId();
        to(m, "travel_started");
        // Waiting for travel_started on tripState keeps the two posts in order, so travel_finished
        // is not heard before the start.
        FromIntro.await(() -> "travel_started".equals(m.tripState.getTravelState()));
        to(m, "travel_finished");
        FromIntro.await(() -> m.commentView != null && m.commentView.binding != null);
        CommentView rate = m.commentView;
        assertEquals("Driver One", rate.binding.commentLayoutDriverName.getText().toString());
        assertEquals("Sedan White", rate.binding.commentLayoutDriverCarName.getText().toString());
        // no stars: refused, the button back for another try
        rate.binding.commentLayoutSendCommentBtn.performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.default_error_message).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the send button is enabled again for another try.
        assertTrue(rate.binding.commentLayoutSendCommentBtn.isEnabled());
        rate.binding.commentLayoutRatingbarBtn.setRating(4);
        rate.binding.commentLayoutInput.setText("Good driving");
        rate.binding.commentLayoutSendCommentBtn.performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.comment_sending_success_toast_txt).equals(ShadowToast.getTextOfLatestToast()));
        // A rated ride ends in finish_commented, with the comment stored as rate_text.
        assertEquals("finish_commented", ride.state(id));
        assertEquals("Good driving", ride.state(id, "rate_text"));
    }

    /** Signed in with this much credit, a ride for me requested from Intro and taken by its driver. */
    MainActivity confirmed(int credit) throws Exception {
        // The credit goes to requested(credit): the tests pass 100000 where the wallet must cover
        // the ride and 0 where it must fall short.
        MainActivity m = to(ride.requested(credit), "taxi_confirmed");
        FromIntro.await(() -> m.driverNameText != null && "Driver One".equals(m.driverNameText.getText().toString()));
        return m;
    }

    /** The driver's device moves the ride to this state; the app hears it on the socket. */
    static MainActivity to(MainActivity main, String state) throws Exception {
        // The body is built by string joining; the state names used are plain words with no quotes
        // to escape.
        FromIntro.post("/test/travel/" + main.tripState.getTravelId() + "/state", "{\"state\":\"" + state + "\"}");
        return main;
    }

    /** A location fix from Play services, as the fused provider delivers it. */
    static boolean fix(MainActivity main) {
        // The fix is always the same point, 35.689, 51.389, which is also where the driver is
        // expected after taxi_arrived.
        Location here = new Location("fused");
        here.setLatitude(35.689);
        here.setLongitude(51.389);
        main.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(here)));
        // The return of true lets the call sit inside await conditions, sending one fix on every
        // poll.
        return true;
    }
}
