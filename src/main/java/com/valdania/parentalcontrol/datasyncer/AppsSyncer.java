/*
 * Brings the stored list of installed apps in line with the apps the device can launch, off the
 * main thread. initSync starts a SyncAppsTask holding the stored list. Its background step first
 * finds stored entries with no matching installed package and hands each to the activity for
 * deletion, then finds installed packages with no stored entry and hands each to the activity as a
 * new app. Both passes compare package names against the same list passed at the start, and
 * against a fresh scan of the package manager. When the task ends, the activity is told the sync
 * is complete.
 */
package com.valdania.parentalcontrol.datasyncer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.valdania.parentalcontrol.InstalledAppsActivity;
import com.valdania.parentalcontrol.models.InstalledApps;

import java.util.ArrayList;
import java.util.List;

public class AppsSyncer {

    /**
     * Used both to query the package manager and, cast to InstalledAppsActivity, to receive the
     * add, delete and completion callbacks.
     */
    private final Context _context;

    public AppsSyncer(Context c) {
        this._context = c;
    }

    /**
     * Each call starts a new task, and the caller's list is read during the background work.
     */
    public void initSync(List<InstalledApps> installedApps) {
        new SyncAppsTask(installedApps).execute();
    }

    private class SyncAppsTask extends AsyncTask<Void, Void, Void> {
        private final List<InstalledApps> _currentDBList;

        public SyncAppsTask(List<InstalledApps> currentDBList) {
            this._currentDBList = currentDBList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Removal runs before insertion, but both passes check the same list, so a removal
            // does not affect which apps count as new.
            removeDeletedApps(_currentDBList);
            insertNewApps(_currentDBList);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // AsyncTask runs onPostExecute on the main thread, so the completion callback reaches
            // the activity there, while the add and delete callbacks above run on the background
            // thread.
            if (_context instanceof InstalledAppsActivity) {
                ((InstalledAppsActivity) _context).syncComplete();
            }
        }
    }

    /**
     * Nested scan by package name. For example, stored [a, b] and installed [b, c] gives one call
     * to addFreshApp, for c.
     */
    private void insertNewApps(List<InstalledApps> currentDBList) {
        int storedCount = currentDBList.size();
        int installedCount = getInstalledApps().size();
        boolean status = true;
        ArrayList<PInfo> installedApps = getInstalledApps();

        for (int i = 0; i < installedCount; i++) {
            status = true;
            for (int k = 0; k < storedCount; k++) {
                if (installedApps.get(i).pname.equals(currentDBList.get(k).getPackagename())) {
                    status = false;
                    break;
                }
            }

            if (status == true) {
                PInfo installedApp = installedApps.get(i);
                ((InstalledAppsActivity) _context).addFreshApp(installedApp.pname, installedApp.appname,
                        installedApp.versionCode, installedApp.versionName);
            }
        }
    }

    /**
     * Mirror of insertNewApps. For stored [a, b] and installed [b, c], only a is passed to
     * deleteInstalledApp.
     */
    private void removeDeletedApps(List<InstalledApps> currentDBList) {
        int storedCount = currentDBList.size();
        int installedCount = getInstalledApps().size();
        boolean status = true;

        ArrayList<PInfo> installedApps = getInstalledApps();

        for (int i = 0; i < storedCount; i++) {
            status = true;
            for (int k = 0; k < installedCount; k++) {
                if (currentDBList.get(i).getPackagename().equals(installedApps.get(k).pname)) {
                    status = false;
                    break;
                }
            }

            if (status == true) {
                //removing deleted
                ((InstalledAppsActivity) _context).deleteInstalledApp(currentDBList.get(i));

            }
        }
    }

    /**
     * Lists only packages that have a launch intent, so apps without a launcher entry never
     * appear. The package whose name equals this code's own package is skipped.
     */
    private ArrayList<PInfo> getInstalledApps() {
        ArrayList<PInfo> res = new ArrayList<PInfo>();
        List<PackageInfo> packs = _context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);

            if (_context.getPackageManager().getLaunchIntentForPackage(p.packageName) != null) {
                if (!p.packageName.equals("com.valdania.parentalcontrol")) {
                    PInfo newInfo = new PInfo();
                    // The app name is the package label as resolved by the package manager, not
                    // the package name.
                    newInfo.appname = p.applicationInfo.loadLabel(_context.getPackageManager()).toString();
                    newInfo.pname = p.packageName;
                    newInfo.versionName = p.versionName;
                    newInfo.versionCode = p.versionCode;
                    res.add(newInfo);
                }
            }
        }
        return res;
    }

    /**
     * True only when the FLAG_UPDATED_SYSTEM_APP bit is set, meaning a system app that has
     * received an update.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) ? true : false;
    }

    /**
     * Lightweight record of one scanned package. Its fields default to empty strings and 0 until
     * they are filled from PackageInfo.
     */
    class PInfo {
        String appname = "";
        String pname = "";
        String versionName = "";
        int versionCode = 0;

        public void prettyPrint() {
            Log.d("tag:dev", appname + "\t" + pname + "\t" + versionName + "\t" + versionCode);
        }
    }
}
