/*
 * Checks the four data managers against a real DBFlow database under Robolectric. Credentials keep
 * a single row. Installed apps are upserted by package and listed by name with their linked limit,
 * and permissions are upserted by type. Usage limits update in place and can be deleted. Each test
 * reads rows back through SQLite queries or the managers' getters, so it checks what was stored
 * rather than the objects passed in.
 */
package com.valdania.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valdania.parentalcontrol.dataManager.CredentialsManager;
import com.valdania.parentalcontrol.dataManager.InstalledAppsManager;
import com.valdania.parentalcontrol.dataManager.PermissionStatusManager;
import com.valdania.parentalcontrol.dataManager.UsageLimitManager;
import com.valdania.parentalcontrol.models.Credentials;
import com.valdania.parentalcontrol.models.InstalledApps;
import com.valdania.parentalcontrol.models.Permissions;
import com.valdania.parentalcontrol.models.UsageLimit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagersTest {
    /**
     * The managers open the database through this Robolectric application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void secondCredentialsKeepOneRowWithTheNewPin() {
        CredentialsManager credentialsManager = new CredentialsManager(context);
        // The second insert replaces the PIN and update time of the first row. The first
        // timestamp, 1000, stays, as the asserts below check.
        credentialsManager.insertCredentials("1234", new Date(1000), new Date(1000));
        credentialsManager.insertCredentials("5678", new Date(2000), new Date(2000));

        List<Credentials> rows = SQLite.select().from(Credentials.class).queryList();
        assertEquals(1, rows.size());
        assertEquals("5678", rows.get(0).getPin());
        assertEquals(new Date(1000), rows.get(0).getTimestamp());
        assertEquals(new Date(2000), rows.get(0).getUpdateddate());
    }

    @Test
    public void installedAppsAreUpsertedByPackageAndListedByNameWithTheirLimit() {
        InstalledAppsManager appsManager = new InstalledAppsManager(context);
        // A limit of 5400 seconds, which is 1h 30m, with 60 used and 5340 left, to be linked to an
        // app below.
        UsageLimit limit = new UsageLimitManager(context).insertUsageLimit(5400, 60, 5340, "n", new Date(), new Date());
        appsManager.insertInstalledApps(null, "Zoo", "org.zoo", "1.0", "a", "n", 1, new Date(), new Date());
        appsManager.insertInstalledApps(null, "Atlas", "org.atlas", "1.0", "a", "n", 1, new Date(), new Date());
        // This has the same package as Zoo, so it replaces Zoo's row with the new name, status,
        // version and limit, and two apps remain.
        appsManager.insertInstalledApps(limit, "Maps", "org.zoo", "2.0", "b", "y", 2, new Date(), new Date());

        List<InstalledApps> apps = appsManager.getAllInstalledApps();
        assertEquals(2, apps.size());
        // Atlas comes before Maps because apps are ordered by name, not by insertion.
        assertEquals("Atlas", apps.get(0).getName());
        InstalledApps maps = apps.get(1);
        assertEquals("Maps", maps.getName());
        assertEquals("org.zoo", maps.getPackagename());
        assertEquals("b", maps.getStatus());
        assertEquals(2, maps.getVersioncode());
        assertEquals(5400, maps.getUsagelimit().getTotallimit());
        assertEquals(5340, maps.getUsagelimit().getAvailablelimit());

        // Only Maps has a linked limit, so it is the only app listed.
        List<InstalledApps> limited = appsManager.getAppsWithLimits();
        assertEquals(1, limited.size());
        assertEquals("org.zoo", limited.get(0).getPackagename());
        // An unknown package gives null, not an exception.
        assertNull(appsManager.getInstalledApp("org.unknown"));
    }

    @Test
    public void usageLimitUpdatesItsRowAndIgnoresDeletingNull() {
        UsageLimitManager limitManager = new UsageLimitManager(context);
        UsageLimit limit = limitManager.insertUsageLimit(3600, 0, 3600, "n", new Date(), new Date());
        // Deleting null does nothing and must not throw; the one row stays.
        limitManager.deleteUsageLimit(null);

        limit.setConsumedlimit(3600);
        limit.setAvailablelimit(0);
        limit.setLimitexpired("y");
        // The update changes the existing row, so the query below finds one row, not two.
        limitManager.updateLimit(limit);

        List<UsageLimit> rows = SQLite.select().from(UsageLimit.class).queryList();
        assertEquals(1, rows.size());
        assertEquals(3600, rows.get(0).getConsumedlimit());
        assertEquals(0, rows.get(0).getAvailablelimit());
        assertEquals("y", rows.get(0).getLimitexpired());

        // Deleting the stored limit removes its row, leaving the table empty.
        limitManager.deleteUsageLimit(limit);
        assertEquals(0, SQLite.select().from(UsageLimit.class).queryList().size());
    }

    @Test
    public void permissionsAreUpsertedByType() {
        PermissionStatusManager permissionManager = new PermissionStatusManager(context);
        permissionManager.insertPermission("ADMIN_PERMISSION", 0, new Date(), new Date());
        permissionManager.insertPermission("OVERLAY_PERMISSION", 0, new Date(), new Date());
        // Storing the same type again changes the admin row's status to 1 instead of adding a
        // third row.
        permissionManager.insertPermission("ADMIN_PERMISSION", 1, new Date(), new Date());

        assertEquals(2, permissionManager.getAllPermissions().size());
        assertEquals(1, permissionManager.retrievePermission("ADMIN_PERMISSION").getStatus());
        assertEquals(0, permissionManager.retrievePermission("OVERLAY_PERMISSION").getStatus());
    }
}
