/*
 * Creates a notification channel for the app, then builds and posts notifications on it, so it
 * targets Android O and later. The constructor registers the channel. getNotification1 returns a
 * builder tied to that channel, and notify builds it and posts it under an id.
 */
package com.dradaren.spotbogota.herramientas;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.dradaren.spotbogota.R;

/**
 * Notificaciones a partir de Android O, que necesitan un canal
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationHelper extends ContextWrapper {
    private static final String CANAL = "spotbogota_avisos";
    private NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
        // Registering a channel id that already exists does not add a second channel, so building
        // this helper more than once leaves a single channel.
        NotificationChannel canal = new NotificationChannel(CANAL, getString(R.string.notificacion_smallshi), NotificationManager.IMPORTANCE_DEFAULT);
        getManager().createNotificationChannel(canal);
    }

    public Notification.Builder getNotification1(PendingIntent intent, Context context, String mensaje) {
        // A tap opens the given intent and, with auto-cancel, removes the notification; the big
        // text style shows long messages in full.
        return new Notification.Builder(context, CANAL)
                .setContentTitle(context.getString(R.string.notificacion_smallshi))
                .setContentText(mensaje)
                .setSmallIcon(R.mipmap.logo_app)
                .setStyle(new Notification.BigTextStyle().bigText(mensaje))
                .setAutoCancel(true)
                .setContentIntent(intent);
    }

    public void notify(int id, Notification.Builder builder) {
        // Posting again with the same id replaces the notification already shown.
        getManager().notify(id, builder.build());
    }

    public NotificationManager getManager() {
        // The service is looked up on first use and cached for later calls.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
