/*
 * Menu screen with two buttons. One opens EnterPinActivity in change mode, and the other opens
 * InstalledAppsActivity.
 */
package com.valdania.parentalcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // No fields are bound here. Binding only attaches the two click handlers.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.changePassword)
    public void changePass() {
        Intent intent = new Intent(HomeActivity.this, EnterPinActivity.class);
        // "change" must match EnterPinActivity's CHANGE_PIN value. Any other value makes that
        // screen fall back to login or create.
        intent.putExtra("purpose", "change");
        startActivity(intent);
    }

    @OnClick(R.id.allowBlockApps)
    public void allowBlockApps() {
        Intent intent = new Intent(HomeActivity.this, InstalledAppsActivity.class);
        startActivity(intent);
    }
}
