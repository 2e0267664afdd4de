package app.api.request;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;

import api.CustomerApi;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.GenericResponse;
import preferences.AppPreferences;

/**
 * The tests' side of the stand-in server: the SMS code it keeps, a signed-in customer, and waiting
 * for replies that arrive on the main looper.
 */
public final class StandIn {
    public static final String SERVER = System.getProperty("passenger.server", "http://127.0.0.1:8765");

    /** A mobile number nobody has used yet, without the leading 0. */
    public static String newPhone() {
        return "912" + (1000000 + new Random().nextInt(8999999));
    }

    /** The code the SMS to this number (98...) would carry. */
    public static String smsCode(String phone98) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/test/code?phone=" + phone98).openConnection();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().get("code").getAsString();
        }
    }

    /** The bank page takes the payment of this authority. */
    public static void payBank(String authority) throws Exception {
        post("/test/payment/" + authority + "/paid", "{}");
    }

    /** The driver's device moves a travel on: taxi_confirmed, taxi_arrived, travel_started, travel_finished. */
    public static void moveTravel(String travelId, String state) throws Exception {
        post("/test/travel/" + travelId + "/state", "{\"state\":\"" + state + "\"}");
    }

    static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200)
            throw new AssertionError(path + " refused");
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

    /** Runs the main looper until done holds (replies are observed on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("no reply from the stand-in server");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private StandIn() {
    }
}
