/*
 * Exercises the installed-apps screen through its UI. Each test logs in with a PIN and opens the
 * screen from Home. The tests check the sync of stored apps against installed packages, the block
 * switch and the details toggle. They also check the limit dialog, which sets a limit, raises it,
 * refuses to lower it and revokes it. Background work runs on the calling thread, so the screen
 * has finished loading when openAppsScreen returns. Stored values are read back through the
 * managers and compared with the texts each row shows.
 */
package com.valdania.parentalcontrol;

import static com.valdania.parentalcontrol.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valdania.parentalcontrol.dataManager.CredentialsManager;
import com.valdania.parentalcontrol.dataManager.InstalledAppsManager;
import com.valdania.parentalcontrol.dataManager.UsageLimitManager;
import com.valdania.parentalcontrol.models.InstalledApps;
import com.valdania.parentalcontrol.models.UsageLimit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsScreenTest {
    private final InstalledAppsManager apps = new InstalledAppsManager(Screens.app());
    private final UsageLimitManager limits = new UsageLimitManager(Screens.app());

    @Before
    public void syncOnTheCallingThread() {
        // AsyncTask work runs at once on the calling thread, so the screen's sync is done before
        // the test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void idle() {
        Screens.idle();
    }

    /**
     * Logs in from the app's start and opens the apps screen from Home.
     */
    private static InstalledAppsActivity openAppsScreen() {
        // Stores the PIN that is then typed on the start screen.
        new CredentialsManager(Screens.app()).insertCredentials("2580", new Date(), new Date());
        EnterPinActivity pin = Screens.startAppToPinScreen();
        Screens.enterPin(pin, "2580");
        HomeActivity home = Screens.next(pin);
        click(home, R.id.allowBlockApps);
        return Screens.next(home);
    }

    private static List<String> listedNames(InstalledAppsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.appRecyclerView);
        List<String> names = new ArrayList<>();
        // Reads the rows attached to the list, in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.appName));
        }
        return names;
    }

    private static View row(InstalledAppsActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.appRecyclerView);
        // The row is found by the display position of its name.
        return list.getChildAt(listedNames(screen).indexOf(name));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Opens the limit dialog of the named row.
     */
    private static Dialog limitDialog(InstalledAppsActivity screen, String name) {
        click(row(screen, name).findViewById(R.id.setting));
        // The dialog opened by the row's settings button is taken as the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Picks hours and minutes and presses set; picking 1 and 30 asks for 5400 seconds.
     */
    private static void pickLimit(Dialog dialog, int hours, int minutes) {
        ((NumberPicker) dialog.findViewById(R.id.hoursPicker)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.minutesPicker)).setValue(minutes);
        click(dialog.findViewById(R.id.setLimit));
    }

    @Test
    public void syncAddsLaunchableAppsAndRemovesGoneOnesWithTheirLimit() {
        Screens.install("org.maps", "Maps", true);
        Screens.install("org.atlas", "Atlas", true);
        // Service is installed with false as the third argument, and the asserts below show it is
        // left out of the stored and listed apps.
        Screens.install("org.service", "Service", false);
        UsageLimit goneLimit = limits.insertUsageLimit(600, 0, 600, "n", new Date(), new Date());
        // Gone is stored but not installed, so the sync removes it along with its limit row.
        apps.insertInstalledApps(goneLimit, "Gone", "org.gone", "1.0", "a", "y", 1, new Date(), new Date());

        InstalledAppsActivity screen = openAppsScreen();

        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
        List<String> stored = new ArrayList<>();
        for (InstalledApps app : apps.getAllInstalledApps()) {
            stored.add(app.getName());
        }
        // The apps are stored and listed in name order.
        assertEquals(List.of("Atlas", "Maps"), stored);
        assertEquals(List.of("Atlas", "Maps"), listedNames(screen));
        // Gone's limit row was deleted with its app, leaving no limit rows.
        assertEquals(0, SQLite.select().from(UsageLimit.class).queryList().size());

        InstalledApps maps = apps.getInstalledApp("org.maps");
        assertEquals("a", maps.getStatus());
        assertEquals("n", maps.getLimitapplied());
        assertEquals("1.0", maps.getVersionname());
        assertEquals(3, maps.getVersioncode());
        // A row without a limit shows the no-limit and not-applicable strings instead of times.
        assertEquals(screen.getString(R.string.no_limit), text(row(screen, "Maps"), R.id.allowedLimitValue));
        assertEquals(screen.getString(R.string.not_applicable), text(row(screen, "Maps"), R.id.consumedLimitValue));
    }

    @Test
    public void blockSwitchStoresTheStatusAndViewMoreTogglesTheDetails() {
        Screens.install("org.maps", "Maps", true);
        InstalledAppsActivity screen = openAppsScreen();
        View maps = row(screen, "Maps");

        // Each click flips the stored status between "b" and "a".
        click(maps.findViewById(R.id.blockSwitch));
        assertEquals("b", apps.getInstalledApp("org.maps").getStatus());
        click(maps.findViewById(R.id.blockSwitch));
        assertEquals("a", apps.getInstalledApp("org.maps").getStatus());

        assertEquals(View.GONE, maps.findViewById(R.id.moreOptionsLayout).getVisibility());
        // Each click on view more shows or hides the row's details.
        click(maps.findViewById(R.id.viewMoreCB));
        assertEquals(View.VISIBLE, maps.findViewById(R.id.moreOptionsLayout).getVisibility());
        click(maps.findViewById(R.id.viewMoreCB));
        assertEquals(View.GONE, maps.findViewById(R.id.moreOptionsLayout).getVisibility());
    }

    @Test
    public void aFirstLimitIsStoredAndShown() {
        Screens.install("org.maps", "Maps", true);
        InstalledAppsActivity screen = openAppsScreen();

        Dialog dialog = limitDialog(screen, "Maps");
        // The revoke button is hidden while no limit exists.
        assertEquals(View.GONE, dialog.findViewById(R.id.revokeLimit).getVisibility());
        pickLimit(dialog, 1, 30);

        assertFalse(dialog.isShowing());
        InstalledApps maps = apps.getInstalledApp("org.maps");
        assertEquals("y", maps.getLimitapplied());
        // 1h 30m is 3600 + 1800 = 5400 seconds, none used yet and all of it available.
        assertEquals(5400, maps.getUsagelimit().getTotallimit());
        assertEquals(0, maps.getUsagelimit().getConsumedlimit());
        assertEquals(5400, maps.getUsagelimit().getAvailablelimit());
        assertEquals("1h 30m", text(row(screen, "Maps"), R.id.allowedLimitValue));
        // Zero seconds consumed is formatted as 0h 0m.
        assertEquals("0h 0m", text(row(screen, "Maps"), R.id.consumedLimitValue));
    }

    @Test
    public void aLimitIsRaisedNotLoweredAndRevoked() {
        Screens.install("org.maps", "Maps", true);
        // The total is 1h 30m, with 30m used and 1h left.
        UsageLimit limit = limits.insertUsageLimit(5400, 1800, 3600, "n", new Date(), new Date());
        apps.insertInstalledApps(limit, "Maps", "org.maps", "1.0", "a", "y", 3, new Date(), new Date());
        InstalledAppsActivity screen = openAppsScreen();
        assertEquals("0h 30m", text(row(screen, "Maps"), R.id.consumedLimitValue));

        Dialog dialog = limitDialog(screen, "Maps");
        // The dialog opens on the current limit, 5400 seconds split into 1 hour and 30 minutes.
        assertEquals(1, ((NumberPicker) dialog.findViewById(R.id.hoursPicker)).getValue());
        assertEquals(30, ((NumberPicker) dialog.findViewById(R.id.minutesPicker)).getValue());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.revokeLimit).getVisibility());
        pickLimit(dialog, 2, 0);
        UsageLimit raised = apps.getInstalledApp("org.maps").getUsagelimit();
        // Raising the limit to 2h keeps the 1800 seconds used and leaves 7200 − 1800 = 5400
        // available.
        assertEquals(7200, raised.getTotallimit());
        assertEquals(1800, raised.getConsumedlimit());
        assertEquals(5400, raised.getAvailablelimit());
        assertEquals("2h 0m", text(row(screen, "Maps"), R.id.allowedLimitValue));

        dialog = limitDialog(screen, "Maps");
        // 1h is below the current 2h, so it is refused with a toast; the dialog stays open and the
        // stored limit is kept.
        pickLimit(dialog, 1, 0);
        assertEquals("Invalid value", Screens.latestToast());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.cancelLimit));
        assertFalse(dialog.isShowing());
        assertEquals(7200, apps.getInstalledApp("org.maps").getUsagelimit().getTotallimit());

        dialog = limitDialog(screen, "Maps");
        // Revoking sets limitapplied to "n", unlinks the limit and deletes its row; the row text
        // goes back to no limit.
        click(dialog.findViewById(R.id.revokeLimit));
        InstalledApps maps = apps.getInstalledApp("org.maps");
        assertEquals("n", maps.getLimitapplied());
        assertNull(maps.getUsagelimit());
        assertEquals(0, SQLite.select().from(UsageLimit.class).queryList().size());
        assertEquals(screen.getString(R.string.no_limit), text(row(screen, "Maps"), R.id.allowedLimitValue));
    }
}
