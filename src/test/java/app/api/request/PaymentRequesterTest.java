package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialog.CreditChargeDialog;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import preferences.AppPreferences;

/**
 * Wallet top-up from the drawer against the stand-in: the bank link opens, and the credit grows
 * only once the bank page has taken the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequesterTest {

    @Test
    public void topUpIsCreditedOnceTheBankSaysPaid() throws Exception {
        AppPreferences session = StandIn.signIn();
        ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class,
                new Intent().putExtra("replaced_fragment", "free_travel_item")).setup();
        DrawerActivity drawer = controller.get();

        CreditChargeDialog charge = new CreditChargeDialog(drawer, false, 0);
        charge.show();
        charge.fillAmount(50000);
        charge.onPayClick(null);
        StandIn.await(() -> !drawer.pendingRequest.isEmpty());
        String authority = drawer.pendingRequest;
        Intent bank = shadowOf(drawer).getNextStartedActivity();
        assertTrue(bank.getDataString(), bank.getDataString().endsWith("/bank/" + authority));

        // back from the bank page without paying: checked, nothing credited
        controller.pause().resume();
        StandIn.await(() -> !drawer.progressDialog.isShowing());
        assertEquals(authority, drawer.pendingRequest);
        assertEquals(0, session.getCredit());

        StandIn.payBank(authority);
        controller.pause().resume();
        // cleared only by a successful verification; the balance is read from the server, since
        // the wallet refresh sent with it on resume may answer later with the older balance
        StandIn.await(() -> drawer.pendingRequest.isEmpty());
        JsonObject body = new JsonObject();
        body.addProperty("customer_id", session.getCustomerId());
        body.addProperty("token", session.getToken());
        assertEquals(50000, App.getInstance().getRepository().getWallet(body).blockingFirst().data.get("money").getAsInt());
    }
}
