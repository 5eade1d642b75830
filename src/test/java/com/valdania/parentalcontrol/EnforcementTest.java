/*
 * Drives the control services end to end under Robolectric. An accessibility event for a package
 * produces the service starts the real code makes. Each start is handed to a service kept alive
 * across calls, and the test reads the activities those services start. It checks that a blocked
 * app is covered and an allowed one is not, and that a limited app uses one second per second of
 * main-looper time until it is covered. It also checks that limits from an earlier day start
 * again. A PIN is stored before each test.
 */
package com.valdania.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import com.valdania.parentalcontrol.dataManager.CredentialsManager;
import com.valdania.parentalcontrol.dataManager.InstalledAppsManager;
import com.valdania.parentalcontrol.dataManager.UsageLimitManager;
import com.valdania.parentalcontrol.models.UsageLimit;
import com.valdania.parentalcontrol.serviceManager.ApplicationAccessibilityService;
import com.valdania.parentalcontrol.serviceManager.TimeControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EnforcementTest {
    /**
     * These managers are built on the test application, so they read and write the same database
     * as the services.
     */
    private final InstalledAppsManager apps = new InstalledAppsManager(Screens.app());
    private final UsageLimitManager limits = new UsageLimitManager(Screens.app());
    /**
     * Services are kept by class name. Reusing a controller keeps a service's state across events,
     * such as TimeControlService's appInFront and its running tick.
     */
    private final Map<String, ServiceController<? extends Service>> runningServices = new HashMap<>();

    @Before
    public void pinIsSet() {
        new CredentialsManager(Screens.app()).insertCredentials("2580", new Date(), new Date());
    }

    @After
    public void idle() {
        Screens.idle();
    }

    /**
     * A window-state event for the package reaches the accessibility service, and the host hands
     * each service start to its running service, creating it on first use.
     */
    private void bringToFront(String packageName) throws Exception {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        // A fresh accessibility service for each event is enough, since it keeps no state between
        // events.
        Robolectric.setupService(ApplicationAccessibilityService.class).onAccessibilityEvent(event);
        Intent start;
        // Drains every service start queued on the application, two per event: one for each
        // control service.
        while ((start = shadowOf(Screens.app()).getNextStartedService()) != null) {
            String name = start.getComponent().getClassName();
            if (!runningServices.containsKey(name)) {
                // create() runs onCreate once per service; that is when TimeControlService posts
                // its first tick.
                runningServices.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create());
            }
            // Delivers each start intent to onStartCommand, as the system would.
            runningServices.get(name).withIntent(start).startCommand(0, 1);
        }
    }

    private static void runFor(int seconds) {
        // Advances the paused main looper's clock and runs each tick that falls due; 60 seconds
        // runs 60 ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Intent startedScreen(Class<? extends Activity> screen, String packageName) {
        Intent intent = shadowOf(Screens.app()).getNextStartedActivity();
        // Checks the screen started, the package passed to it, and the NEW_TASK flag a service
        // needs.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(packageName, intent.getStringExtra("packageName"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    /**
     * Opens the screen, checks the app's icon, then leaves it by close and by back.
     */
    private static void assertShowsIconAndLeavesToLauncher(Class<? extends Activity> screen, Intent intent) {
        // The screen is opened twice from the same intent, once to leave by the close button and
        // once by back.
        Activity closed = Robolectric.buildActivity(screen, intent).setup().get();
        assertNotNull(((ImageView) closed.findViewById(R.id.appIcon)).getDrawable());
        Screens.click(closed, R.id.closeApp);
        Activity backed = Robolectric.buildActivity(screen, intent).setup().get();
        backed.onBackPressed();
        for (Activity left : new Activity[]{closed, backed}) {
            // Either way of leaving starts the home screen and finishes the activity.
            Intent home = shadowOf(left).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            assertTrue(left.isFinishing());
        }
    }

    private UsageLimit limitOf(String packageName) {
        return apps.getInstalledApp(packageName).getUsagelimit();
    }

    @Test
    public void aBlockedAppInFrontIsCoveredAndAnAllowedOneIsNot() throws Exception {
        Screens.install("org.game", "Game", true);
        // Status "b" marks Game as blocked and "a" allows Notes; neither app has a limit applied.
        apps.insertInstalledApps(null, "Game", "org.game", "1.0", "b", "n", 3, new Date(), new Date());
        apps.insertInstalledApps(null, "Notes", "org.notes", "1.0", "a", "n", 3, new Date(), new Date());

        bringToFront("org.notes");
        // Notes is allowed, so no screen is started.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        bringToFront("org.game");
        assertShowsIconAndLeavesToLauncher(AppBlockedActivity.class, startedScreen(AppBlockedActivity.class, "org.game"));
    }

    @Test
    public void aLimitedAppInFrontUsesUpItsTimeAndIsThenCovered() throws Exception {
        Screens.install("org.game", "Game", true);
        // A limit of 120 seconds, with none used yet.
        UsageLimit limit = limits.insertUsageLimit(120, 0, 120, "n", new Date(), new Date());
        apps.insertInstalledApps(limit, "Game", "org.game", "1.0", "a", "y", 3, new Date(), new Date());

        bringToFront("org.game");
        // After 60 ticks, 60 seconds are used and 60 are left; the limit has not expired and no
        // screen is started.
        runFor(60);
        assertEquals(60, limitOf("org.game").getConsumedlimit());
        assertEquals(60, limitOf("org.game").getAvailablelimit());
        assertEquals("n", limitOf("org.game").getLimitexpired());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        // After 70 more seconds, consumption stops at 120 because of the cap and expiry comes on
        // the 120th tick. The cover is started only once, since later ticks skip an expired limit.
        runFor(70);
        assertEquals(120, limitOf("org.game").getConsumedlimit());
        assertEquals(0, limitOf("org.game").getAvailablelimit());
        assertEquals("y", limitOf("org.game").getLimitexpired());
        Intent exceeded = startedScreen(ExceededLimitActivity.class, "org.game");
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        // Bringing the expired app to the front again covers it at once, from onStartCommand.
        bringToFront("org.game");
        startedScreen(ExceededLimitActivity.class, "org.game");
        assertShowsIconAndLeavesToLauncher(ExceededLimitActivity.class, exceeded);
    }

    @Test
    public void limitsFromAnEarlierDayStartAgain() {
        // This is 24 hours before now, so the limit's last update falls on the day before.
        Date yesterday = new Date(new Date().getTime() - 24 * 60 * 60 * 1000L);
        UsageLimit used = limits.insertUsageLimit(120, 120, 0, "y", yesterday, yesterday);
        apps.insertInstalledApps(used, "Game", "org.game", "1.0", "a", "y", 3, new Date(), new Date());
        UsageLimit today = limits.insertUsageLimit(600, 30, 570, "n", new Date(), new Date());
        apps.insertInstalledApps(today, "Chat", "org.chat", "1.0", "a", "y", 3, new Date(), new Date());

        // No app is brought to the front, so the first tick only runs the reset and counts
        // nothing.
        Robolectric.buildService(TimeControlService.class).create();
        runFor(1);

        assertEquals(0, limitOf("org.game").getConsumedlimit());
        assertEquals(120, limitOf("org.game").getAvailablelimit());
        assertEquals("n", limitOf("org.game").getLimitexpired());
        // Chat's limit was updated today, so the reset keeps its 30 used seconds.
        assertEquals(30, limitOf("org.chat").getConsumedlimit());
    }
}
