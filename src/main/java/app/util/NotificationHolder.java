/*
 * Holds one shared, mutable NotificationManager reference, which stays null until some code
 * assigns it.
 */
package app.util;

import android.app.NotificationManager;

public final class NotificationHolder {
    public static NotificationManager notificationManager;
}
