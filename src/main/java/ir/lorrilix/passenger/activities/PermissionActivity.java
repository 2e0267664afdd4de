/*
 * Asks for coarse and fine location permission at creation and reacts to the user's answer.
 * onCreate fills permissions and calls requestAppPermissions; the system answer comes back to
 * onRequestPermissionsResult. There a denied permission whose rationale flag is false opens a
 * settings dialog, and one whose flag is true is collected and reported once through the
 * onPermissionRationale hook that subclasses override. Both buttons of the settings dialog finish
 * the activity, one after opening the app's system settings page.
 */
package ir.lorrilix.passenger.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

import app.resources.StringResourceIds;

import base.BaseActivity;

import ir.lorrilix.passenger.utils.AppUtils;

public abstract class PermissionActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled before requestAppPermissions runs, since that method reads this list.
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        requestAppPermissions();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Collection<String> grantedPermissions = new LinkedList<>();
        Collection<String> deniedPermission = new LinkedList<>();

        // Apps targeting an SDK below 23 get no per-permission results: everything counts as
        // denied, and the rationale hook is not called on this path.
        if (isLegacyPermissionModel()) {
            deniedPermission.addAll(Arrays.asList(permissions));
        } else {
            for (int position = 0; position < permissions.length; position++) {
                String permission = permissions[position];
                int validation = grantResults[position];

                switch (validation) {
                    case PackageManager.PERMISSION_GRANTED:
                        grantedPermissions.add(permission);
                        break;

                    case PackageManager.PERMISSION_DENIED:
                    // -2 is handled like PERMISSION_DENIED.
                    case -2:
                        // A false rationale flag means the system will not explain again, so the
                        // user is sent to the settings dialog instead of being asked again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            showPermissionDialog();
                        } else {

                            deniedPermission.add(permission);
                        }
                        break;

                }

            }
            // One hook call for the whole batch, however many permissions were denied.
            if (deniedPermission.size() > 0) {
                onPermissionRationale();
            }
        }
    }

    public void onPermissionRationale() {
    }

    public final boolean isLegacyPermissionModel() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Runtime permissions start with API 23; below that they are granted at install time.
            return packageInfo.applicationInfo.targetSdkVersion < 23;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // A package that cannot be found counts as the runtime permission model.
        return false;
    }

    public void requestAppPermissions() {

        // With every permission granted, a request is made again only if some permission still
        // reports its rationale flag; otherwise nothing happens.
        if (hasAllPermissions(permissions)) {
            boolean shouldShowRationale = false;
            for (String p : permissions) {
                if ((ActivityCompat.shouldShowRequestPermissionRationale(this, p))) {
                    shouldShowRationale = true;
                    break;
                }
            }
            if (shouldShowRationale) {
                String[] perms = new String[permissions.size()];
                permissions.toArray(perms);
                ActivityCompat.requestPermissions(PermissionActivity.this, perms, 0);
            }
            return;
        }
        // Check if have shown request permission before


        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            showPermissionDialog();
        } else {
            String[] perms = new String[permissions.size()];
            permissions.toArray(perms);
            // Request code 0 is used for every request, and results arrive in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(PermissionActivity.this, perms, 0);
        }

    }

    public boolean hasAllPermissions(ArrayList<String> permissions) {
        // An empty list returns true.
        for (int i = 0; i < permissions.size(); i++) {
            if (ContextCompat.checkSelfPermission(PermissionActivity.this, permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's details page in system settings as a new task, then finishes this activity.
     */
    public final void onGoToSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    public final void onExitDialog(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
    }

    public void showPermissionDialog() {
        // The dialog is created and shown only once; later calls do nothing while the field holds
        // a dialog, even one already dismissed.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(AppUtils.getString(StringResourceIds.permissionRequest))
                    .setMessage(AppUtils.getString(StringResourceIds.permissionRequest2))
                    .setPositiveButton(AppUtils.getString(StringResourceIds.goToSetting), this::onGoToSettings)
                    .setNegativeButton(AppUtils.getString(StringResourceIds.exit), this::onExitDialog).create();
            permissionDialog.show();
        }
    }

    public AlertDialog permissionDialog;
    /**
     * Permission names requested together; onCreate adds the coarse and fine location entries.
     */
    public ArrayList<String> permissions = new ArrayList<>();
}
