package ir.lorrilix.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start (README: Start): Robolectric builds App from the manifest and runs
 * its onCreate; the main looper runs while the socket connects, then the socket's state is
 * printed; then Intro starts as the launcher starts it and its first screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 15000;
        while (App.getLastResponse() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("server: " + App.appPackage);
        System.out.println("socket connected: " + app.getSocket().connected());
        System.out.println("app options received: " + (App.getLastResponse() != null));
        Intro intro = Robolectric.buildActivity(Intro.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        Fragment screen = intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container);
        System.out.println("first screen: " + (next != null ? next.getComponent().getClassName() : screen.getClass().getSimpleName()));
    }
}
