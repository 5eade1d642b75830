/*
 * Walks the user through five device permissions in a fixed order: admin, accessibility, automatic
 * date and time, usage access, then overlay. onCreate records all five as status 0, then
 * checkPermissions shows an explanation dialog for the first one still missing. The dialog's
 * button calls askPermissions, which launches the matching system request, and onActivityResult
 * runs checkPermissions again when any of the five requests returns. When every check passes, all
 * five are recorded as 1, both control services are started if they are not already running, and
 * the PIN screen replaces this activity.
 */
package com.valdania.parentalcontrol;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.valdania.parentalcontrol.customViews.textviews.BoldTextView;
import com.valdania.parentalcontrol.customViews.textviews.MediumTextView;
import com.valdania.parentalcontrol.customViews.textviews.RegularTextView;
import com.valdania.parentalcontrol.dataManager.PermissionStatusManager;
import com.valdania.parentalcontrol.permissionsManager.PermissionsManager;
import com.valdania.parentalcontrol.serviceManager.AppsControlService;
import com.valdania.parentalcontrol.serviceManager.TimeControlService;

import java.util.Date;

public class PermissionsActivity extends AppCompatActivity {
    /**
     * Shared by the check, ask and result paths, so all of them query the same manager.
     */
    private PermissionsManager pm;
    private PermissionStatusManager permissionStatusManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        pm = new PermissionsManager(PermissionsActivity.this);

        permissionStatusManager = new PermissionStatusManager(this);
        // Resets the stored status to 0 every time the activity is created, before anything is
        // checked, so the stored value reads 1 only after a full pass.
        savePermissionStatus(0);

        checkPermissions(pm);
    }

    /**
     * Only the first missing permission is handled. For example, if admin is granted but
     * accessibility and overlay are not, only the accessibility dialog appears, and overlay is
     * reached on a later pass after a result returns.
     */
    private void checkPermissions(PermissionsManager pm) {

        if (pm.checkAdministratorPermission() == false) {
            showPermissionDescription(R.drawable.ic_admin_permission, R.string.activation_required, R.string.admin_access_control, R.string.activate_now);
        } else if (pm.checkAccessibilityEnabled() == false) {
            showPermissionDescription(R.drawable.ic_accessibility, R.string.permission_required, R.string.accessibility_service_control, R.string.enable_now);
        } else if (pm.checkAutomaticDateTimePermission() == false) {
            showPermissionDescription(R.drawable.ic_date_time_permission, R.string.permission_required, R.string.date_time_access_control, R.string.enable_now);

        } else if (pm.checkUsageAccessPermission() == false) {
            showPermissionDescription(R.drawable.ic_usage_stats_permission, R.string.permission_required, R.string.usage_access_control, R.string.enable_now);
        } else if (pm.checkCanDrawOverlays() == false) {
            showPermissionDescription(R.drawable.ic_overlay, R.string.permission_required, R.string.overlay_access_control, R.string.enable_now);
        } else {

            // Reached only when all five checks return true.
            savePermissionStatus(1);
            startServicesAndMove();
        }
    }

    /**
     * Writes the same status under all five names; there is no separate value for each permission.
     */
    private void savePermissionStatus(int status) {

        permissionStatusManager.insertPermission("ADMIN_PERMISSION", status, new Date(), new Date());
        permissionStatusManager.insertPermission("USAGE_ACCESS_PERMISSION", status, new Date(), new Date());
        permissionStatusManager.insertPermission("AUTO_DATE_TIME_PERMISSION", status, new Date(), new Date());
        permissionStatusManager.insertPermission("OVERLAY_PERMISSION", status, new Date(), new Date());
        permissionStatusManager.insertPermission("ACCESSIBILITY_SERVICE_PERMISSION", status, new Date(), new Date());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every known request code leads to the same re-check, and the result code is not read, so
        // the live permission state decides what happens next; other request codes are ignored.
        if (requestCode == PermissionsManager.ADMIN_PERMISSION_REQUEST_CODE) {
            checkPermissions(pm);

        } else if (requestCode == PermissionsManager.ACCESSIBILITY_SERVICE_PERMISSION_REQUEST_CODE) {
            checkPermissions(pm);
        } else if (requestCode == PermissionsManager.AUTOMATIC_DATE_TIME_PERMISSION_REQUEST_CODE) {
            checkPermissions(pm);

        } else if (requestCode == PermissionsManager.USAGE_ACCESS_PERMISSION_REQUEST_CODE) {
            checkPermissions(pm);
        } else if (requestCode == PermissionsManager.OVERLAY_PERMISSION_REQUEST_CODE) {
            checkPermissions(pm);
        }

    }

    private void showPermissionDescription(int icon, int header, int detail, int button) {
        final Dialog dialog = new Dialog(PermissionsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the button is the only way to continue.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_permission_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        BoldTextView permissionHeaderText = dialog.findViewById(R.id.permissionHeaderText);
        RegularTextView permissionDescription = dialog.findViewById(R.id.permissionDescription);
        MediumTextView getPermissionButton = dialog.findViewById(R.id.getPermissionButton);
        ImageView permissionIcon = dialog.findViewById(R.id.permissionIcon);


        permissionIcon.setImageResource(icon);
        permissionHeaderText.setText(header);
        permissionDescription.setText(detail);
        getPermissionButton.setText(button);

        getPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // askPermissions re-checks in the same order instead of using the dialog's
                // permission, so it requests whichever permission is missing when the button is
                // tapped.
                askPermissions(pm);
            }
        });

        dialog.show();

    }

    private void askPermissions(PermissionsManager pm) {
        if (pm.checkAdministratorPermission() == false) {
            pm.requestAdministratorPermission();
        } else if (pm.checkAccessibilityEnabled() == false) {

            pm.requestAccessibility();
        } else if (pm.checkAutomaticDateTimePermission() == false) {
            pm.requestAutomaticDateTimePermission();

        } else if (pm.checkUsageAccessPermission() == false) {
            pm.requestUsageAccessPermission();
        } else if (pm.checkCanDrawOverlays() == false) {
            pm.requestOverlayPermission();
        } else {

            // Covers the case where everything was granted between the dialog opening and the tap.
            savePermissionStatus(1);
            startServicesAndMove();
        }
    }

    private void startServicesAndMove() {
        // From API 26, starting a service from the background needs startForegroundService, and
        // the platform then requires the service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Each service is checked on its own, so one that is already running is not started a
            // second time.
            if (!isMyServiceRunning(AppsControlService.class)) {
                startForegroundService(new Intent(this, AppsControlService.class));
            }
            if (!isMyServiceRunning(TimeControlService.class)) {
                startForegroundService(new Intent(this, TimeControlService.class));
            }
        } else {

            if (!isMyServiceRunning(AppsControlService.class)) {
                startService(new Intent(this, AppsControlService.class));
            }
            if (!isMyServiceRunning(TimeControlService.class)) {
                startService(new Intent(this, TimeControlService.class));

            }
        }

        startActivity(new Intent(this, EnterPinActivity.class));
        // Finishing removes this screen, so Back from the PIN screen does not return here.
        finish();
    }

    /**
     * Compares class names against the running services; Integer.MAX_VALUE puts no cap on how many
     * entries are returned.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
