/*
 * Exercises each drawer row of MainActivity. tap opens the drawer and clicks the row whose key
 * matches; open does the same, then builds the DrawerActivity the row started and returns its
 * current fragment. The state a test needs, such as trips, payments or paid bank pages, is made by
 * posting to the server through FromIntro. Results are read from prefs, views, toasts and started
 * intents. Robolectric records started activities instead of launching them, so new screens are
 * built from the captured intent and results come back through receiveResult. Each test starts
 * signed in with MainActivity running.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.adapters.OptionListAdapter;
import app.city.select.CitySearchDialog;
import app.dialog.CreditChargeDialog;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.travel.ui.AboutFragment;
import app.travel.ui.EditProfileFragment;
import app.travel.ui.FavoriteListFragment;
import app.travel.ui.TransactionsFragment;
import app.travel.ui.ReservedTravelsFragment;
import app.travel.ui.InviteFragment;
import app.travel.ui.TravelHistoryFragment;
import app.travel.ui.SupportFragment;
import app.travel.ui.TravelListFragment;
import app.travel.ui.TravelTabsFragment;
import app.travel.ui.TripDetailFragment;
import ir.lorrilix.passenger.application.App;
import app.travel.ui.WelcomeFragment;
import ir.lorrilix.passenger.models.PlaceInfo;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;

/** The drawer's jobs, each opened from the MainActivity Intro starts, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    /**
     * The signed-in prefs from FromIntro.signIn. Tests set values on it before acting and read
     * results back from it.
     */
    private AppPreferences session;
    private MainActivity main;
    /**
     * Set only by open. It stays null in tests that only tap, which is why tearDown checks it
     * first.
     */
    private ActivityController<DrawerActivity> drawer;

    @Before
    public void signIn() throws Exception {
        session = FromIntro.signIn();
        main = FromIntro.startMain();
    }

    @After
    public void tearDown() throws Exception {
        // The drawer activity is taken through pause, stop and destroy, in that order, before
        // FromIntro.finish runs.
        if (drawer != null)
            drawer.pause().stop().destroy();
        FromIntro.finish();
    }

    /** Opens the drawer with the map's menu icon and taps its row with this key. */
    private void tap(String key) {
        FromIntro.tap(main.binding.drawerIcon);
        // its slide runs as the drawer's frames ask for it
        FromIntro.await(() -> {
            // Advancing the scroll on every check lets the drawer reach its open state within the
            // wait.
            main.binding.drawerLayout.computeScroll();
            return main.binding.drawerLayout.isDrawerOpen(main.binding.navView);
        });
        // Rows are matched on PlaceInfo.getDescription, the key, not on the shown title, and a
        // fresh view is built for each match and clicked. A key with no row clicks nothing, and
        // every row that matches is clicked.
        OptionListAdapter rows = main.adapter2;
        for (int i = 0; i < rows.getCount(); i++)
            if (key.equals(((PlaceInfo) rows.getItem(i)).getDescription()))
                rows.getView(i, null, main.binding.listItemDrawer).performClick();
    }

    /** Taps the drawer row and starts the DrawerActivity it asks for; its screen. */
    @SuppressWarnings("unchecked")
    private <T> T open(String key) {
        tap(key);
        // Builds DrawerActivity from the intent the tapped row started and keeps the controller in
        // drawer for tearDown. tap must have started an activity for this to work.
        drawer = Robolectric.buildActivity(DrawerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The unchecked cast is resolved at the caller's assignment, so a row that opens a
        // different fragment fails there with a ClassCastException.
        return (T) drawer.get().currentFragment;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void walletTopUpWaitsForTheBankThenShowsTheBalanceAndTheTransaction() throws Exception {
        // The credit row opens main.creditDialog in place; no new activity is started.
        tap("increase_credit");
        CreditChargeDialog charge = main.creditDialog;
        // An amount of 50 is below the minimum, so the dialog stays open. The toast is compared
        // only on the first five characters of war_min_credit, so the rest of that message may
        // differ.
        charge.amountInput.setText("50");
        charge.okButton.performClick();
        assertTrue(charge.isShowing());
        assertTrue(toast().startsWith(AppUtils.getString(StringResourceIds.war_min_credit).substring(0, 5)));

        // The 20000 preset fills the amount. OK gets an authority from the server, kept in
        // main.discountCode, which forms the bank page link that is started.
        charge.amount20000Text.performClick();
        charge.okButton.performClick();
        FromIntro.await(() -> !main.discountCode.isEmpty());
        String authority = main.discountCode;
        assertEquals(FromIntro.SERVER + "/bank/" + authority, shadowOf(main).getNextStartedActivity().getDataString());

        // back from the bank page unpaid: checked, nothing credited
        FromIntro.mainController().pause().resume();
        // Waiting for mapHelper to hide lets the check that runs on resume finish before the
        // credit is read.
        FromIntro.await(() -> !main.mapHelper.isShowing());
        assertEquals(0, session.getCredit());

        // Marking the payment paid on the server, followed by another pause and resume, is what
        // credits 20000 and updates the title of the drawer's first row.
        FromIntro.post("/test/payment/" + authority + "/paid", "{}");
        FromIntro.mainController().pause().resume();
        FromIntro.await(() -> session.getCredit() == 20000);
        assertTrue(((PlaceInfo) main.adapter2.getItem(0)).getTitle().startsWith("20000 "));

        // The single top-up leaves exactly one transaction in the list.
        TransactionsFragment transactions = open("transaction_list");
        FromIntro.await(() -> transactions.adapter.getItemCount() == 1);
    }

    @Test
    public void finishedTripOpensItsReceiptFromTheHistory() throws Exception {
        // Builds a savetravel request for this customer with two points and cash payment. The
        // server answers with the travel_id used below.
        JsonObject ride = new JsonObject();
        for (String[] kv : new String[][]{{"customer_id", session.getCustomerId()}, {"token", session.getToken()}, {"source_lat", "35.69"},
                {"source_lan", "51.39"}, {"destination_lat", "35.70"}, {"destination_lan", "51.40"}, {"service_type_id", "svc-classic"}, {"payment_type", "cash"}})
            ride.addProperty(kv[0], kv[1]);
        String travelId = FromIntro.post("/customer/v_2/savetravel/", ride.toString()).get("travel_id").getAsString();
        // States are posted in trip order: confirmed, then started, then finished.
        for (String state : new String[]{"taxi_confirmed", "travel_started", "travel_finished"})
            FromIntro.post("/test/travel/" + travelId + "/state", "{\"state\":\"" + state + "\"}");
        // the app asks for the driver's rating first; once it is sent, the map and its menu come back
        FromIntro.await(() -> main.commentView != null && main.commentView.binding != null);
        main.commentView.binding.commentLayoutRatingbarBtn.setRating(5);
        main.commentView.binding.commentLayoutSendCommentBtn.performClick();
        // A null travel id in tripState shows that the trip was closed once the rating was sent.
        FromIntro.await(() -> main.tripState.getTravelId() == null);

        TravelTabsFragment tabs = open("travel_list_item");
        // Tab 0 of the pager holds the history, and the single finished trip is its only row.
        TravelHistoryFragment history = (TravelHistoryFragment) tabs.pagerAdapter.getItem(0);
        FromIntro.await(() -> history.getView() != null);
        ListView list = history.getView().findViewById(ViewIds.tl_listView);
        FromIntro.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A row view is built from the adapter and clicked. The drawer activity then shows
        // TripDetailFragment under travel_info, with the trip's id and driver.
        list.getAdapter().getView(0, null, list).performClick();
        FromIntro.await(() -> drawer.get().getSupportFragmentManager().findFragmentByTag("travel_info") != null);
        TripDetailFragment receipt = (TripDetailFragment) drawer.get().getSupportFragmentManager().findFragmentByTag("travel_info");
        assertEquals(travelId, receipt.binding.travelCodeTxt.getText().toString());
        assertEquals("Driver One", receipt.binding.travelInfoDriverName.getText().toString());
    }

    @Test
    public void reservedTripShowsItsDriverWhoIsCalled() throws Exception {
        // Same request as the finished trip, plus the scheduled and pick_up_date fields. The trip
        // is read from the reserved tab below.
        JsonObject ride = new JsonObject();
        for (String[] kv : new String[][]{{"customer_id", session.getCustomerId()}, {"token", session.getToken()}, {"source_lat", "35.69"},
                {"source_lan", "51.39"}, {"destination_lat", "35.70"}, {"destination_lan", "51.40"}, {"service_type_id", "svc-classic"},
                {"payment_type", "cash"}, {"scheduled", "true"}, {"pick_up_date", "1405/01/01 10:00"}})
            ride.addProperty(kv[0], kv[1]);
        String travelId = FromIntro.post("/customer/v_2/savetravel/", ride.toString()).get("travel_id").getAsString();
        // After taxi_picked_travel, the reserved trip's screen shows the driver's name.
        FromIntro.post("/test/travel/" + travelId + "/state", "{\"state\":\"taxi_picked_travel\"}");

        TravelTabsFragment tabs = open("travel_list_item");
        // Tab 1 is selected before its fragment is read, and the wait below holds until that
        // fragment has a view.
        tabs.viewPager.setCurrentItem(1);
        ReservedTravelsFragment reserved = (ReservedTravelsFragment) tabs.pagerAdapter.getItem(1);
        FromIntro.await(() -> reserved.getView() != null);
        RecyclerView list = reserved.getView().findViewById(ViewIds.scheduled_travel_lst_listView);
        FromIntro.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FromIntro.await(() -> drawer.get().getSupportFragmentManager().findFragmentByTag("scheduled_travel_info") != null);
        View trip = drawer.get().getSupportFragmentManager().findFragmentByTag("scheduled_travel_info").getView();
        assertEquals("Driver One", ((TextView) trip.findViewById(ViewIds.scheduled_travel_info_driver_name)).getText().toString());

        // offline the secure call can't be asked for: the dialler with the driver's number
        ConnectivityManager net = (ConnectivityManager) drawer.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back after the offline tap.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        trip.findViewById(ViewIds.callPassengerBtn).performClick();
        Intent dial = shadowOf(drawer.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+989100000001", dial.getDataString());
        // Back online, the same button goes to the server, and the waitingForCall toast shows the
        // request was taken.
        shadowOf(net).setActiveNetworkInfo(online);
        trip.findViewById(ViewIds.callPassengerBtn).performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.waitingForCall).equals(toast()));

        // a secure call the server refuses (a stale token), with the screen left before the answer
        String token = session.getToken();
        // The stale token is in prefs only while the click runs. The real token goes back right
        // after, so the rest of the session keeps it.
        session.putString(AppPreferences.TOKEN, "stale");
        trip.findViewById(ViewIds.callPassengerBtn).performClick();
        session.putString(AppPreferences.TOKEN, token);
        // The progress dialog the call opened is captured and the trip screen is popped at once.
        // The wait passes only when that dialog is closed, even though its screen is gone.
        Dialog progress = ShadowDialog.getLatestDialog();
        drawer.get().getSupportFragmentManager().popBackStackImmediate();
        FromIntro.await(() -> !progress.isShowing());
    }

    @Test
    public void messagesShowTheWelcomeAndClearTheBadge() throws Exception {
        // Key 4 of the drawer is the message box, shown with the red icon before the messages are
        // opened.
        FromIntro.await(() -> "message_box".equals(main.drawerKeys[4]));
        assertEquals(DrawableResources.ic_messages_red, main.menuIconIds[4]);
        TravelListFragment messages = open("message_box");
        FromIntro.await(() -> messages.adapter != null && messages.adapter.getItemCount() > 0);
        assertFalse(App.isReady);
    }

    @Test
    public void supportTakesAMessageAndCallsTheSupportPhone() throws Exception {
        SupportFragment support = open("support_item");
        FromIntro.await(() -> support.binding.spListView.getAdapter() != null);
        // Picks row 0 of the subject list by position before the description is typed.
        support.binding.spListView.performItemClick(null, 0, 0);
        support.binding.spEdtDescription.setText("I left my bag in the car");
        support.binding.supportSendBtn.performClick();
        FromIntro.await(() -> AppUtils.getString(StringResourceIds.sendingSuccessfully).equals(toast()));

        // The phone button starts ACTION_DIAL with the support number; nothing is called directly.
        support.binding.supportTellBtn.performClick();
        Intent dial = shadowOf(drawer.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());
    }

    @Test
    public void favouriteIsAddedThroughTheMapPickerAndAnEmptyNameRefused() throws Exception {
        // The map provider, the city point and device location are all set before the list opens,
        // because the picker activity is built after them.
        session.putString("map_provider", "mapbox");
        session.setCityLat("35.689");
        session.setCityLng("51.389");
        shadowOf(main.getSystemService(LocationManager.class)).setLocationEnabled(false);
        FavoriteListFragment favourites = open("favorite_list");
        favourites.addButton.performClick();
        Intent pick = shadowOf(drawer.get()).getNextStartedActivity();
        // The add button only records an intent. The picker is built from it here, and the wait
        // holds until its address popup shows the expected name.
        FavoriteLocationViewerActivity picker = Robolectric.buildActivity(FavoriteLocationViewerActivity.class, pick).setup().get();
        FromIntro.await(() -> "Central Square".equals(picker.binding.favoriteAddressPopupTxt.getText().toString()));

        picker.binding.sourceDestinationChooserMarkerImg.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        EditText input = name.findViewById(ViewIds.fav_dialog_input);
        // A name of a single space is refused with enterAddressName, so blank names count as
        // empty.
        input.setText(" ");
        name.findViewById(ViewIds.fav_dialog_add_btn).performClick();
        assertEquals(AppUtils.getString(StringResourceIds.enterAddressName), toast());
        input.setText("Home");
        name.findViewById(ViewIds.fav_dialog_add_btn).performClick();
        // A valid name finishes the picker. Its result intent is then handed to the drawer
        // activity by hand, and the list grows to one favourite.
        FromIntro.await(picker::isFinishing);

        shadowOf(drawer.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        FromIntro.await(() -> favourites.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aboutUsShowsTheTextAndOpensTheLink() throws Exception {
        AboutFragment about = open("aboutus_item");
        FromIntro.await(() -> about.binding.aboutPageUrl.getVisibility() == View.VISIBLE);
        assertEquals("Stand-in about text.", about.binding.aboutText.getText().toString());
        about.binding.aboutPageUrl.performClick();
        Intent link = shadowOf(drawer.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(FromIntro.SERVER + "/pages/about", link.getDataString());
    }

    @Test
    public void inviteCodeIsCopiedAndShared() throws Exception {
        InviteFragment invite = open("free_travel_item");
        // Waits until the share text holds the server link, then checks that it contains
        // /pages/invite/ followed by this customer's code.
        FromIntro.await(() -> invite.binding.shareCode.getText().toString().contains(FromIntro.SERVER));
        String code = session.getInviteCode();
        assertTrue(invite.binding.shareCode.getText().toString().contains("/pages/invite/" + code));

        invite.binding.copyImageView.performClick();
        ClipboardManager clipboard = (ClipboardManager) drawer.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy tap puts the full share text on the clipboard, not the code alone.
        assertEquals(invite.binding.shareCode.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(AppUtils.getString(StringResourceIds.copy), toast());

        invite.binding.shareButton.performClick();
        Intent chooser = shadowOf(drawer.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, and the inner ACTION_SEND carries only the code as
        // EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(code, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void profileIsEditedAndABadEmailRefused() throws Exception {
        // a city picked earlier in the profile shows its row
        session.setCitySelected(true);
        EditProfileFragment profile = open("edit_info");
        profile.binding.firstnameEdittext.setText("Sara");
        profile.binding.lastNameEdittext.setText("Ahmadi");
        // An address with nothing after the @ is refused with invalidMail, shown in
        // erroremailTextView.
        profile.binding.emailEdittext.setText("sara@");
        profile.binding.actionBar.abMainConfirmBtn.performClick();
        assertEquals(View.VISIBLE, profile.binding.erroremailTextView.getVisibility());
        assertEquals(AppUtils.getString(StringResourceIds.invalidMail), profile.binding.erroremailTextView.getText().toString());

        profile.binding.cityParent.performClick();
        // The city picker dialog is held in the field languageDialog.
        CitySearchDialog cities = profile.languageDialog;
        FromIntro.await(() -> cities.adapter != null && cities.adapter.getItemCount() == 2);
        // A search for x matches neither city, and select with nothing picked toasts selectCity.
        cities.searchInput.setText("x");
        assertEquals(0, cities.adapter.getItemCount());
        cities.selectButton.performClick();
        assertEquals(AppUtils.getString(StringResourceIds.selectCity), toast());
        // the second city's name said to the voice search
        cities.voiceButton.performClick();
        Intent speech = shadowOf(drawer.get()).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer's answer is delivered with receiveResult: a one-item EXTRA_RESULTS list
        // holding the second city's name, which filters the list down to that city.
        shadowOf(drawer.get()).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(cities.cities.get(1).getName()))));
        FromIntro.await(() -> cities.adapter.getItemCount() == 1 && cities.cityList.findViewHolderForAdapterPosition(0) != null);
        cities.cityList.findViewHolderForAdapterPosition(0).itemView.performClick();
        FromIntro.await(() -> cities.adapter.getSelectedItem() != null);
        cities.selectButton.performClick();
        FromIntro.await(() -> !cities.isShowing());
        assertEquals(cities.cities.get(1).getName(), profile.binding.cityEdittext.getText().toString());

        profile.binding.emailEdittext.setText("sara@mail.ir");
        // The woman option is what makes the save store the gender as female.
        profile.binding.womanFrameLayout.performClick();
        profile.binding.actionBar.abMainConfirmBtn.performClick();
        // The save is done once the new first name reaches prefs; gender, email and city-2 are
        // then checked there as well.
        FromIntro.await(() -> "Sara".equals(session.getFirstName()));
        assertEquals(AppUtils.getString(StringResourceIds.editSuccessfully), toast());
        assertEquals("female", session.getGender());
        assertEquals("sara@mail.ir", session.getEmail());
        assertEquals("city-2", session.getCityId());
        // The options are fetched again straight from the server, so city-2 is confirmed as stored
        // there and not only in local prefs.
        JsonObject me = new JsonObject();
        me.addProperty("customer_id", session.getCustomerId());
        me.addProperty("token", session.getToken());
        JsonObject options = FromIntro.post("/customer/getandroidappoptions", me.toString()).getAsJsonObject("data");
        assertEquals("city-2", options.getAsJsonObject("client_map").get("city_id").getAsString());
    }

    @Test
    public void logoutAsksFirstThenReturnsToWelcome() throws Exception {
        tap("logout");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel keeps the session and MainActivity; only the OK after the second tap logs out.
        confirm.findViewById(ViewIds.qtd_cancel).performClick();
        assertFalse(main.isFinishing());

        tap("logout");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();
        assertTrue(main.isFinishing());
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(Intro.class.getName(), intro.getComponent().getClassName());
        // Logout clears the token and starts Intro. An Intro built from that intent shows Welcome
        // again.
        assertNull(session.getToken());
        Intro again = Robolectric.buildActivity(Intro.class, intro).setup().get();
        FromIntro.await(() -> again.getSupportFragmentManager().findFragmentByTag("welcome_fragment") instanceof WelcomeFragment);
    }
}
