package app.api.request;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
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
 * The tests' side of the stand-in server: the SMS code it keeps, a signed-in customer, its test calls,
 * and waiting for replies that arrive on the main looper.
 */
public final class StandIn {
    public static final String SERVER = System.getProperty("passenger.server", "http://127.0.0.1:8765");

    /** A mobile number nobody has used yet, without the leading 0. */
    public static String newPhone() {
        return "912" + (1000000 + new Random().nextInt(8999999));
    }

    /** The code the SMS to this number (98...) would carry. */
    public static String smsCode(String phone98) throws Exception {
        return get("/test/code?phone=" + phone98).get("code").getAsString();
    }

    /** The bank page takes the payment of this authority. */
    public static void payBank(String authority) throws Exception {
        done("/test/payment/" + authority + "/paid", "{}");
    }

    /** The driver's device moves a travel on: taxi_confirmed, taxi_arrived, travel_started, travel_finished. */
    public static void moveTravel(String travelId, String state) throws Exception {
        done("/test/travel/" + travelId + "/state", "{\"state\":\"" + state + "\"}");
    }

    private static void done(String path, String json) throws Exception {
        JsonElement result = post(path, json).get("result");
        if (result == null || !result.getAsBoolean())
            throw new AssertionError(path + " refused");
    }

    /** A call of the stand-in server (README); its JSON reply, an error's too. */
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

    /** Signs a new customer up through the app's CustomerApi and stores the session as sign-up does. */
    public static AppPreferences signIn() throws Exception {
        CustomerApi api = App.getInstance().getRepository();
        String phone = "98" + newPhone();
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", phone);
        body.addProperty("name", "Reza");
        body.addProperty("family", "Karimi");
        api.register(body).blockingFirst();
        JsonObject verify = new JsonObject();
        verify.addProperty("phone_number", phone);
        verify.addProperty("verification_code", smsCode(phone));
        GenericResponse reply = api.verifyCode(verify).blockingFirst();
        JsonObject customer = reply.getData().getAsJsonObject("customer_data");
        AppPreferences session = App.getInstance().getPrefs();
        session.setCellPhone(customer.get("token").getAsString());
        session.setCardNumber(customer.get("_id").getAsString());
        return session;
    }

    /**
     * Runs the main looper until done holds (socket and Rx replies arrive from other threads), its clock
     * going on with real time as a device's does, so delays the app measures with the wall clock hold.
     */
    public static void await(BooleanSupplier done) {
        long start = System.currentTimeMillis(), last = start;
        while (!done.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now - start > 20000)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private StandIn() {
    }
}
