/*
 * Checks how MainActivity reacts to the update field of the app options. Each status test signs
 * in, posts a status for the customer to the server, starts the main screen and finds the dialog
 * by its title. The outcomes covered are an update that can be declined, a forced update that
 * opens a link and finishes, a download handed to the installer, and an out-of-service close. A
 * last test starts with no active network and retries until the network is back. tearDown calls
 * FromIntro.finish after each test.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.resources.StringResourceIds;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AppUtils;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import preferences.AppPreferences;

/** The start overlay and the app status the stand-in's app options give. */
@RunWith(RobolectricTestRunner.class)
public class AppStatusTest {

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    /**
     * The options are posted before MainActivity starts, so the status is already in place when it
     * starts. The started intent is consumed here so that later reads of the next started activity
     * see only what the dialogs start.
     */
    private MainActivity start(String status) throws Exception {
        AppPreferences session = FromIntro.signIn();
        FromIntro.post("/test/customer/" + session.getCustomerId() + "/options", "{\"update\":\"" + status + "\"}");
        MainActivity main = FromIntro.startMain();
        // the start's location permission request
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /**
     * Waits until the latest dialog is showing with this title, then returns it. The one-element
     * array carries the dialog out of the lambda, which cannot assign a local. A dialog with no
     * qtd_title view, or with a different title, keeps the wait going.
     */
    private Dialog statusDialog(String title) {
        Dialog[] found = new Dialog[1];
        FromIntro.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.qtd_title);
            found[0] = d;
            return d != null && d.isShowing() && t != null && title.equals(t.getText().toString());
        });
        return found[0];
    }

    @Test
    public void theOverlayLiftsAndANormalUpdateMayBeDeclined() throws Exception {
        MainActivity main = start("normal_update");
        Dialog dialog = statusDialog(AppUtils.getString(StringResourceIds.update));
        assertEquals(AppUtils.getString(StringResourceIds.update_dialog_msg), ((TextView) dialog.findViewById(R.id.qtd_message_txt)).getText().toString());
        // Cancel on a normal update closes the dialog and leaves the activity running.
        dialog.findViewById(R.id.qtd_cancel).performClick();
        // the overlay stays at least two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FromIntro.await(() -> main.binding.appLoadingLayout.logoImage.getVisibility() == View.GONE);
        // the stand-in's options allow calls, so the chat button shows
        FromIntro.await(() -> main.binding.contentFrame.requestPopup.chatButton.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aForcedUpdateOpensItsLinkAndClosesTheApp() throws Exception {
        MainActivity main = start("force_update");
        statusDialog(AppUtils.getString(StringResourceIds.update)).findViewById(R.id.qtd_ok).performClick();
        // OK on a forced update starts a view of the APK link at the server root and finishes
        // MainActivity.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(FromIntro.SERVER + "/app.apk", view.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeprecatedVersionDownloadsTheUpdateAndOpensTheInstaller() throws Exception {
        MainActivity main = start("deprecated");
        Dialog dialog = statusDialog(AppUtils.getString(StringResourceIds.update));
        FromIntro.await(() -> App.socketConnected);
        dialog.findViewById(R.id.qtd_ok).performClick();
        FromIntro.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved size is the string "4096", while the file on disk is compared as a length of
        // 4096 bytes.
        assertEquals("4096", App.getInstance().getPrefs().getApkSize());
        // the download stays in the app's own folder, and the installer gets it to read through a grant
        assertEquals(4096, new File(main.getFilesDir(), "apk/app.apk").length());
        // The flag check masks a single bit, so any other flags on the install intent do not
        // affect it.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anInactiveAppIsOutOfServiceAndCloses() throws Exception {
        MainActivity main = start("not_active");
        // The not_active status uses the out_of_service title, not update, and its OK finishes the
        // activity.
        statusDialog(AppUtils.getString(StringResourceIds.out_of_service)).findViewById(R.id.qtd_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineTheRetryAnswersNoConnectionUntilTheNetworkIsBack() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored mid-test. Setting null leaves the
        // shadow with no active network.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FromIntro.signIn();
        // Started with FromIntro.launch; the wait below is for the retry button, not for a status
        // dialog.
        MainActivity main = FromIntro.launch();
        String offline = AppUtils.getString(StringResourceIds.err_internet_no_connection);
        FromIntro.await(() -> main.findViewById(R.id.noConnectionTryBtn) != null);
        assertEquals(offline, main.binding.appLoadingLayout.appDescText.getText().toString());
        main.findViewById(R.id.noConnectionTryBtn).performClick();
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network is not enough on its own: the second retry is tapped only once
        // App.socketConnected is set. After that the button is removed and the overlay text
        // becomes progress_dialog_content.
        FromIntro.await(() -> App.socketConnected);
        main.findViewById(R.id.noConnectionTryBtn).performClick();
        FromIntro.await(() -> main.findViewById(R.id.noConnectionTryBtn) == null);
        assertEquals(AppUtils.getString(StringResourceIds.progress_dialog_content), main.binding.appLoadingLayout.appDescText.getText().toString());
    }
}
