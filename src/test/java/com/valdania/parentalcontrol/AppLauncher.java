/*
 * Under Robolectric, finds the launcher activity declared for the app's package, builds it through
 * its setup lifecycle and runs pending main-looper work. It then prints the activity's class name,
 * followed by the non-empty text of every visible TextView, depth first. If a dialog is showing
 * after setup, its texts follow under a separator line.
 */
package com.valdania.parentalcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the host (Robolectric) opens the manifest's launcher activity, with the
 * manifest's Application, and prints the texts that the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the activity class is
        // resolved from it by name instead of being named here.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup, such as a dialog shown afterwards, before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder screen = new StringBuilder(launcher.getSimpleName()).append('\n');
        printTexts(activity.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("-- dialog --\n");
            printTexts(dialog.getWindow().getDecorView(), screen);
        }
        System.out.print(screen);
    }

    private static void printTexts(View view, StringBuilder screen) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed along with plain text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
