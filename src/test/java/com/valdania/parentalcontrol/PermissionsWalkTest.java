/*
 * Walks PermissionsActivity from a fresh state through each missing-permission dialog in turn,
 * then checks what it does once all five are granted. grantThroughDialog checks the dialog on
 * screen, opens the settings screen, sets the permission in the host's shadows through the Screens
 * helpers, and hands RESULT_OK back. It then idles the main looper so the next dialog is up before
 * the next call. The grant calls must follow the order in which the activity asks, or the dialog
 * checks fail.
 */
package com.valdania.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdania.parentalcontrol.dataManager.PermissionStatusManager;
import com.valdania.parentalcontrol.models.Permissions;
import com.valdania.parentalcontrol.serviceManager.AppsControlService;
import com.valdania.parentalcontrol.serviceManager.TimeControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsWalkTest {

    /**
     * Checks the dialog on screen, presses its button, grants what the opened settings screen
     * asks for and returns from it.
     */
    private static void grantThroughDialog(PermissionsActivity activity, int icon, int header, int button,
                                           String settingsAction, int requestCode, Runnable grant) {
        // getLatestDialog returns the most recently shown dialog, so the previous step's idle must
        // already have let the activity show this one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The icon is compared by the resource id its drawable was created from, which the shadow
        // records.
        assertEquals(icon, shadowOf(((ImageView) dialog.findViewById(R.id.permissionIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(header), ((TextView) dialog.findViewById(R.id.permissionHeaderText)).getText().toString());
        TextView getPermission = dialog.findViewById(R.id.getPermissionButton);
        assertEquals(activity.getString(button), getPermission.getText().toString());

        Screens.click(getPermission);
        // Takes the next intent started for a result from the shadow's queue, which must be the
        // settings screen the button opened.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(settingsAction, settings.intent.getAction());
        assertEquals(requestCode, settings.requestCode);
        // The grant runs before the result is delivered, so the host already shows the permission
        // when the activity handles the result.
        grant.run();
        // receiveResult matches the pending request by its intent, so the activity gets the
        // request code checked above.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Runs the posted work, so the next dialog or the final step takes place before the caller
        // goes on.
        Screens.idle();
    }

    private static void assertStatuses(int status) {
        PermissionStatusManager statuses = new PermissionStatusManager(Screens.app());
        // Exactly five permission records are expected, one for each dialog the test walks.
        assertEquals(5, statuses.getAllPermissions().size());
        for (Permissions permission : statuses.getAllPermissions()) {
            // The permission type is the failure message, so a failed check names the permission.
            assertEquals(permission.getType(), status, permission.getStatus());
        }
    }

    @Test
    public void walksTheMissingPermissionsThenStartsServicesAndPinScreen() {
        // Without this, the shadow would report usage access as allowed and its dialog would never
        // appear.
        Screens.setUsageAccess(AppOpsManager.MODE_DEFAULT);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // Before any grant, every stored status is 0.
        assertStatuses(0);

        // Dialogs come as device admin, accessibility, automatic time, usage access, overlay; the
        // request codes 2, 4, 1, 0, 3 do not follow that order.
        grantThroughDialog(activity, R.drawable.ic_admin_permission, R.string.activation_required, R.string.activate_now,
                DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, 2, Screens::grantDeviceAdmin);
        grantThroughDialog(activity, R.drawable.ic_accessibility, R.string.permission_required, R.string.enable_now,
                Settings.ACTION_ACCESSIBILITY_SETTINGS, 4, Screens::grantAccessibilityService);
        grantThroughDialog(activity, R.drawable.ic_date_time_permission, R.string.permission_required, R.string.enable_now,
                Settings.ACTION_DATE_SETTINGS, 1, Screens::grantAutomaticTime);
        grantThroughDialog(activity, R.drawable.ic_usage_stats_permission, R.string.permission_required, R.string.enable_now,
                Settings.ACTION_USAGE_ACCESS_SETTINGS, 0, Screens::grantUsageAccess);
        // With four of five granted, the test expects every stored status still at 0.
        assertStatuses(0);
        grantThroughDialog(activity, R.drawable.ic_overlay, R.string.permission_required, R.string.enable_now,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 3, Screens::grantOverlay);

        // After the last grant, all five statuses read 1.
        assertStatuses(1);
        // Started services are taken in start order: first the apps service, then the time
        // service, and no third.
        Intent first = shadowOf(Screens.app()).getNextStartedService();
        Intent second = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(AppsControlService.class.getName(), first.getComponent().getClassName());
        assertEquals(TimeControlService.class.getName(), second.getComponent().getClassName());
        assertNull(shadowOf(Screens.app()).getNextStartedService());
        // Last, the PIN screen is started and the permissions screen finishes.
        assertEquals(EnterPinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
