/*
 * Runs the ride request from sign-in to a saved travel and its later states, reading back what the
 * server stored through travel(). toFare does the shared setup: it signs in, buys credit when the
 * amount is positive, chooses pick-up and destination, picks a ride for oneself or for someone
 * else, and waits for a non-zero baseCost. requested() then taps request and waits for a travel
 * id. session is written by toFare and read by auth, so auth, travel and state only work after
 * toFare has run.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PeykDetailsDialog;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.AppUtils;

import geo.LatLng;
import preferences.AppPreferences;

/** Each from Intro: schedule, request, search, follow, call, pay, SOS, cancel, rate. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest {
    /**
     * Set by toFare; auth dereferences it, so it throws NullPointerException if called before
     * toFare.
     */
    private AppPreferences session;

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void aRideForMeIsSavedAndSearched() throws Exception {
        MainActivity main = requested();
        // A newly requested travel is stored in the searching state.
        assertEquals("searching", travel(main.tripState.getTravelId()).get("state").getAsString());
    }

    @Test
    public void aRideForSomeoneElseTakesTheirNameAndAContactsPhone() throws Exception {
        MainActivity main = toFare(100000, false);
        // For someone else, request opens recipientDialog instead of sending at once.
        FromIntro.tap(main.binding.contentFrame.requestPopup.requestTravelPopupRequestBtn);
        FromIntro.await(() -> main.recipientDialog != null && main.recipientDialog.isShowing());
        main.recipientDialog.binding.contactButton.performClick();
        // The contact button only starts a phone-number pick, which is left unanswered here.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());
        // no name: the dialog's own answer
        main.recipientDialog.binding.phoneInput.setText("09121234567");
        main.recipientDialog.binding.confirmButton.performClick();
        // A phone without a name shows nameError and sends nothing; a travel id appears only after
        // the name is filled.
        assertEquals(View.VISIBLE, main.recipientDialog.binding.nameError.getVisibility());
        main.recipientDialog.binding.nameInput.setText("Sara");
        main.recipientDialog.binding.confirmButton.performClick();
        FromIntro.await(() -> main.tripState.getTravelId() != null);
        JsonObject other = travel(main.tripState.getTravelId()).getAsJsonObject("someone_else");
        assertTrue(other.get("is_active").getAsBoolean());
        assertEquals("Sara", other.get("name").getAsString());
    }

    @Test
    public void aDeliveryIsSavedWithItsReceiver() throws Exception {
        MainActivity main = toFare(100000, false);
        View request = main.binding.contentFrame.requestPopup.requestTravelPopupRequestBtn;
        // the carousel's first service delivers; its button asks for the details
        main.binding.contentFrame.requestPopup.carTypeDialogList.scrollToPosition(0);
        String details = AppUtils.getString(StringResourceIds.enterDetails);
        String calculating = AppUtils.getString(StringResourceIds.calculatCost);
        // its fare and its nearby courier shown
        FromIntro.await(() -> "svc-delivery".equals(main.priceInfo.getId()) && details.equals(((TextView) request).getText().toString())
                && !calculating.equals(main.binding.contentFrame.requestPopup.requestTravelPopupCostTxt.getText().toString()) && main.busyServiceCount > 0);
        FromIntro.tap(request);
        PeykDetailsDialog form = main.deliveryDialog;
        assertTrue(form.isShowing());
        // an untouched form: the dialog's own answer
        form.acceptButton.performClick();
        // An untouched form shows nameError first.
        assertEquals(View.VISIBLE, form.nameError.getVisibility());
        form.nameInput.setText("Reza");
        form.phoneInput.setText("09121234567");
        form.addressInput.setText("12 Park Lane");
        form.acceptButton.performClick();
        FromIntro.await(() -> main.tripState.getTravelId() != null);
        JsonObject saved = travel(main.tripState.getTravelId());
        assertEquals("svc-delivery", saved.get("service_type_id").getAsString());
        assertEquals("12 Park Lane", saved.getAsJsonObject("receiver").get("address").getAsString());
    }

    @Test
    public void theSearchIsCancelled() throws Exception {
        MainActivity main = requested();
        String id = main.tripState.getTravelId();
        // confirmButton2 asks for confirmation, and the dialog's OK sends the cancel.
        main.confirmButton2.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        FromIntro.await(() -> "customer_canceled".equals(state(id)));
        // the search panel goes with its buttons
        FromIntro.await(() -> !main.confirmButton.isShown() && !main.confirmButton2.isShown());
    }

    @Test
    public void theDriversConfirmationShowsItsStateText() throws Exception {
        MainActivity main = requested();
        // The test endpoint moves the travel to taxi_confirmed, and the action bar then shows
        // serviceOnyourWay with the driver's name.
        FromIntro.post("/test/travel/" + main.tripState.getTravelId() + "/state", "{\"state\":\"taxi_confirmed\"}");
        String onTheWay = AppUtils.getResString(StringResourceIds.serviceOnyourWay);
        FromIntro.await(() -> onTheWay.equals(main.binding.actionbar.centerText.getText().toString()));
        assertEquals("Driver One", main.driverName);
        // the search panel no longer covers the trip card
        assertFalse(main.confirmButton2.isShown());
    }

    /** A ride for me requested from Intro, its driver searched. */
    MainActivity requested() throws Exception {
        // Defaults to 100000 credit, enough for the ride for me.
        return requested(100000);
    }

    MainActivity requested(int credit) throws Exception {
        MainActivity main = toFare(credit, true);
        FromIntro.tap(main.binding.contentFrame.requestPopup.requestTravelPopupRequestBtn);
        FromIntro.await(() -> main.tripState.getTravelId() != null && main.confirmButton2 != null);
        return main;
    }

    /** Signed in with this much credit, from Intro: pick-up, a ride for me or for someone else, and destination chosen at the map's centre, the fare shown. */
    MainActivity toFare(int credit, boolean forMe) throws Exception {
        session = FromIntro.signIn();
        // Zero or negative credit skips the purchase, leaving the wallet unfunded.
        if (credit > 0) {
            // bought on the bank page, as the wallet screen buys it
            String id = FromIntro.post("/customer/paymentrequest", auth().put("amount", credit).toString()).get("error").getAsString();
            FromIntro.post("/test/payment/" + id + "/paid", "{}");
            FromIntro.post("/customer/paymentverification", auth().put("transaction_id", id).toString());
        }
        MainActivity main = FromIntro.startMain();
        main.centerMapOn(new LatLng(35.689, 51.389), 17);
        FromIntro.await(() -> "Central Square".equals(main.originText.getText().toString()));
        main.chooseLocationButton.performClick();
        FromIntro.await(() -> main.mapMode == 1);
        main.centerMapOn(new LatLng(35.70, 51.40), 17);
        FromIntro.await(() -> "University Gate".equals(main.destinationText.getText().toString()));
        // Chooses the rider before confirming the destination, the step that requests the fare.
        FromIntro.tap(forMe ? main.binding.viewMainHeaderRideForMyself : main.binding.viewMainHeaderRideForMyFriend);
        main.chooseLocationButton.performClick();
        // A non-zero baseCost is what marks the fare as shown.
        FromIntro.await(() -> main.baseCost != 0);
        return main;
    }

    org.json.JSONObject auth() throws Exception {
        // Chained puts return the same org.json object, whose toString becomes the request body.
        return new org.json.JSONObject().put("customer_id", session.getCustomerId()).put("token", session.getToken());
    }

    String state(String id) {
        return state(id, "state");
    }

    String state(String id, String field) {
        // Checked exceptions become AssertionError, so state can be called from the lambdas passed
        // to FromIntro.await.
        try {
            return travel(id).get(field).getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's record of the travel. */
    JsonObject travel(String id) throws Exception {
        // Returns the travel_data object of the getalltravelinfo answer; if that object is absent
        // it is null, and callers' get calls then throw.
        return FromIntro.post("/customer/getalltravelinfo/", auth().put("travel_id", id).toString()).getAsJsonObject("travel_data");
    }
}
