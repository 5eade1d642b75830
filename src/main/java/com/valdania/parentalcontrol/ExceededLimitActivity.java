/*
 * Shows a limit-reached screen with the icon of the app named in the "packageName" extra. Pressing
 * close or back starts the home screen and finishes this activity.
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

public class ExceededLimitActivity extends AppCompatActivity {

    @BindView(R.id.appIcon)
    ImageView appIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exceeded_limit);

        ButterKnife.bind(this);

        String packageName = getIntent().getStringExtra("packageName");

        try {
            // An unknown package throws NameNotFoundException. The error is only logged and the
            // screen shows without the icon.
            Drawable icon = getPackageManager().getApplicationIcon(packageName);
            appIcon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not reveal the screen underneath. It goes home like
        // the close button.
        closeAppWindow();
    }

    @OnClick(R.id.closeApp)
    public void closeAppWindow() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK lets the home intent start from this activity in its own task before finish
        // removes this screen.
        startActivity(intent);
        finish();
    }
}
