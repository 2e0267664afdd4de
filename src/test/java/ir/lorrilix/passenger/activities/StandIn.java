package ir.lorrilix.passenger.activities;

import android.content.Intent;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ir.lorrilix.passenger.application.App;
import preferences.AppPreferences;

/** Shared job-test setup: the stand-in server's calls, a signed-in start from Intro, bounded waits. */
public final class StandIn {
    public static final String BASE = System.getProperty("passenger.server", "http://127.0.0.1:8765");
    private static int phones = (int) (System.nanoTime() % 9000000);

    private StandIn() {
    }

    public static JSONObject call(String method, String path, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(BASE + path);
        if (body != null) request.post(RequestBody.create(MediaType.get("application/json"), body));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A new customer signed up on the stand-in (what sign-up does): its customer_data. */
    public static JSONObject signUp() throws Exception {
        String phone = "98912" + String.format(java.util.Locale.ROOT, "%07d", ++phones % 10000000);
        call("POST", "/customer/customerregister/", new JSONObject().put("phone_number", phone).put("name", "Test").toString());
        String code = call("GET", "/test/code?phone=" + phone, null).getString("code");
        JSONObject data = call("POST", "/customer/codeverification/",
                new JSONObject().put("phone_number", phone).put("verification_code", code).toString()).getJSONObject("customer_data");
        AppPreferences prefs = App.getInstance().getPrefs();
        prefs.setPhone(phone);
        prefs.setUserStatus(2);
        prefs.setCellPhone(data.getString("token"));
        prefs.setCardNumber(data.getString("_id"));
        return data;
    }

    /** Signs up, starts Intro as the launcher does and the MainActivity it forwards to. */
    public static ActivityController<MainActivity> startSignedIn() throws Exception {
        signUp();
        Intro intro = Robolectric.buildActivity(Intro.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = Shadows.shadowOf(intro).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Moves the stand-in's travel as the driver's device would. */
    public static boolean driver(String travelId, String state) throws Exception {
        return call("POST", "/test/travel/" + travelId + "/state", new JSONObject().put("state", state).toString()).getBoolean("result");
    }

    /** Runs the main looper, its clock 50 ms on a turn, until the condition holds (at most about 10 s). */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (Boolean.TRUE.equals(condition.call())) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
