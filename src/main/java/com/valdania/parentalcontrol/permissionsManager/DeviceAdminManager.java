package com.valdania.parentalcontrol.permissionsManager;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that PermissionsManager asks the user to activate; while it is active the app
 * cannot be uninstalled.
 */
public class DeviceAdminManager extends DeviceAdminReceiver {
}
