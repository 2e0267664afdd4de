/*
 * Builds Intro under Robolectric with different stored sessions and checks which screen it opens.
 * User status 2 with a cell phone value leads to MainActivity, and an empty session to the
 * onboarding fragment. A stored phone alone gets a dialog whose confirmation clears the phone and
 * shows the registration fragment.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.travel.ui.OnboardingFragment;
import app.travel.ui.RegisterFragment2;

import ir.lorrilix.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import preferences.AppPreferences;

/** Intro's first screen follows the stored session. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * The preferences Intro reads; each test writes into them before building the activity.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void loggedInWithATokenGoesStraightToMainActivity() {
        prefs.setUserStatus(2);
        prefs.setCellPhone("token");
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // Intro finishes itself after starting MainActivity, so it stays off the back stack.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void noSessionShowsTheOnboarding() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        assertTrue(intro.getSupportFragmentManager().findFragmentByTag("intro_fragment") instanceof OnboardingFragment);
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void aStoredPhoneWithoutLoginAsksThenClearsItAndOpensThePhoneScreen() {
        prefs.setPhone("9120000000");
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.qtd_ok).performClick();
        // Idling the main looper runs the work posted by the dialog's OK, so the phone is cleared
        // and the fragment is in place before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs.getPhone());
        assertTrue(intro.getSupportFragmentManager().findFragmentByTag("login_fragment") instanceof RegisterFragment2);
    }
}
