package com.elrevio.markazulquran.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Run on each resume of a screen that listens for push messages, right after it registers its
 * receivers: the app's notifications are then shown on screen, so they are cleared from the tray.
 */
public class AppInitializer {

    public static void init(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
