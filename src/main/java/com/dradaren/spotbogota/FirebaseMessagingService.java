/*
 * Receives Firebase Cloud Messaging callbacks. Each refreshed registration token is saved in the
 * app's shared preferences, and each incoming message becomes a system notification that opens
 * InicioActivity. onMessageReceived hands off to showNotificacion, which wraps createNotification
 * so that any exception is printed rather than thrown. The notification is always posted with id
 * 1, through NotificationHelper on API 26+ and through NotificationManager directly below that.
 * Both objects are kept in static fields so the static cancelarNotificacion can later remove that
 * same id.
 */
package com.dradaren.spotbogota;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.gestion.InicioActivity;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.NotificationHelper;

import java.util.Calendar;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {


    /**
     * Set only by createNotification on API 26+ and null until the first message arrives in this
     * process, which is why cancelarNotificacion checks it.
     */
    static NotificationHelper notificationHelper;
    /**
     * Reassigned on every createNotification call; it posts below API 26 and cancels there.
     */
    static NotificationManager mNotifyManager;




    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Stored under ID_GOOGLE, the key MainActivity checks before fetching a token and
        // LoginActivity sends with each login request.
        CPreferencias cp = new CPreferencias(getBaseContext(), MisPreferencias.NOMBREPREFERENCIAS);
        cp.setString(MisPreferencias.ID_GOOGLE, s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Calendar cal = Calendar.getInstance();
        long actual = cal.getTimeInMillis();
        showNotificacion(remoteMessage, actual);
    }

    private void showNotificacion(RemoteMessage remoteMessage, long actual) {
        try {
            // Any exception while building or posting ends here, so a bad message shows no
            // notification instead of crashing the service.
            createNotification(remoteMessage, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public void createNotification(RemoteMessage remoteMessage, FirebaseMessagingService mainContext) {
        String mensaje;
        String tipo;
        // Both keys must be present, otherwise both fall back to defaults; e.g. data
        // {mensaje:"Hola"} with no tipo yields the text "Notificación" and type "1".
        if (remoteMessage.getData() != null && remoteMessage.getData().get("mensaje") != null && remoteMessage.getData().get("tipo") != null) {
            mensaje = remoteMessage.getData().get("mensaje");
            tipo = remoteMessage.getData().get("tipo");
        } else {
            mensaje = "Notificación";
            tipo = "1";
        }
        // Types "2" and "3" (case-insensitive) also broadcast the "ActualizarGrafica" action;
        // every type still gets a notification.
        if(tipo.equalsIgnoreCase("2") || tipo.equalsIgnoreCase("3")){
            sendBroadcast(new Intent("ActualizarGrafica"));
        }

        Intent myIntent = new Intent(mainContext, InicioActivity.class);

        mNotifyManager = (NotificationManager) mainContext.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        PendingIntent contentIntent = PendingIntent.getActivity(mainContext, 0, myIntent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Oreo
            notificationHelper = new NotificationHelper(mainContext);
            Notification.Builder builder = notificationHelper.getNotification1(
                    contentIntent, this, mensaje);
            // The id is fixed at 1, so a new message replaces the previous notification instead of
            // stacking beside it.
            notificationHelper.notify(1, builder);
        } else {
            Notification notify;
            notify = new NotificationCompat.Builder(mainContext.getApplicationContext())
                    .setContentText(mensaje).setContentTitle(FirebaseMessagingService.this.getString(R.string.notificacion_smallshi))
                    .setSmallIcon(R.mipmap.logo_app).setAutoCancel(true).setTicker(mensaje)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mensaje))
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(contentIntent).build();
            // Sound is OR-ed into the defaults after build, so vibration, lights and sound all
            // apply.
            notify.defaults |= Notification.DEFAULT_SOUND;

            mNotifyManager.notify(1, notify);
        }
    }

    /**
     * Cancels id 1 through whichever manager matches the running API level; if no message has been
     * shown yet, the reference is null and nothing happens.
     */
    public static void cancelarNotificacion(){
        try{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                // Oreo
                if(notificationHelper!=null)
                    notificationHelper.getManager().cancel(1);
            }else{
                if(mNotifyManager!=null)
                    mNotifyManager.cancel(1);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }



}
