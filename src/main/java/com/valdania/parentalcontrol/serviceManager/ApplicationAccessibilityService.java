/*
 * For each window-state change that carries a package name, forwards that package as the
 * "packageName" extra to both control services through a service start. The services then decide
 * whether to cover the app.
 */
package com.valdania.parentalcontrol.serviceManager;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * Tells the control services which app came to the front.
 */
public class ApplicationAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // A window-state change marks a new window in front; other event types and events without
        // a package are ignored.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.getPackageName() != null) {
            String packageName = event.getPackageName().toString();
            startService(new Intent(this, AppsControlService.class).putExtra("packageName", packageName));
            startService(new Intent(this, TimeControlService.class).putExtra("packageName", packageName));
        }
    }

    @Override
    public void onInterrupt() {
    }
}
