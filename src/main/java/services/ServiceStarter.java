package services;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Starts a service that must go to the foreground (startForegroundService from API 26 on, a plain
 * start before).
 */
public final class ServiceStarter {

    public static void startForegroundService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
