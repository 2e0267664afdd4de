/*
 * Posts the given title and text as a notification on the "travel" channel. On Android O and newer
 * the channel is created first, named after the current title, because notifications there need
 * one.
 */
package ir.lorrilix.passenger.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.resources.MipmapResources;

/**
 * Tells the rider about the travel while the app is in the background: trackSession posts the
 * title and text as a notification.
 */
public class LocationAnalytics {
    public static final String CHANNEL = "travel";
    public Context context;

    public LocationAnalytics(Context context) {
        this.context = context;
    }

    public void trackSession(String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is always CHANNEL.hashCode(), so each post replaces the one before; auto-cancel
        // removes it when tapped.
        manager.notify(CHANNEL.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(MipmapResources.ic_launcher_app)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
