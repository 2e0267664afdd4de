package app.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.changelanguage.ChangeLanguageFragment;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.AppPreferences;

/** Phone, new-user form and code screens in Intro, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    // a fresh 0912 number for each test: the stand-in keeps its customers
    private final String phone = "0912" + (1000000 + new Random().nextInt(9000000));
    private final String serverPhone = "98" + phone.substring(1);

    /** Runs the main looper, where the requests answer, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String server(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(App.appPackage + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) { return s.useDelimiter("\\A").next(); }
    }

    private String code() throws Exception {
        return server("GET", "/test/code?phone=" + serverPhone, null).replaceAll("\\D", "");
    }

    private Intro intro;

    private <F extends Fragment> F show(F fragment, String tag) {
        intro.showFragment(fragment, tag);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private Intro startIntro() {
        intro = Robolectric.buildActivity(Intro.class).setup().get();
        return intro;
    }

    private Fragment current() {
        return intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container);
    }

    private void submitPhone(RegisterFragment2 f, String number) {
        f.binding.phoneNumberEditText.setText(number);
        f.binding.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enterCode(String code) {
        VerificationFragment f = (VerificationFragment) current();
        View v = f.getView();
        int[] ids = {R.id.num1EditText, R.id.num2EditText, R.id.num3EditText, R.id.num4EditText};
        for (int i = 0; i < 4; i++)
            ((android.widget.EditText) v.findViewById(ids[i])).setText(code.substring(i, i + 1));
    }

    @Test
    public void welcomeFetchesTheTermsLinkAndOpensThePhoneScreen() throws Exception {
        startIntro();
        WelcomeFragment welcome = show(new WelcomeFragment(), "welcome_fragment");
        welcome.binding.registerButton.performClick();
        waitFor(() -> current() instanceof RegisterFragment2);
        assertTrue(App.getInstance().getPrefs().getTermsUrl().endsWith("/pages/terms"));
        assertEquals(View.VISIBLE, ((RegisterFragment2) current()).binding.temsLinkLayout.getVisibility());
    }

    @Test
    public void welcomeOpensTheLanguageListInIntroAndBackReturns() {
        startIntro();
        WelcomeFragment welcome = show(new WelcomeFragment(), "welcome_fragment");
        welcome.binding.changeLanguageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof ChangeLanguageFragment);
        intro.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof WelcomeFragment);
    }

    @Test
    public void emptyOrShortPhoneIsAnsweredWithTheAppsMessage() throws Exception {
        startIntro();
        RegisterFragment2 f = show(new RegisterFragment2(), "login_fragment");
        submitPhone(f, "");
        assertEquals(intro.getString(R.string.enterPhonenumber), f.binding.errorTextView.getText().toString());
        submitPhone(f, "09123");
        assertEquals(intro.getString(R.string.invalidPhone), f.binding.errorTextView.getText().toString());
        assertTrue(current() == f && !f.loading);
    }

    @Test
    public void newPhoneFillsTheFormThenTheCodeOpensMainActivity() throws Exception {
        startIntro();
        submitPhone(show(new RegisterFragment2(), "login_fragment"), phone);
        // the stand-in answers that the number is new
        waitFor(() -> current() instanceof RegisterFragment);
        RegisterFragment form = (RegisterFragment) current();
        form.binding.registerButton.performClick();
        assertEquals(intro.getString(R.string.enterName), form.binding.firstNameError.getText().toString());
        form.binding.firstNameEditText.setText("Sara");
        form.binding.lastNameEditText.setText("Karimi");
        form.binding.emailEditText.setText("sara@example.com");
        form.binding.registerButton.performClick();
        waitFor(() -> current() instanceof VerificationFragment);

        enterCode(code());
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        AppPreferences prefs = App.getInstance().getPrefs();
        assertTrue(prefs.isLoggedIn());
        assertEquals(32, prefs.getToken().length());
        assertTrue(prefs.getCustomerId().startsWith("cus-"));
        assertEquals("sara@example.com", prefs.getEmail());
        assertEquals("Sara", prefs.getFirstName());
    }

    @Test
    public void existingCustomerGoesToTheCodeAWrongCodeIsShownAndAResentOneLogsIn() throws Exception {
        server("POST", "/customer/customerregister/", "{\"phone_number\":\"" + serverPhone + "\",\"name\":\"Ali\"}");
        startIntro();
        submitPhone(show(new RegisterFragment2(), "login_fragment"), phone);
        waitFor(() -> current() instanceof VerificationFragment);
        VerificationFragment f = (VerificationFragment) current();
        String first = code();

        enterCode(first.equals("1111") ? "2222" : "1111");
        View wrong = f.getView().findViewById(R.id.codeWrongTextView);
        waitFor(() -> wrong.getVisibility() == View.VISIBLE);
        assertEquals(intro.getString(R.string.invalidVerificationCode), ((android.widget.TextView) wrong).getText().toString());

        f.getView().findViewById(R.id.reSendCodeButton).performClick();
        View resendText = f.getView().findViewById(R.id.resendTextView);
        assertEquals(View.GONE, resendText.getVisibility());
        waitFor(() -> resendText.getVisibility() == View.VISIBLE);
        String second = code();
        assertNotNull(second);
        enterCode(second);
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ali", App.getInstance().getPrefs().getFirstName());
    }
}
