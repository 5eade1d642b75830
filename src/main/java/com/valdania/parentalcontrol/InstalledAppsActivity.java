/*
 * Lists the device's installed apps and lets a parent set, raise or remove a usage limit for each
 * app through a picker dialog. onCreate binds the views and builds the app manager, the limit
 * manager and the syncer. onResume shows the loading view and passes the stored app list to the
 * syncer. syncComplete hides the loading view and rebuilds the list from storage. After the dialog
 * saves a limit or revokes one, it calls onResume again, so each change is followed by a fresh
 * sync and a redraw.
 */
package com.valdania.parentalcontrol;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdania.parentalcontrol.adapters.AppsRecyclerViewAdapter;
import com.valdania.parentalcontrol.dataManager.InstalledAppsManager;
import com.valdania.parentalcontrol.dataManager.UsageLimitManager;
import com.valdania.parentalcontrol.datasyncer.AppsSyncer;
import com.valdania.parentalcontrol.models.InstalledApps;
import com.valdania.parentalcontrol.models.UsageLimit;
import com.valdania.parentalcontrol.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * The three public row helpers write straight through to the app manager and do no UI work; only
 * syncComplete and the dialog touch the views.
 */
public class InstalledAppsActivity extends AppCompatActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate, so these are null before that call.
     */
    @BindView(R.id.appRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    LinearLayout loadingView;
    /**
     * Replaced by a new adapter on every syncComplete rather than updated in place.
     */
    AppsRecyclerViewAdapter mAdapter;
    InstalledAppsManager installedAppsManager;
    UsageLimitManager usageLimitManager;
    AppsSyncer appsSyncer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_apps);
        // Must run after setContentView, because the bound views are looked up inside that
        // content.
        ButterKnife.bind(this);

        installedAppsManager = new InstalledAppsManager(InstalledAppsActivity.this);
        usageLimitManager = new UsageLimitManager(InstalledAppsActivity.this);
        appsSyncer = new AppsSyncer(InstalledAppsActivity.this);


    }

    /**
     * Deletes the app's limit row first, then the app row, so no limit is left behind for a
     * deleted app.
     */
    public void deleteInstalledApp(InstalledApps apps) {

        usageLimitManager.deleteUsageLimit(apps.getUsagelimit());
        installedAppsManager.deleteApp(apps);
    }

    public void addFreshApp(String packageName, String appName, int versionCode, String versionName) {
        // Both date arguments get the current time, so a new app's creation and update stamps are
        // the same.
        installedAppsManager.insertInstalledApps(null, appName, packageName, versionName, "a", "n", versionCode, new Date(), new Date());
    }

    public void updateApp(InstalledApps installedApps) {
        installedAppsManager.updateAppDetails(installedApps);
    }

    /**
     * Reads every stored app again and builds a new adapter and layout manager each time, so the
     * list always shows what storage holds after the sync.
     */
    public void syncComplete() {

        loadingView.setVisibility(View.GONE);
        List<InstalledApps> installedAppsList = installedAppsManager.getAllInstalledApps();

        mAdapter = new AppsRecyclerViewAdapter(this, installedAppsList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stays visible until syncComplete hides it.
        loadingView.setVisibility(View.VISIBLE);
        appsSyncer.initSync(installedAppsManager.getAllInstalledApps());


    }

    public void showChangeLimitDialog(final InstalledApps installedApps) {
        // Custom Android Allert Dialog Class
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the cancel, set and revoke buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.limit_picker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final NumberPicker hoursPicker = dialog.findViewById(R.id.hoursPicker);
        hoursPicker.setMinValue(0);
        // With hours 0 to 24 and minutes 0 to 59, the largest limit is 24:59, which is
        // (24*60+59)*60 = 89940 seconds.
        hoursPicker.setMaxValue(24);
        final NumberPicker minutesPicker = dialog.findViewById(R.id.minutesPicker);
        minutesPicker.setMinValue(0);
        minutesPicker.setMaxValue(59);

        final TextView revokeLimit = dialog.findViewById(R.id.revokeLimit);

        // Captured when the dialog opens; revoke deletes this object even though the set button
        // re-reads the limit when it is clicked.
        final UsageLimit usageLimit = installedApps.getUsagelimit();

        if (usageLimit != null) {
            // The stored total is in seconds and is split back into picker values, so the dialog
            // opens on the current limit.
            hoursPicker.setValue(Utils.getHour(usageLimit.getTotallimit()));
            minutesPicker.setValue(Utils.getMinutes(usageLimit.getTotallimit()));
            // Revoke is offered only when a limit already exists.
            revokeLimit.setVisibility(View.VISIBLE);
        } else {
            revokeLimit.setVisibility(View.GONE);
        }

        TextView cancelLimit = dialog.findViewById(R.id.cancelLimit);
        cancelLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView setLimit = dialog.findViewById(R.id.setLimit);
        setLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int hours = hoursPicker.getValue();
                int minutes = minutesPicker.getValue();

                UsageLimit currentUsageLimit = installedApps.getUsagelimit();

                // Picker values become seconds, e.g. 1 h 30 min gives (60+30)*60 = 5400.
                int totalLimit = (((hours * 60) + minutes) * 60);
                if (currentUsageLimit == null) {
                    // appLimit ko null ho
                    // limit halekosamma newly create garnu, theirwise previous limit lai update garnu
                    currentUsageLimit = usageLimitManager.insertUsageLimit(totalLimit, 0, totalLimit, "n", new Date(), new Date());
                } else {

                    // A value below the existing total is refused with a toast and the dialog
                    // stays open, so a limit can only be kept or raised here; an equal value
                    // passes.
                    if (totalLimit < currentUsageLimit.getTotallimit()) {
                        Utils.showCustomToast(InstalledAppsActivity.this, "Invalid value", R.drawable.bg_custom_toast_error);
                        return;
                    } else {
                        // existing limit lai modify garnu
                        currentUsageLimit.setUpdateddate(new Date());
                        currentUsageLimit.setTotallimit(totalLimit);
                        currentUsageLimit.setLimitexpired("n");
                        // Time already used counts against the new total, e.g. total 5400 and
                        // consumed 1800 leave 3600 available.
                        currentUsageLimit.setAvailablelimit(totalLimit - currentUsageLimit.getConsumedlimit());
                        usageLimitManager.updateLimit(currentUsageLimit);

                    }
                }

                // Marks the app as limited, links the limit and saves the app, whether the limit
                // was just created or updated.
                changeLimitStatus(installedApps, "y", currentUsageLimit);
                dialog.dismiss();
                // Calling onResume directly re-runs the sync and the list rebuild, so the new
                // limit shows at once.
                onResume();
            }
        });

        revokeLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the limit row before unlinking it from the app.
                usageLimitManager.deleteUsageLimit(usageLimit);
                changeLimitStatus(installedApps, "n", null);
                dialog.dismiss();
                onResume();
            }
        });

        dialog.show();
    }

    /**
     * Sets the flag and the limit link together and then persists the app; set passes "y" with a
     * limit, and revoke passes "n" with null.
     */
    public void changeLimitStatus(InstalledApps installedApps, String limited, UsageLimit usageLimit) {
        installedApps.setLimitapplied(limited);
        installedApps.setUsagelimit(usageLimit);
        installedAppsManager.updateAppDetails(installedApps);
    }
}
