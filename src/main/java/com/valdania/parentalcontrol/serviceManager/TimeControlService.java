/*
 * Counts foreground time for apps with an applied daily limit and covers such an app when its time
 * runs out. ApplicationAccessibilityService reports each app that comes to the front.
 * onStartCommand records that app as appInFront and covers it at once if its limit has already
 * expired. A handler tick every TICK_SECONDS first resets limits last counted on an earlier day,
 * then adds one tick to the app in front, stores the limit, and covers the app when nothing is
 * left. appInFront and limitsDay are shared between the command path and the tick, and both run on
 * the main thread.
 */
package com.valdania.parentalcontrol.serviceManager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateFormat;

import com.valdania.parentalcontrol.ExceededLimitActivity;
import com.valdania.parentalcontrol.dataManager.InstalledAppsManager;
import com.valdania.parentalcontrol.dataManager.UsageLimitManager;
import com.valdania.parentalcontrol.models.InstalledApps;
import com.valdania.parentalcontrol.models.UsageLimit;

import java.util.Date;

/**
 * Counts the time of the app in front against its daily limit, and puts ExceededLimitActivity
 * over it once the limit is used up.
 */
public class TimeControlService extends Service {

    /**
     * One tick is both the seconds added per count and the delay between ticks, so counted time
     * follows the clock one second at a time.
     */
    static final int TICK_SECONDS = 1;

    private final Handler handler = new Handler();
    private InstalledAppsManager installedAppsManager;
    private UsageLimitManager usageLimitManager;
    /**
     * Holds the last package reported in front until another is reported, so time keeps counting
     * for it between events.
     */
    private String appInFront;
    /**
     * The day that the limits were last checked for a reset, as yyyyMMdd.
     */
    private String limitsDay;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The reset runs before counting, so the first tick of a new day counts against a
            // fresh limit, not yesterday's used-up one.
            resetLimitsOnNewDay();
            countTimeOfAppInFront();
            // The tick re-posts itself, so the loop runs until onDestroy removes it.
            handler.postDelayed(this, TICK_SECONDS * 1000L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        installedAppsManager = new InstalledAppsManager(this);
        usageLimitManager = new UsageLimitManager(this);
        AppsControlService.runInForeground(this, 2);
        // The first tick comes one tick after creation, not at once.
        handler.postDelayed(tick, TICK_SECONDS * 1000L);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String packageName = intent == null ? null : intent.getStringExtra("packageName");
        if (packageName != null) {
            appInFront = packageName;
            UsageLimit usageLimit = getLimit(packageName);
            // Covers an app whose limit is already used up as soon as it comes to the front again;
            // the tick skips expired limits, so this is the only path that covers it again.
            if (usageLimit != null && "y".equals(usageLimit.getLimitexpired())) {
                showExceededLimit(packageName);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the self-posting tick, which would otherwise keep running and keep a reference to
        // the destroyed service.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The limit of an app whose limit is applied, else null.
     */
    private UsageLimit getLimit(String packageName) {
        InstalledApps app = installedAppsManager.getInstalledApp(packageName);
        // Only limitapplied "y" counts; an app with "n" is treated as having no limit.
        return app != null && "y".equals(app.getLimitapplied()) ? app.getUsagelimit() : null;
    }

    private void countTimeOfAppInFront() {
        UsageLimit usageLimit = appInFront == null ? null : getLimit(appInFront);
        // Nothing is counted when no app is in front, the app has no applied limit, or its limit
        // has already expired.
        if (usageLimit == null || "y".equals(usageLimit.getLimitexpired())) {
            return;
        }
        // The sum is capped at the total. With a total of 120 and 119 consumed, one tick gives 120
        // consumed and 0 available; a further tick cannot push consumed past 120.
        int consumed = Math.min(usageLimit.getConsumedlimit() + TICK_SECONDS, usageLimit.getTotallimit());
        usageLimit.setConsumedlimit(consumed);
        usageLimit.setAvailablelimit(usageLimit.getTotallimit() - consumed);
        usageLimit.setUpdateddate(new Date());
        // The limit expires when available reaches 0. For a 120-second limit that happens on the
        // 120th tick.
        boolean expired = usageLimit.getAvailablelimit() <= 0;
        if (expired) {
            usageLimit.setLimitexpired("y");
        }
        // The limit is stored before the cover screen starts, so the stored row already says
        // expired when the screen opens.
        usageLimitManager.updateLimit(usageLimit);
        if (expired) {
            showExceededLimit(appInFront);
        }
    }

    /**
     * Limits are daily: once a day, each limit last counted on an earlier day starts again.
     */
    private void resetLimitsOnNewDay() {
        String today = day(new Date());
        // Only the first tick of each calendar day scans the limits. limitsDay starts null, so the
        // first tick after creation always scans.
        if (today.equals(limitsDay)) {
            return;
        }
        for (InstalledApps app : installedAppsManager.getAppsWithLimits()) {
            UsageLimit usageLimit = app.getUsagelimit();
            // A limit updated today is kept, so restarting the service midday keeps the time
            // already used. A limit last updated yesterday, with 120 of 120 used, goes back to 0
            // used, 120 available and not expired.
            if (usageLimit != null && !today.equals(day(usageLimit.getUpdateddate()))) {
                usageLimit.setConsumedlimit(0);
                usageLimit.setAvailablelimit(usageLimit.getTotallimit());
                usageLimit.setLimitexpired("n");
                usageLimit.setUpdateddate(new Date());
                usageLimitManager.updateLimit(usageLimit);
            }
        }
        limitsDay = today;
    }

    private static String day(Date date) {
        // Formats in the device's default time zone, so the day changes at local midnight.
        return DateFormat.format("yyyyMMdd", date).toString();
    }

    private void showExceededLimit(String packageName) {
        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
        startActivity(new Intent(this, ExceededLimitActivity.class)
                .putExtra("packageName", packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
