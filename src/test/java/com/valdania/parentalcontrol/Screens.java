/*
 * Helpers that the Robolectric tests use to set host state and drive the app's screens. Each grant
 * method sets one permission in the shadow of a framework service or in the settings store.
 * startAppToPinScreen applies all five before launching PermissionsActivity, so it goes straight
 * on to the PIN screen. next, click and enterPin chain screens and key presses, and every click
 * idles the main looper so that one press has finished before the next.
 */
package com.valdania.parentalcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.valdania.parentalcontrol.permissionsManager.DeviceAdminManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user and its host would: grants permissions through the host's shadows,
 * follows started activities, clicks views.
 */
final class Screens {
    /**
     * Indexed by digit value, so the order must stay 0 to 9: DIGIT_KEYS['7' - '0'] is the seven
     * key.
     */
    private static final int[] DIGIT_KEYS = {R.id.zeroDigit, R.id.oneDigit, R.id.twoDigit, R.id.threeDigit,
            R.id.fourDigit, R.id.fiveDigit, R.id.sixDigit, R.id.sevenDigit, R.id.eightDigit, R.id.nineDigit};

    private Screens() {
    }

    static Application app() {
        // The application Robolectric builds for the current test.
        return RuntimeEnvironment.getApplication();
    }

    static void grantDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marks the app's DeviceAdminManager component as an active admin in the shadow
        // DevicePolicyManager.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app(), DeviceAdminManager.class));
    }

    static void grantAccessibilityService() {
        ContentResolver resolver = app().getContentResolver();
        // Both the enabled flag and the service's package/class entry are set.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.valdania.parentalcontrol/com.valdania.parentalcontrol.serviceManager.ApplicationAccessibilityService");
    }

    static void grantAutomaticTime() {
        // AUTO_TIME at 1 turns automatic time on.
        Settings.Global.putInt(app().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    static void grantUsageAccess() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The host allows every app op until it is told otherwise; a new phone has usage access at
     * MODE_DEFAULT.
     */
    static void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // App op modes are keyed by op, uid and package together, so the app's own uid and package
        // are passed.
        shadowOf(appOps).setMode("android:get_usage_stats", app().getApplicationInfo().uid, app().getPackageName(), mode);
    }

    static void grantOverlay() {
        // A static flag in ShadowSettings.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Installs a package on the host, with an icon, and a launcher entry when launchable.
     */
    static void install(String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Every installed package gets the same version name and code.
        info.versionName = "1.0";
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the package a label without a string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        // The icon is registered apart from the package info.
        shadowOf(app().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        if (launchable) {
            // The main activity is named from the package: "com.x" gets "com.x.Main", with a
            // MAIN/LAUNCHER filter so launcher queries find it.
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
    }

    /**
     * Starts the app at its launcher activity with every permission granted, and opens the PIN
     * screen that it leads to.
     */
    static EnterPinActivity startAppToPinScreen() {
        grantDeviceAdmin();
        grantAccessibilityService();
        grantAutomaticTime();
        grantUsageAccess();
        grantOverlay();
        // setup runs the activity through its lifecycle; next then opens the activity it started.
        return next(Robolectric.buildActivity(PermissionsActivity.class).setup().get());
    }

    /**
     * Opens the activity that the given one started last.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Removes the intent from the shadow's queue, so a second call returns a later start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component; T is unchecked and set by the caller's
            // target type.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed on, so the opened activity sees its extras.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure.
            throw new AssertionError(e);
        }
    }

    static void click(View view) {
        view.performClick();
        // performClick runs the listener at once; idle then runs what it posted.
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Types the digits on the PIN keypad and presses next.
     */
    static void enterPin(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Only the digits 0 to 9 may appear: '5' - '0' is index 5.
            click(activity, DIGIT_KEYS[digit - '0']);
        }
        // Next is pressed once, after all the digits.
        click(activity, R.id.nextScreen);
    }

    /**
     * Presses the cancel key until the PIN field is empty.
     */
    static void clearPin(Activity activity) {
        TextView field = activity.findViewById(R.id.passwordEditText);
        // Each cancel press removes one digit, so the loop ends when the length reaches 0.
        while (field.length() > 0) {
            click(activity, R.id.cancelDigit);
        }
    }

    static String latestToast() {
        // The toast's view must be a TextView for this cast.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static void idle() {
        // Runs every task that is ready on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
