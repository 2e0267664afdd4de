package ir.lorrilix.passenger.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.api.request.StandIn;

import ir.lorrilix.passenger.application.App;
import preferences.AppPreferences;

/**
 * Job tests' shared setup: a customer signed up on the stand-in server, the app started from Intro as the
 * launcher starts it, waits on the main looper, and the clean-up App needs between tests in one sandbox.
 */
public final class FromIntro {
    public static final String SERVER = StandIn.SERVER;

    /** A new customer signed up on the stand-in (StandIn.signIn), signed in as VerificationFragment leaves it. */
    public static AppPreferences signIn() throws Exception {
        AppPreferences session = StandIn.signIn();
        session.setUserStatus(2);
        return session;
    }

    /** Starts Intro from the launcher with the stored session, then the MainActivity it starts, until its loading screen is gone. */
    public static MainActivity startMain() {
        MainActivity activity = launch();
        await(() -> activity.activeRequests.contains(0) && activity.activeRequests.size() > 1);
        return activity;
    }

    /** Starts Intro from the launcher and the MainActivity it starts, its loading screen still up. */
    public static MainActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("Intro did not start MainActivity: " + next);
        main = Robolectric.buildActivity(MainActivity.class, next).create().start().postCreate(null).resume().visible();
        return main.get();
    }

    private static ActivityController<MainActivity> main;

    /** The started MainActivity's controller (to leave it and come back). */
    public static ActivityController<MainActivity> mainController() {
        return main;
    }

    /** A user's tap: only on a view the screen shows. */
    public static void tap(View view) {
        if (!view.isShown())
            throw new AssertionError("tapped a view the screen doesn't show: " + view);
        view.performClick();
    }

    /** StandIn's wait and calls, under the names the job tests use. */
    public static void await(BooleanSupplier done) {
        StandIn.await(done);
    }

    public static JsonObject get(String path) throws Exception {
        return StandIn.get(path);
    }

    public static JsonObject post(String path, String json) throws Exception {
        return StandIn.post(path, json);
    }

    /** After each test: MainActivity destroyed, the socket closed, and the default EventBus App installs freed for the next App. */
    public static void finish() throws Exception {
        if (main != null)
            main.pause().stop().destroy();
        main = null;
        if (App.getInstance() != null && App.getInstance().getSocket() != null)
            App.getInstance().getSocket().close();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private FromIntro() {
    }
}
