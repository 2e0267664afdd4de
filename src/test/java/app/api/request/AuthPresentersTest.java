/*
 * Runs the login, registration, verification and terms presenters against the test server, with
 * one Screen recorder acting as all four views. The presenters are not expected to report in a
 * fixed order, so tests use saw inside StandIn.await to wait for one particular call. The phone
 * number is passed in three forms: the login takes it with a leading 0 or bare, the registration
 * takes it bare, and verification takes it with the 98 prefix.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringResourceIds;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;
import view.LoginView;
import view.RegisterView;
import view.SettingsView;
import view.TermsView;

/**
 * Phone login, the registration form, SMS verification and the terms link, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPresentersTest {

    /** The screens' side: every call the presenters make, as "method:argument". */
    static class Screen implements LoginView, SettingsView, RegisterView, TermsView {
        final List<String> calls = new ArrayList<>();

        /**
         * Matches the whole recorded string, including the argument after the colon.
         */
        boolean saw(String call) {
            return calls.contains(call);
        }

        public void showMessage(String message) { calls.add("showMessage:" + message); }
        public void hideProgress() { calls.add("hideProgress"); }
        public void showError(String message) { calls.add("showError:" + message); }
        public void onLogout() { calls.add("onLogout"); }
        public void showRequestError(String error) { calls.add("showRequestError:" + error); }
        public void showFirstNameError(String error) { calls.add("showFirstNameError:" + error); }
        public void showEmailError(String error) { calls.add("showEmailError:" + error); }
        public void showLastNameError(String error) { calls.add("showLastNameError:" + error); }
        public void showNoNetwork() { calls.add("showNoNetwork"); }
        public void showRegisterError(String error) { calls.add("showRegisterError:" + error); }
        public void showResendError(String error) { calls.add("showResendError:" + error); }
        public void onCodeResent() { calls.add("onCodeResent"); }
        public void showTermsError(String error) { calls.add("showTermsError:" + error); }
        public void onTermsLoaded() { calls.add("onTermsLoaded"); }

        public void onRegisterSuccess(AppPreferences session, String inviteCode, String name, String family, String address,
                                      String email, String avatar, String token, String id, int notifyId, int wallet, String supportPhone) {
            // The token differs on every run, so only whether it is non-empty is recorded.
            calls.add("onRegisterSuccess:" + name + " " + family + " " + !token.isEmpty() + " " + wallet);
        }
    }

    @Test
    public void newCustomerRegistersAndVerifiesTheSmsCode() throws Exception {
        Screen screen = new Screen();
        AppPreferences session = App.getInstance().getPrefs();
        // A number the server has not seen, so the login must treat it as a new customer.
        String phone = StandIn.newPhone();

        // an unknown number is sent to the registration form
        new LoginPresenter(screen, session).submitPhone("0" + phone);
        // For an unknown number, the presenter tells the screen showError with the text register.
        StandIn.await(() -> screen.saw("showError:register"));

        new RegisterPresenter2(screen, session).register(phone, "", "Sara", "Ahmadi", "female", "sara@example.com");
        // A successful registration ends with onLogout, which is the signal waited for before
        // verifying.
        StandIn.await(() -> screen.saw("onLogout"));

        RegisterPresenter verification = new RegisterPresenter(screen, session);
        verification.resendVerificationCode(phone);
        StandIn.await(() -> screen.saw("onCodeResent"));
        // The code is read from the server's record of the SMS for the 98 form of the number, so
        // verification succeeds without a phone.
        verification.checkVerificationCode("98" + phone, StandIn.smsCode("98" + phone));
        // A newly registered customer is expected to start with a wallet of 0.
        StandIn.await(() -> screen.saw("onRegisterSuccess:Sara Ahmadi true 0"));

        // the number is known now: the login goes on to the code
        new LoginPresenter(screen, session).submitPhone(phone);
        StandIn.await(() -> screen.saw("hideProgress"));
        // After a successful login, the session keeps the number as typed, without a leading 0.
        assertEquals(phone, session.getPhone());
    }

    @Test
    public void wrongInputIsRefused() throws Exception {
        Screen screen = new Screen();
        AppPreferences session = App.getInstance().getPrefs();
        String phone = StandIn.newPhone();

        new LoginPresenter(screen, session).submitPhone("12345");
        new RegisterPresenter2(screen, session).register(phone, "", " ", "Ahmadi", "female", "");
        new RegisterPresenter2(screen, session).register(phone, "", "Sara", "Ahmadi", "female", "sara@");
        // The three bad inputs are refused before any request, so this assertion needs no await. A
        // blank name counts as missing, and sara@ fails the mail check; each bad input adds
        // exactly one message.
        assertEquals(List.of("showMessage:" + AppUtils.getString(StringResourceIds.invalidPhone),
                "showFirstNameError:" + AppUtils.getString(StringResourceIds.enterName),
                "showEmailError:" + AppUtils.getString(StringResourceIds.invalidMail)), screen.calls);

        // An empty email is accepted, so this registration goes through and a verification can
        // follow.
        new RegisterPresenter2(screen, session).register(phone, "", "Sara", "Ahmadi", "female", "");
        StandIn.await(() -> screen.saw("onLogout"));
        // A code of 0000 is expected to be refused with the invalid-code message.
        new RegisterPresenter(screen, session).checkVerificationCode("98" + phone, "0000");
        StandIn.await(() -> screen.saw("showRegisterError:" + AppUtils.getString(StringResourceIds.invalidVerificationCode)));
    }

    @Test
    public void termsLinkIsStoredBeforeTheScreenIsTold() throws Exception {
        AppPreferences session = App.getInstance().getPrefs();
        // The override reads the session at the moment the screen is told, which proves the terms
        // URL was stored first.
        Screen screen = new Screen() {
            @Override
            public void onTermsLoaded() {
                calls.add("onTermsLoaded:" + session.getTermsUrl());
            }
        };
        new TermsPresenter(screen, session).getOptions();
        StandIn.await(() -> !screen.calls.isEmpty());
        // Any port is allowed, since the server address comes from a system property; on failure,
        // the message shows every recorded call.
        assertTrue(screen.calls.toString(), screen.calls.get(0).matches("onTermsLoaded:http://127\\.0\\.0\\.1:\\d+/pages/terms"));
    }
}
