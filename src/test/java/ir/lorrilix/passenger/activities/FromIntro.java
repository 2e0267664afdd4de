package ir.lorrilix.passenger.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import api.CustomerApi;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.GenericResponse;
import preferences.AppPreferences;

/**
 * Job tests' shared setup: a customer signed up on the stand-in server, the app started from Intro as the
 * launcher starts it, waits on the main looper, and the clean-up App needs between tests in one sandbox.
 */
public final class FromIntro {
    public static final String SERVER = System.getProperty("passenger.server", "http://127.0.0.1:8765");

    /** Signs a new customer up through the app's CustomerApi and stores the session as VerificationFragment does. */
    public static AppPreferences signIn() throws Exception {
        CustomerApi api = App.getInstance().getRepository();
        String phone = "98912" + (1000000 + new Random().nextInt(8999999));
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", phone);
        body.addProperty("name", "Reza");
        body.addProperty("family", "Karimi");
        api.register(body).blockingFirst();
        JsonObject verify = new JsonObject();
        verify.addProperty("phone_number", phone);
        verify.addProperty("verification_code", get("/test/code?phone=" + phone).get("code").getAsString());
        JsonObject customer = api.verifyCode(verify).blockingFirst().getData().getAsJsonObject("customer_data");
        AppPreferences session = App.getInstance().getPrefs();
        session.setUserStatus(2);
        session.setCellPhone(customer.get("token").getAsString());
        session.setCardNumber(customer.get("_id").getAsString());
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
        main = Robolectric.buildActivity(MainActivity.class, next).create();
        // Play services can't be had: the map is added as onCreate adds it where they are
        if (main.get().getSupportFragmentManager().findFragmentByTag("map") == null)
            main.get().initMapFragment();
        main.start().postCreate(null).resume().visible();
        return main.get();
    }

    private static ActivityController<MainActivity> main;

    /** The started MainActivity's controller (to leave it and come back). */
    public static ActivityController<MainActivity> mainController() {
        return main;
    }

    /** Runs the main looper (its clock kept with real time) until done holds; socket and Rx replies arrive from other threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A test-only call of the stand-in server (README). */
    public static JsonObject get(String path) throws Exception {
        return call("GET", path, null);
    }

    public static JsonObject post(String path, String json) throws Exception {
        return call("POST", path, json);
    }

    private static JsonObject call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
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
