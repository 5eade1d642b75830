/*
 * Each service start carries the package that came to the front. The service looks that package up
 * in the stored app list and, when its status is "b", starts the blocked screen over it in a new
 * task. onCreate builds the lookup and moves the service to the foreground before any command
 * arrives. runInForeground is shared with TimeControlService, which passes its own notification
 * id.
 */
package com.valdania.parentalcontrol.serviceManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.valdania.parentalcontrol.AppBlockedActivity;
import com.valdania.parentalcontrol.R;
import com.valdania.parentalcontrol.dataManager.InstalledAppsManager;
import com.valdania.parentalcontrol.models.InstalledApps;

/**
 * Puts AppBlockedActivity over an app that is stored as blocked ("b") when it comes to the front.
 */
public class AppsControlService extends Service {

    /**
     * This notification channel id is used by the foreground notifications of both services.
     */
    private static final String CHANNEL_ID = "control";

    private InstalledAppsManager installedAppsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        installedAppsManager = new InstalledAppsManager(this);
        runInForeground(this, 1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null intent; it carries no package and is
        // skipped.
        String packageName = intent == null ? null : intent.getStringExtra("packageName");
        if (packageName != null) {
            InstalledApps app = installedAppsManager.getInstalledApp(packageName);
            // An unknown package gives a null lookup and is left alone, as is any status other
            // than "b", such as "a".
            if (app != null && "b".equals(app.getStatus())) {
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(this, AppBlockedActivity.class)
                        .putExtra("packageName", packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; it then gets a
        // null intent, which the check above skips.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the service in the foreground with its notification, as startForegroundService needs.
     */
    static void runInForeground(Service service, int notificationId) {
        // Notification channels exist from Android O on, and there a notification must name an
        // existing channel, so the channel is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        service.startForeground(notificationId, new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_admin_permission)
                .setContentTitle(service.getString(R.string.app_name))
                .build());
    }
}
