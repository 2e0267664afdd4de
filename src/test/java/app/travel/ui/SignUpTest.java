/*
 * Walks the phone, new-user form and code screens that Intro hosts. It feeds them input through
 * their view bindings and reads the results from the fragment container, the prefs and the next
 * started activity. The helpers share the one Intro held in a field, so startIntro must run before
 * show, current, submitPhone or enterCode. Steps that go to the server are followed by
 * StandIn.await on a condition rather than a single looper idle. Each SMS code is read back from
 * the server by the number in its server form.
 */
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

import java.util.Random;

import app.api.request.StandIn;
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
    /**
     * The leading 0 is replaced by 98, so 09121234567 becomes 989121234567. Codes are looked up,
     * and a customer pre-registered, under this form. nextInt(9000000) + 1000000 lies in
     * 1000000..9999999, so the local number is always 11 digits.
     */
    private final String serverPhone = "98" + phone.substring(1);

    /**
     * Reads the code currently sent for this test's number. It is called once the code screen is
     * up, and again after a resend to get the new code.
     */
    private String code() throws Exception {
        return StandIn.smsCode(serverPhone);
    }

    /**
     * Set by startIntro and read by every helper below; it is null until then.
     */
    private Intro intro;

    /**
     * Shows the fragment under the given tag, then idles the looper so its view and binding exist
     * before the caller touches them. It returns the same instance so the call can be passed
     * straight on.
     */
    private <F extends Fragment> F show(F fragment, String tag) {
        intro.showFragment(fragment, tag);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private Intro startIntro() {
        intro = Robolectric.buildActivity(Intro.class).setup().get();
        return intro;
    }

    /**
     * The fragment now in Intro's container, which tells which screen the flow has reached.
     */
    private Fragment current() {
        return intro.getSupportFragmentManager().findFragmentById(R.id.il_fragment_container);
    }

    /**
     * Types the number and taps login. The idle runs what the click posted; a screen change that
     * needs the server is waited for by the caller.
     */
    private void submitPhone(RegisterFragment2 f, String number) {
        f.binding.phoneNumberEditText.setText(number);
        f.binding.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enterCode(String code) {
        // The cast throws if the flow is not on the code screen. The code needs at least four
        // characters, since substring(i, i + 1) takes digits 0 to 3. For example, 4821 fills the
        // boxes with 4, 8, 2 and 1.
        VerificationFragment f = (VerificationFragment) current();
        View v = f.getView();
        int[] ids = {R.id.num1EditText, R.id.num2EditText, R.id.num3EditText, R.id.num4EditText};
        // the digits a wrong code left are deleted first: typed over, each full set of boxes is sent
        for (int id : ids)
            ((android.widget.EditText) v.findViewById(id)).setText("");
        for (int i = 0; i < 4; i++)
            ((android.widget.EditText) v.findViewById(ids[i])).setText(code.substring(i, i + 1));
    }

    @Test
    public void welcomeFetchesTheTermsLinkAndOpensThePhoneScreen() throws Exception {
        // The await ends only on the phone screen. By then the terms link must already be saved in
        // prefs, and its layout must be shown.
        startIntro();
        WelcomeFragment welcome = show(new WelcomeFragment(), "welcome_fragment");
        welcome.binding.registerButton.performClick();
        StandIn.await(() -> current() instanceof RegisterFragment2);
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
        // Back from the language list pops to Welcome inside the same Intro, without leaving the
        // activity.
        intro.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof WelcomeFragment);
    }

    @Test
    public void emptyOrShortPhoneIsAnsweredWithTheAppsMessage() throws Exception {
        startIntro();
        RegisterFragment2 f = show(new RegisterFragment2(), "login_fragment");
        // Empty input gives enterPhonenumber and a five-digit number gives invalidPhone. Neither
        // leaves the screen or sets loading.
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
        StandIn.await(() -> current() instanceof RegisterFragment);
        RegisterFragment form = (RegisterFragment) current();
        // Tapped with the form empty, the first-name error shows before anything is awaited from
        // the server.
        form.binding.registerButton.performClick();
        assertEquals(intro.getString(R.string.enterName), form.binding.firstNameError.getText().toString());
        form.binding.firstNameEditText.setText("Sara");
        form.binding.lastNameEditText.setText("Karimi");
        form.binding.emailEditText.setText("sara@example.com");
        form.binding.registerButton.performClick();
        StandIn.await(() -> current() instanceof VerificationFragment);

        enterCode(code());
        StandIn.await(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        AppPreferences prefs = App.getInstance().getPrefs();
        assertTrue(prefs.isLoggedIn());
        // A successful code saves the session: a 32-character token, a customer id beginning with
        // cus-, and the email and first name typed into the form.
        assertEquals(32, prefs.getToken().length());
        assertTrue(prefs.getCustomerId().startsWith("cus-"));
        assertEquals("sara@example.com", prefs.getEmail());
        assertEquals("Sara", prefs.getFirstName());
    }

    @Test
    public void existingCustomerGoesToTheCodeAWrongCodeIsShownAndAResentOneLogsIn() throws Exception {
        // Registering the number on the server beforehand makes the phone screen skip the new-user
        // form and go straight to the code screen.
        StandIn.post("/customer/customerregister/", "{\"phone_number\":\"" + serverPhone + "\",\"name\":\"Ali\"}");
        startIntro();
        submitPhone(show(new RegisterFragment2(), "login_fragment"), phone);
        StandIn.await(() -> current() instanceof VerificationFragment);
        VerificationFragment f = (VerificationFragment) current();
        String first = code();

        // Picks a four-digit code that is sure to differ from the real one: 2222 if the real code
        // is 1111, otherwise 1111.
        enterCode(first.equals("1111") ? "2222" : "1111");
        View wrong = f.getView().findViewById(R.id.codeWrongTextView);
        StandIn.await(() -> wrong.getVisibility() == View.VISIBLE);
        assertEquals(intro.getString(R.string.invalidVerificationCode), ((android.widget.TextView) wrong).getText().toString());

        f.getView().findViewById(R.id.reSendCodeButton).performClick();
        View resendText = f.getView().findViewById(R.id.resendTextView);
        // Right after the resend tap the resend text is hidden. The await then waits for it to
        // show again before the new code is read.
        assertEquals(View.GONE, resendText.getVisibility());
        StandIn.await(() -> resendText.getVisibility() == View.VISIBLE);
        String second = code();
        assertNotNull(second);
        enterCode(second);
        StandIn.await(() -> shadowOf(intro).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The first name comes from the pre-registered record, since this flow never shows the
        // form.
        assertEquals("Ali", App.getInstance().getPrefs().getFirstName());
    }
}
