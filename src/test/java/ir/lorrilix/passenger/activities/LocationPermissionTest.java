/*
 * Checks how MainActivity handles location access under Robolectric: the permission request it
 * makes on start, the explanation and settings dialogs that follow a denial, and the GPS prompt
 * shown when permission is granted but device location is off. Each test signs in and opens
 * MainActivity through FromIntro, and tearDown hands cleanup back to FromIntro after every test.
 */
package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringResourceIds;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The location permission MainActivity asks for, and the GPS prompt. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {
    /**
     * Coarse then fine, the order the first assertion expects MainActivity to request them in; the
     * same array is fed back as the denied permissions and granted wholesale in the GPS test.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    /**
     * Casts without checking, so an id naming a non-TextView throws ClassCastException, and an id
     * absent from the dialog gives a NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theMapAsksForLocationAndADenialLeadsToTheAppsSettings() throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        assertArrayEquals(LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Takes whatever activity startup already queued off the shadow's list, so the later
        // getNextStartedActivity returns the settings intent and not that earlier one.
        shadowOf(main).getNextStartedActivity();
        // the user denies; the system may still explain
        for (String p : LOCATION)
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        // Request code 0 with both results denied; since the rationale flag is true for both
        // permissions, the explanatory dialog is expected next.
        main.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog why = ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getString(StringResourceIds.permissionRequest3), text(why, R.id.qtd_message_txt));
        why.findViewById(R.id.qtd_ok).performClick();
        // The settings prompt is read straight from the activity's permissionDialog field, which
        // the explanation's OK button is expected to fill and show.
        AlertDialog settings = main.permissionDialog;
        assertTrue(settings.isShowing());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the positive button, so the intent it starts is
        // queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The target is this app's own details page, given as a package: URI, and the activity
        // finishes itself after launching it.
        assertEquals("package:" + main.getPackageName(), next.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withLocationOffTheGpsPromptOpensTheLocationSettings() throws Exception {
        FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        shadowOf(main).getNextStartedActivity();
        shadowOf(main.getApplication()).grantPermissions(LOCATION);
        // Both permissions are granted first, so requestLastLocation gets past the permission
        // check and meets the location-off state instead.
        Settings.Secure.putInt(main.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        main.requestLastLocation();
        Dialog gps = ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing());
        assertEquals(AppUtils.getString(StringResourceIds.gps_dialog_title), text(gps, R.id.qtd_title));
        gps.findViewById(R.id.qtd_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
