/*
 * Drives the Intro activity's slides and its skip button under Robolectric, then checks which
 * fragment fills il_fragment_container. Each click is followed by idling the main looper, so that
 * the posted page changes and fragment transactions have run before the pager or the container is
 * read.
 */
package app.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.Intro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingFragmentTest {

    /** The slides open on the last one; next steps back one slide, and on the first opens Welcome. */
    @Test
    public void nextStepsBackToTheFirstSlideThenOpensWelcome() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager2.widget.ViewPager2 pager = intro.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        // Counts down from 1 to 0. Starting on page 2, two clicks land on 1 and then on 0; only
        // the third click, below, leaves the slides.
        for (int page = 1; page >= 0; page--) {
            intro.findViewById(R.id.intro_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        intro.findViewById(R.id.intro_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container) instanceof WelcomeFragment);
    }

    /** Skip leaves the slides for Welcome from any slide. */
    @Test
    public void skipOpensWelcome() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicked while still on the opening slide (page 2), skip goes straight to Welcome without
        // stepping through the other slides.
        intro.findViewById(R.id.intro_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container) instanceof WelcomeFragment);
    }
}
