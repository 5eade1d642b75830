/*
 * Checks and requests the special access the app relies on: usage stats access, device admin,
 * automatic date and time, drawing over other apps, and one specific accessibility service. Each
 * check reads the live system state on every call and caches nothing. Each request opens the
 * matching system screen, where the version has one, via startActivityForResult on the held
 * PermissionsActivity, tagged with one of the request codes. The device policy service and the
 * admin component are resolved once in the constructor and shared by the admin check and request.
 */
package com.valdania.parentalcontrol.permissionsManager;

import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.valdania.parentalcontrol.PermissionsActivity;

public class PermissionsManager
{
    /**
     * These codes are passed to startActivityForResult, and each screen's result comes back to the
     * activity carrying its code.
     */
    public static final int USAGE_ACCESS_PERMISSION_REQUEST_CODE = 0;
    public static final int AUTOMATIC_DATE_TIME_PERMISSION_REQUEST_CODE = 1;
    public static final int ADMIN_PERMISSION_REQUEST_CODE = 2;
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 3;
    public static final int ACCESSIBILITY_SERVICE_PERMISSION_REQUEST_CODE = 4;

    private final PermissionsActivity _activity;

    private DevicePolicyManager mDPM;
    private ComponentName mAdminName;

    public PermissionsManager(PermissionsActivity activity)
    {
        _activity = activity;

        mDPM = (DevicePolicyManager) _activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // DeviceAdminManager is the admin component; both the admin check and the admin request
        // use this same value.
        mAdminName = new ComponentName(_activity, DeviceAdminManager.class);
    }

    /**
     * Checks the usage-stats app op. Only MODE_ALLOWED counts, so MODE_DEFAULT reads as not
     * granted.
     */
    public boolean checkUsageAccessPermission()
    {
        boolean granted = false;
        try {
            // Below Lollipop there is no usage-access setting, so access counts as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PackageManager packageManager = _activity.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(_activity.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) _activity.getSystemService(Context.APP_OPS_SERVICE);
                // checkOpNoThrow returns a mode instead of throwing, and is asked about this app's
                // own uid and package.
                int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats",
                        applicationInfo.uid, applicationInfo.packageName);

                granted = (mode == AppOpsManager.MODE_ALLOWED);

            } else {
                 granted = true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, access is reported as not granted.
            return false;
        }
        return granted;
    }

    public void requestUsageAccessPermission()
    {
        // On older versions nothing is launched, which matches the check already returning true
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            _activity.startActivityForResult(intent, USAGE_ACCESS_PERMISSION_REQUEST_CODE);
        }
    }

    //ADMIN
    public boolean checkAdministratorPermission()
    {
        return mDPM.isAdminActive(mAdminName);
    }

    public void requestAdministratorPermission()
    {
        // Launch the activity to have the user enable our admin.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminName);
        // This text is shown to the user on the system's admin activation screen.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Click on Activate button to secure your application.");
        _activity.startActivityForResult(intent, ADMIN_PERMISSION_REQUEST_CODE);
    }

    //Automatic Date n Time
    public boolean checkAutomaticDateTimePermission()
    {
        // AUTO_TIME is read from Settings.Global from API 17 and from Settings.System before that.
        // A missing value defaults to 0, so only a stored 1 counts as on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (Settings.Global.getInt(_activity.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1 ? true : false);
        }
        else {
            return (Settings.System.getInt(_activity.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1 ? true : false);
        }

    }

    public void requestAutomaticDateTimePermission()
    {
        // The app can't switch on automatic time itself, so this only opens date settings for the
        // user.
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        _activity.startActivityForResult(intent, AUTOMATIC_DATE_TIME_PERMISSION_REQUEST_CODE);
    }
    public boolean checkCanDrawOverlays()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M drawing overlays needs a user grant; earlier versions have it from
            // install.
            return Settings.canDrawOverlays(_activity);
        }
        else {
            return true;
        }
    }

    public void requestOverlayPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package URI opens the overlay setting for this app directly.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + _activity.getPackageName()));
            _activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
        }
    }

    public boolean checkAccessibilityEnabled()
    {
        int accessibilityEnabled = 0;
        try {
            // If the setting doesn't exist, the exception is logged and accessibilityEnabled stays
            // 0, so the method returns false.
            accessibilityEnabled = Settings.Secure.getInt(_activity.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.d("permission", "ACCESSIBILITY: " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.d("permission", "Error finding setting, default accessibility to not found: " + e.getMessage());
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1)
        {
            Log.d("permission", "***ACCESSIBILIY IS ENABLED***: ");

            // The setting holds a colon-separated list of enabled services as package/class names;
            // the loop returns true on the first case-insensitive match for this app's service.
            String settingValue = Settings.Secure.getString(_activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            Log.d("permission", "Setting: " + settingValue);
            if (settingValue != null)
            {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext())
                {
                    String accessibilityService = mStringColonSplitter.next();

                    Log.d("permission", "Setting: " + accessibilityService);
                    if (accessibilityService.equalsIgnoreCase("com.valdania.parentalcontrol/com.valdania.parentalcontrol.serviceManager.ApplicationAccessibilityService"))
                    {
                        Log.d("permission", "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
            // Reached when the list is null or has no match, so control falls through to false.
            Log.d("permission", "***END***");
        }
        else
        {
            Log.d("permission", "***ACCESSIBILIY IS DISABLED***");
        }
        return false;
    }

    public void requestAccessibility() {
        // This opens the general accessibility list, where the user has to turn the service on by
        // hand.
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        _activity.startActivityForResult(intent, ACCESSIBILITY_SERVICE_PERMISSION_REQUEST_CODE);
    }

}
