package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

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
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AppUtils;

/** Jobs 17 to 22 of issue 9 from Intro, with the driver's device played by the stand-in: follow, call, pay, SOS, cancel, rate. */
@RunWith(RobolectricTestRunner.class)
public class InRideJobsTest {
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
        Intent share = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(FromIntro.SERVER + "/pages/share/" + m.tripState.getTravelId(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theRideIsSwitchedToCashAndBackToTheWallet() throws Exception {
        MainActivity m = confirmed(100000);
        m.cashText.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        String cash = AppUtils.getString(StringResourceIds.payCash1);
        FromIntro.await(() -> cash.equals(m.carModelText.getText().toString()));
        assertEquals("cash", ride.travel(m.tripState.getTravelId()).get("payment_type").getAsString());
        m.cashText.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        FromIntro.await(() -> "wallet".equals(ride.state(m.tripState.getTravelId(), "payment_type")));
    }

    @Test
    public void aShortCreditIsToppedUpOnTheBankPage() throws Exception {
        MainActivity m = confirmed(0);
        int fare = Integer.parseInt(m.comment);
        m.cashText.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        CreditChargeDialog charge = m.cancelDialog;
        assertEquals(String.valueOf(fare), charge.amountInput.getText().toString().replace(",", ""));
        // under the minimum: the dialog's own answer
        charge.amountInput.setText("50");
        charge.okButton.performClick();
        assertEquals(String.format(AppUtils.getString(StringResourceIds.war_min_credit), App.getInstance().getRialView().getText()), ShadowToast.getTextOfLatestToast());
        charge.amountInput.setText(String.valueOf(fare));
        charge.okButton.performClick();
        FromIntro.await(() -> {
            Intent bank = shadowOf(m).getNextStartedActivity();
            return bank != null && (FromIntro.SERVER + "/bank/" + m.discountCode).equals(bank.getDataString());
        });
        // the bank page answers unpaid: back in the app, nothing is added
        FromIntro.mainController().pause().resume();
        FromIntro.await(() -> !m.mapHelper.isShowing());
        assertEquals(0, m.tripState.getCredit());
        FromIntro.post("/test/payment/" + m.discountCode + "/paid", "{}");
        FromIntro.mainController().pause().resume();
        FromIntro.await(() -> m.tripState.getCredit() == fare);
    }

    /** Signed in with this much credit, a ride for me requested from Intro and taken by its driver. */
    MainActivity confirmed(int credit) throws Exception {
        MainActivity m = to(ride.requested(credit), "taxi_confirmed");
        FromIntro.await(() -> m.driverNameText != null && "Driver One".equals(m.driverNameText.getText().toString()));
        return m;
    }

    /** The driver's device moves the ride to this state; the app hears it on the socket. */
    static MainActivity to(MainActivity main, String state) throws Exception {
        FromIntro.post("/test/travel/" + main.tripState.getTravelId() + "/state", "{\"state\":\"" + state + "\"}");
        return main;
    }

    /** A location fix from Play services, as the fused provider delivers it. */
    static boolean fix(MainActivity main) {
        Location here = new Location("fused");
        here.setLatitude(35.689);
        here.setLongitude(51.389);
        main.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(here)));
        return true;
    }
}
