/*
 * Stores InstalledApps rows through DBFlow, using the package name as the lookup key.
 * insertInstalledApps updates the row for a package or creates one, getAllInstalledApps lists
 * every row sorted by name, getAppsWithLimits picks rows whose limitapplied is "y", and the update
 * and delete helpers act on an item the caller already holds.
 */
package com.valdania.parentalcontrol.dataManager;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.valdania.parentalcontrol.models.InstalledApps;
import com.valdania.parentalcontrol.models.InstalledApps_Table;
import com.valdania.parentalcontrol.models.UsageLimit;

import java.util.Date;
import java.util.List;

public class InstalledAppsManager {

    private final Context _context;

    public InstalledAppsManager(Context context) {
        this._context = context;
    }

    public void insertInstalledApps(UsageLimit usagelimit, String name, String packageName, String versionName,
                                    String status, String limitApplied, int versionCode, Date timestamp, Date updatedDate) {

        // The package name and creation timestamp are set only when no row matches, so repeat
        // calls for the same package keep the first timestamp and overwrite everything else, usage
        // limit included.
        InstalledApps installedApp = getInstalledApp(packageName);

        if (installedApp == null){
            installedApp = new InstalledApps();
            installedApp.setPackagename(packageName);
            installedApp.setTimestamp(timestamp);
        }

        installedApp.setUsagelimit(usagelimit);
        installedApp.setName(name);
        installedApp.setVersionname(versionName);
        installedApp.setStatus(status);
        installedApp.setLimitapplied(limitApplied);
        installedApp.setVersioncode(versionCode);
        installedApp.setUpdateddate(updatedDate);

        ModelAdapter<InstalledApps> modelAdapter = FlowManager.getModelAdapter(InstalledApps.class);
        modelAdapter.save(installedApp);

    }

    public InstalledApps getInstalledApp(String packageName){
        InstalledApps installedApps = SQLite.select().from(InstalledApps.class)
                .where(InstalledApps_Table.packagename.eq(packageName)).querySingle();
        return installedApps;
    }

    public List<InstalledApps> getAllInstalledApps(){
        // The true flag sorts ascending by name.
        List<InstalledApps> installedApps = SQLite.select().from(InstalledApps.class)
                .orderBy(InstalledApps_Table.name,true).queryList();
        return installedApps;
    }

    public void deleteApp(InstalledApps installedApp){
        installedApp.delete();
    }

    /**
     * Delegates to the model's own save, which writes the row whether or not it already exists.
     */
    public void updateAppDetails(InstalledApps installedApp){
        installedApp.save();
    }

	public List<InstalledApps> getAppsWithLimits() {
        // Matches "y" exactly; rows holding "n" or any other value are left out.
        List<InstalledApps> installedApps = SQLite.select().from(InstalledApps.class)
                .where(InstalledApps_Table.limitapplied.eq("y")).queryList();
        return installedApps;
    }
}
