/*
 * Checks the profile form end to end. Profile subclasses the real fragment and overrides its view
 * callbacks and EventListener methods to record every call in order. The first three updates each
 * carry one bad field; the fourth is valid. After the save, fetchUserInfo reads the profile back
 * so the server's name can be compared.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.EventListener;
import app.resources.StringResourceIds;
import app.travel.ui.EditProfileFragment;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;

/**
 * The profile form against the stand-in: the first wrong field is named, a valid form is saved,
 * and the server then reports the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRequesterTest {

    /** The profile screen with what it is told recorded. */
    public static class Profile extends EditProfileFragment implements EventListener {
        final List<String> calls = new ArrayList<>();

        @Override public void showFirstNameError(String message) { calls.add("showFirstNameError:" + message); }
        @Override public void showLastNameError(String message) { calls.add("showLastNameError:" + message); }
        @Override public void showEmailError(String message) { calls.add("showEmailError:" + message); }
        @Override public void showErrorMessage(String message) { calls.add("showErrorMessage:" + message); }
        @Override public void saveProfile(String name, String family, String email, String gender) { calls.add("saveProfile:" + name + " " + family + " " + email + " " + gender); }
        /**
         * Takes the first argument as the server reply and records only data.name, the field the
         * test checks.
         */
        @Override public void logEvent(Object... args) { calls.add("logEvent:" + ((JsonObject) args[0]).getAsJsonObject("data").get("name").getAsString()); }
        @Override public void logError(String message) { calls.add("logError:" + message); }
    }

    @Test
    public void formIsCheckedThenSaved() throws Exception {
        // A fresh customer, so any saved name comes from this test.
        AppPreferences session = StandIn.signIn();
        Profile profile = new Profile();
        ProfileRequester requester = new ProfileRequester(profile, App.getInstance().getRepository(), session);

        requester.updateUserInfo("", "Rezaei", "", "male");
        requester.updateUserInfo("Ali", "", "", "male");
        // Each of these forms gets one error for its first wrong field: the first name, then the
        // last name, then the mail.
        requester.updateUserInfo("Ali", "Rezaei", "ali@", "male");
        // The valid form should reach saveProfile with the values exactly as passed.
        requester.updateUserInfo("Ali", "Rezaei", "ali@example.com", "male");
        StandIn.await(() -> profile.calls.size() == 4);
        // Fetched only after the fourth entry is in, so the reply should carry the saved name.
        requester.fetchUserInfo(profile);
        StandIn.await(() -> profile.calls.size() == 5);
        assertEquals(List.of("showFirstNameError:" + AppUtils.getString(StringResourceIds.enterName),
                "showLastNameError:" + AppUtils.getString(StringResourceIds.enterFamily),
                "showEmailError:" + AppUtils.getString(StringResourceIds.invalidMail),
                "saveProfile:Ali Rezaei ali@example.com male", "logEvent:Ali"), profile.calls);
    }
}
