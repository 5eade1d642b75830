/*
 * Shows a screen with the icon of the app whose package name arrives in the "packageName" extra.
 * Pressing close or back sends the user to the home screen and finishes this activity.
 */
package com.valdania.parentalcontrol;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AppBlockedActivity extends AppCompatActivity {

    @BindView(R.id.appIcon)
    ImageView appIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_blocked);

        ButterKnife.bind(this);

        String packageName = getIntent().getStringExtra("packageName");

        try {
            // If the package cannot be found, this throws NameNotFoundException. The error is only
            // logged and the screen stays up without an icon.
            Drawable icon = getPackageManager().getApplicationIcon(packageName);
            appIcon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not return to the previous screen. It runs the same
        // home-screen path as the close button.
        closeAppWindow();
    }

    @OnClick(R.id.closeApp)
    public void closeAppWindow() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets the home launcher start in its own task. finish then removes this activity
        // from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
