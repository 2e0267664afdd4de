/*
 * Opens DiscountActivity with a trip and an 80000 fare in its intent, types a code into its
 * binding, clicks send and checks the outcome. A known code must finish the activity with
 * RESULT_OK and a result intent carrying the code and its value. An unknown code must raise the
 * invalid-code toast and leave the activity running.
 */
package app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.request.StandIn;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.activities.DiscountActivity;

/**
 * The discount screen's code check against the stand-in: a known code closes the screen with the
 * discount taken off the fare, an unknown one leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountCodeCheckerTest {

    @Test
    public void knownCodeReturnsTheDiscountOffTheFare() throws Exception {
        StandIn.signIn();
        DiscountActivity screen = open();
        screen.binding.discountCodeInput.setText("WELCOME");
        screen.binding.sendButton.performClick();
        // Finishing is the sign that the server's answer was handled.
        StandIn.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // WELCOME takes 20% off 80000
        assertEquals(16000, result.getIntExtra("discount_value", 0));
        assertEquals("WELCOME", result.getStringExtra("discount_code"));
    }

    @Test
    public void unknownCodeKeepsTheScreenOpen() throws Exception {
        StandIn.signIn();
        DiscountActivity screen = open();
        screen.binding.discountCodeInput.setText("NOPE");
        screen.binding.sendButton.performClick();
        // The toast is the only sign that the unknown code was answered, so it is awaited before
        // the test checks that the screen stays open.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(AppUtils.getString(StringResourceIds.invalidDiscountCode), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    DiscountActivity open() {
        // The longitudes go under keys ending in lan, and travel_cost is an int extra.
        Intent intent = new Intent().putExtra("source_lat", "35.689").putExtra("source_lan", "51.389")
                .putExtra("destination_lat", "35.700").putExtra("destination_lan", "51.400").putExtra("travel_cost", 80000);
        return Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
    }
}
