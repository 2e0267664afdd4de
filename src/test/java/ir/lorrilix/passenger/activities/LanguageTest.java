/*
 * Checks the language picker reached from the welcome screen and from the profile editor in
 * DrawerActivity. openList opens the list from WelcomeFragment. A confirm either restarts Intro in
 * the picked locale and stores it, or, when offline, shows a toast and keeps the stored language.
 * Confirming the active language does nothing. The default Locale is saved when the test instance
 * is built and restored after each test, because a change sets the JVM-wide default.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import app.changelanguage.ChangeLanguageFragment;
import app.resources.StringResourceIds;
import app.travel.ui.EditProfileFragment;
import app.travel.ui.WelcomeFragment;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The language list on the welcome screen; a change restarts the app at Intro in that locale. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Captured when the test instance is built, before the test can change it.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(before);
        FromIntro.finish();
    }

    private ChangeLanguageFragment openList(Intro intro) {
        // The container may hold any fragment, so the type is asserted before the cast.
        Fragment welcome = intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container);
        assertTrue(welcome instanceof WelcomeFragment);
        // the button shows when more than one locale is listed
        ((WelcomeFragment) welcome).binding.changeLanguageButton.performClick();
        // Idling commits the transaction that swaps ChangeLanguageFragment into the container.
        shadowOf(Looper.getMainLooper()).idle();
        return (ChangeLanguageFragment) intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container);
    }

    @Test
    public void aChangeInTheProfileRestartsIntroInThatLocale() throws Exception {
        FromIntro.signIn();
        // a language stored earlier that the list no longer holds; the list picks its first, fa_IR
        App.getInstance().getPrefs().setLanguage("en_US");
        MainActivity main = FromIntro.startMain();
        // openEditInfo starts DrawerActivity; the test builds it from the intent MainActivity
        // started.
        main.openEditInfo(null);
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the row shows when more than one locale is listed
        ((EditProfileFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame)).binding.chooseLangParent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ChangeLanguageFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame)).confirmButton.performClick();
        FromIntro.await(drawer::isFinishing);
        Intent restart = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intro.class.getName(), restart.getComponent().getClassName());
        // The flags are exactly NEW_TASK and CLEAR_TASK, so the restart drops the old task,
        // MainActivity included.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // The picked language fa_IR now holds in both places: as the default Locale and in the
        // stored preferences.
        assertEquals(new Locale("fa", "IR"), Locale.getDefault());
        assertEquals("fa_IR", App.getInstance().getPrefs().getLanguage());
    }

    @Test
    public void aChangeOnTheWelcomeScreenRestartsIntroInThatLocale() {
        App.getInstance().getPrefs().setLanguage("en_US");
        // from_login opens Intro on the welcome screen, which openList asserts.
        Intro intro = Robolectric.buildActivity(Intro.class, new Intent().putExtra("from_login", true)).setup().get();
        ChangeLanguageFragment list = openList(intro);
        // offline: the app's answer, the stored language put back
        ConnectivityManager net = (ConnectivityManager) intro.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline check.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        list.confirmButton.performClick();
        assertEquals(AppUtils.getString(StringResourceIds.not_connected_toast_txt), ShadowToast.getTextOfLatestToast());
        // The offline refusal leaves the stored language at en_US.
        assertEquals("en_US", App.getInstance().getPrefs().getLanguage());

        shadowOf(net).setActiveNetworkInfo(online);
        // Back online, the same list confirms fa_IR and Intro restarts.
        list.confirmButton.performClick();
        FromIntro.await(intro::isFinishing);
        assertEquals(Intro.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new Locale("fa", "IR"), Locale.getDefault());
    }

    @Test
    public void confirmingTheActiveLanguageSendsNothing() {
        // No language is stored first, so the list's preselected entry is the active one, and
        // confirming it counts as no change.
        Intro intro = Robolectric.buildActivity(Intro.class, new Intent().putExtra("from_login", true)).setup().get();
        ChangeLanguageFragment list = openList(intro);
        list.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was started, and the list is still the fragment in the container.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(list, intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container));
    }
}
