/*
 * Opens DrawerActivity on one screen at a time by its replaced_fragment tag, as a customer who
 * signs in before every test. Server data is set up directly through customer, which posts JSON
 * carrying the customer's id and token. The same helper reads the data back after the screen acts.
 * Each test drives the screen through its binding or views, idles the main looper so fragment
 * transactions and dialogs settle, and waits on a visible condition. shown and backOnTheTabs read
 * the drawer that open built last.
 */
package app.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.api.request.StandIn;
import app.dialog.DateTimeDialog;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.datepicker.date.DatePickerDialog;
import ir.lorrilix.passenger.datepicker.date.PersianDate;
import ir.lorrilix.passenger.datepicker.time.TimePickerDialog;
import ir.lorrilix.passenger.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import preferences.AppPreferences;

/** The drawer's screens against the stand-in server, each as a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * Filled by signIn from the session, together with token, so customer can add both to every
     * body.
     */
    private String customerId;
    private String token;
    /**
     * The drawer that open built last, which shown, backOnTheTabs and the reserved-trip tests
     * read.
     */
    private DrawerActivity activity;

    /** A customer call with this customer's id and token added to the body. */
    private JsonObject customer(String path, String fields) throws Exception {
        // The fields are spliced into the JSON text as they are, so they must already be valid
        // members such as "amount":1000, and an empty string adds nothing after the token. For
        // example, path addfavplace/ posts to /customer/addfavplace/.
        return StandIn.post("/customer/" + path, "{\"customer_id\":\"" + customerId + "\",\"token\":\"" + token + "\""
                + (fields.isEmpty() ? "" : "," + fields) + "}");
    }

    @Before
    public void signIn() throws Exception {
        AppPreferences session = StandIn.signIn();
        customerId = session.getCustomerId();
        token = session.getToken();
    }

    private Fragment open(String item, Intent extras) {
        // setClass points whatever extras the caller passed at DrawerActivity, and the tag is
        // added last so it overrides any tag already in the extras.
        Intent intent = extras.setClass(App.getInstance(), DrawerActivity.class).putExtra("replaced_fragment", item);
        activity = Robolectric.buildActivity(DrawerActivity.class, intent).setup().get();
        // Idling lets the fragment the drawer queued be committed before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup uses the menu item name itself as the fragment tag.
        return activity.getSupportFragmentManager().findFragmentByTag(item);
    }

    private Fragment shown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** After a cancel or an edit the drawer shows the trip tabs afresh. */
    private boolean backOnTheTabs() {
        // content_frame holds the drawer's current screen.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof TravelTabsFragment;
    }

    @Test
    public void theChatPageGivesOnlyItsOwnOriginTheLocationAndOutlivesATurn() throws Exception {
        Intent intent = new Intent(App.getInstance(), DrawerActivity.class).putExtra("replaced_fragment", "chat_support");
        // The controller is kept rather than just the activity, so the drawer can be recreated
        // further down.
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class, intent).setup();
        WebViewFragment chat = (WebViewFragment) drawer.get().getSupportFragmentManager().findFragmentByTag("chat_support");
        // The shadow hands back the client the fragment installed, so the prompt can be called
        // directly without loading a page.
        WebChromeClient page = shadowOf(chat.binding.webView).getWebChromeClient();
        // One slot per origin, each written by the callback its prompt is given.
        boolean[] allowed = new boolean[2];
        page.onGeolocationPermissionsShowPrompt("https://chat.support.example/", (origin, allow, retain) -> allowed[0] = allow);
        page.onGeolocationPermissionsShowPrompt("https://elsewhere.example/", (origin, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);

        // turned, the drawer is built again with the chat page
        drawer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup is repeated because the recreated drawer holds a new fragment, and that
        // fragment's web view must have loaded the chat address again.
        chat = (WebViewFragment) drawer.get().getSupportFragmentManager().findFragmentByTag("chat_support");
        assertEquals("https://chat.support.example/", shadowOf(chat.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void walletPullLoadsTheNextPageThenTellsTheEndOfTheList() throws Exception {
        // 16 top-ups: one more than a page
        for (int i = 0; i < 16; i++) {
            // paymentrequest returns the authority in its error field, and paying it at StandIn's
            // bank and verifying it leaves one 1000 top-up per round.
            String authority = customer("paymentrequest", "\"amount\":1000").get("error").getAsString();
            StandIn.payBank(authority);
            customer("paymentverification", "\"transaction_id\":\"" + authority + "\"");
        }
        TransactionsFragment wallet = (TransactionsFragment) open("transaction_list", new Intent());
        RecyclerView list = wallet.binding.transactionRecycler;
        // 15 rows with pageIndex at 2 mean the first page has arrived and page 2 is the next one
        // to fetch.
        StandIn.await(() -> list.getAdapter().getItemCount() == 15 && !wallet.isLoading && TransactionsFragment.pageIndex == 2);

        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called just as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(wallet.binding.ftSwipeBottomTransaction)).onRefresh();

        StandIn.await(() -> TransactionsFragment.pageIndex == 3);
        // The same adapter must be kept and extended: 15 rows plus the one row of page two make
        // 16.
        assertSame(wallet.adapter, list.getAdapter());
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(View.GONE, wallet.binding.transactionsEmpty.getVisibility());

        // one more pull finds no more: the end of the list is told and the shown list stays
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(wallet.binding.ftSwipeBottomTransaction)).onRefresh();
        // The end-of-list toast is awaited because it is the only signal, after which the row
        // count stays at 16 and pulling is turned off.
        StandIn.await(() -> AppUtils.getString(StringResourceIds.endOfList).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(16, list.getAdapter().getItemCount());
        assertFalse(wallet.binding.ftSwipeBottomTransaction.isEnabled());
    }

    @Test
    public void aNewCustomersWalletAndReservedTabShowTheirEmptyTexts() throws Exception {
        // A new customer has no transactions, so the empty text shows and pulling is disabled.
        TransactionsFragment wallet = (TransactionsFragment) open("transaction_list", new Intent());
        StandIn.await(() -> wallet.binding.transactionsEmpty.getVisibility() == View.VISIBLE);
        assertFalse(wallet.binding.ftSwipeBottomTransaction.isEnabled());

        TravelTabsFragment tabs = (TravelTabsFragment) open("travel_list_item", new Intent());
        tabs.viewPager.setCurrentItem(1);
        // The test relies on getItem(1) returning the reserved fragment that the pager shows on
        // tab 1.
        ReservedTravelsFragment reserved = (ReservedTravelsFragment) tabs.pagerAdapter.getItem(1);
        StandIn.await(() -> reserved.getView() != null && reserved.getView().findViewById(ViewIds.travels_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aboutAndInviteOfferARetryWhenTheServerRefusesTheToken() throws Exception {
        // The cell phone preference is set back to the token later to recover, and the value
        // expired is what makes the server refuse these calls.
        App.getInstance().getPrefs().setCellPhone("expired");
        AboutFragment about = (AboutFragment) open("aboutus_item", new Intent());
        StandIn.await(() -> about.binding.retryLayout.container.getVisibility() == View.VISIBLE);
        // While the retry layout is visible, the content stays hidden.
        assertEquals(View.GONE, about.binding.contentLayout.getVisibility());

        InviteFragment invite = (InviteFragment) open("free_travel_item", new Intent());
        StandIn.await(() -> invite.binding.retryLayout.container.getVisibility() == View.VISIBLE);
        App.getInstance().getPrefs().setCellPhone(token);
        // With the preference restored, a click on the retry container reloads the screen, and the
        // share code then holds an invite link.
        invite.binding.retryLayout.container.performClick();
        StandIn.await(() -> invite.binding.shareCode.getText().toString().contains("/pages/invite/"));
    }

    @Test
    public void aFinishedRideOpensItsDetailsFromTheHistory() throws Exception {
        // The ride is booked by a direct POST rather than through the repository, and
        // v_2/savetravel/ returns travel_id at the top level.
        String travelId = customer("v_2/savetravel/", "\"source_lat\":\"35.69\",\"source_lan\":\"51.39\","
                + "\"destination_lat\":\"35.70\",\"destination_lan\":\"51.40\",\"service_type_id\":\"svc-classic\","
                + "\"payment_type\":\"cash\"").get("travel_id").getAsString();
        for (String state : new String[]{"taxi_confirmed", "travel_started", "travel_finished"})
            StandIn.moveTravel(travelId, state);
        TravelTabsFragment tabs = (TravelTabsFragment) open("travel_list_item", new Intent());
        // Tab 0 holds the history.
        TravelHistoryFragment history = (TravelHistoryFragment) tabs.pagerAdapter.getItem(0);
        StandIn.await(() -> history.getView() != null);
        android.widget.ListView list = history.getView().findViewById(ViewIds.tl_listView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // getView builds the row for position 0, and clicking it acts like a tap on the first
        // ride. The idle then commits the details fragment.
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TripDetailFragment trip = (TripDetailFragment) shown("travel_info");
        assertEquals(travelId, trip.binding.travelCodeTxt.getText().toString());
        // Both the travel code and the driver name come from the details the screen loaded for
        // this ride.
        assertEquals("Driver One", trip.binding.travelInfoDriverName.getText().toString());
    }

    @Test
    public void aSupportMessageIsSentAboutTheChosenTemplate() throws Exception {
        SupportFragment support = (SupportFragment) open("support_item", new Intent());
        StandIn.await(() -> support.binding.spListView.getAdapter() != null);
        // Position 1 with id 1 picks the second template, whose id is expected to become
        // messageId.
        support.binding.spListView.performItemClick(null, 1, 1);
        support.binding.spEdtDescription.setText("The fare was doubled");
        support.binding.supportSendBtn.performClick();

        // The template list showing again marks the message as sent, after which the description
        // is cleared.
        StandIn.await(() -> support.binding.spListView.getVisibility() == View.VISIBLE);
        assertEquals("tm-2", support.messageId);
        assertEquals("", support.binding.spEdtDescription.getText().toString());
    }

    /** Books a reserved trip and opens it from the reserved tab. */
    private TravelDetailsFragment openReservedTrip() throws Exception {
        // Passing scheduled as true with a pick_up_date makes the trip a reserved one, listed by
        // scheduled/travelslist/.
        String travelId = customer("v_2/savetravel/", "\"source_lat\":\"35.69\",\"source_lan\":\"51.39\","
                + "\"destination_lat\":\"35.70\",\"destination_lan\":\"51.40\",\"service_type_id\":\"svc-classic\","
                + "\"payment_type\":\"cash\",\"scheduled\":true,\"pick_up_date\":\"1405/01/01 10:00\"").get("travel_id").getAsString();
        TravelTabsFragment tabs = (TravelTabsFragment) open("travel_list_item", new Intent());
        tabs.viewPager.setCurrentItem(1);
        ReservedTravelsFragment reserved = (ReservedTravelsFragment) tabs.pagerAdapter.getItem(1);
        StandIn.await(() -> reserved.getView() != null);
        RecyclerView list = reserved.getView().findViewById(ViewIds.scheduled_travel_lst_listView);
        // Waits until row 0 is bound, because the click needs its view holder.
        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TravelDetailsFragment trip = (TravelDetailsFragment) shown("scheduled_travel_info");
        // The travel id reaches the details fragment through its arguments.
        assertEquals(travelId, trip.getArguments().getString("travel_id"));
        return trip;
    }

    private void chooseMenuItem(TravelDetailsFragment trip, int id) throws Exception {
        // The more button builds the popup menu, which sits in a private field. Reflection reads
        // it so a menu item can be fired by id, as a tap would.
        trip.getView().findViewById(ViewIds.scheduled_travel_info_more_btn).performClick();
        Field field = TravelDetailsFragment.class.getDeclaredField("popupMenu");
        field.setAccessible(true);
        ((androidx.appcompat.widget.PopupMenu) field.get(trip)).getMenu().performIdentifierAction(id, 0);
    }

    private JsonObject reservedTrip() throws Exception {
        // Takes the first entry of final_travels_list, and each test here books only one reserved
        // trip.
        return customer("scheduled/travelslist/", "").getAsJsonObject("data")
                .getAsJsonArray("final_travels_list").get(0).getAsJsonObject();
    }

    @Test
    public void cancellingAReservedTripCancelsItOnTheServer() throws Exception {
        TravelDetailsFragment trip = openReservedTrip();
        chooseMenuItem(trip, ViewIds.action_cancel);
        // qtd_ok confirms the question dialog.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();

        // The drawer returning to the tabs marks the cancel as done, and only then is the server
        // state read.
        StandIn.await(this::backOnTheTabs);
        assertEquals("customer_canceled", reservedTrip().get("state").getAsString());
    }

    @Test
    public void changingAReservedTripsTimeSendsTheNewDateAndTime() throws Exception {
        TravelDetailsFragment trip = openReservedTrip();
        chooseMenuItem(trip, ViewIds.action_change_time);
        // The latest dialog is the change-time dialog that the menu opened.
        DateTimeDialog dialog = (DateTimeDialog) ShadowDialog.getLatestDialog();

        // tomorrow lies between the first and the last day offered
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // fromGregorian returns year, month and day, indexed 0 to 2 below, and Calendar counts
        // months from 0, hence the +1.
        int[] day = PersianDate.fromGregorian(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        dialog.date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a fragment under this tag rather than a dialog, so the fragment
        // manager finds it.
        DatePickerDialog datePicker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // yesterday lies before the first day offered: refused, the field keeps the trip's date
        String offered = dialog.date.getText().toString();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        int[] past = PersianDate.fromGregorian(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        datePicker.yearPicker.setValue(past[0]);
        datePicker.monthPicker.setValue(past[1]);
        datePicker.dayPicker.setValue(past[2]);
        // A day before the offered range leaves the picker open and the date field unchanged.
        clickOk(datePicker.getView());
        assertEquals(offered, dialog.date.getText().toString());

        datePicker.yearPicker.setValue(day[0]);
        datePicker.monthPicker.setValue(day[1]);
        datePicker.dayPicker.setValue(day[2]);
        clickOk(datePicker.getView());
        // An accepted day closes the picker, so its tag no longer finds a fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog"));

        dialog.time.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // The values 9 and 5 become 09:05 in the date that is sent.
        timePicker.timePicker.hourPicker.setValue(9);
        timePicker.timePicker.minutePicker.setValue(5);
        clickOk(timePicker.getView());

        dialog.okBtn.performClick();
        // The month and day are zero-padded to two digits, so day 7 of month 1 reads /01/07 09:05.
        String date = String.format(java.util.Locale.US, "%d/%02d/%02d 09:05", day[0], day[1], day[2]);
        StandIn.await(this::backOnTheTabs);
        assertEquals(date, reservedTrip().getAsJsonObject("schedule").get("pick_up_date").getAsString());
    }

    /** The picker's confirm button is the last view of its layout. */
    private static void clickOk(View pickerLayout) {
        android.view.ViewGroup group = (android.view.ViewGroup) pickerLayout;
        // This depends on the confirm button staying the last child, because a view added after it
        // would be clicked instead.
        group.getChildAt(group.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removingAFavouriteDropsItOnTheServerAndFromTheList() throws Exception {
        // One favourite is stored first so the list has a row to remove.
        customer("addfavplace/", "\"fav_lat\":\"35.69\",\"fav_lan\":\"51.39\",\"fav_place_name\":\"Home\",\"place_id\":\"p1\"");
        FavoriteListFragment favourites = (FavoriteListFragment) open("favorite_list", new Intent().putExtra("from_search", false));
        RecyclerView list = favourites.recyclerView;
        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.favorite_list_row_remove_btn_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.qtd_ok).performClick();

        // The row must leave the list, and the server's getfavplaces result must be empty too.
        StandIn.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, customer("getfavplaces/", "").getAsJsonArray("result").size());
    }

    @Test
    public void choosingAnotherLanguageStoresItAndRestartsTheApp() throws Exception {
        // Starting from en_US and picking row 0 must store fa_IR, so the choice is a real change.
        App.getInstance().getPrefs().setLanguage("en_US");
        app.changelanguage.ChangeLanguageFragment languages = (app.changelanguage.ChangeLanguageFragment) open("change_language", new Intent());
        RecyclerView list = languages.getView().findViewById(ViewIds.cl_language_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        languages.confirmButton.performClick();

        // The drawer finishing and Intro being started next are how the restart shows.
        StandIn.await(activity::isFinishing);
        assertEquals("fa_IR", App.getInstance().getPrefs().getLanguage());
        assertEquals(Intro.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
