/*
 * Drives the app's FirebaseMessagingService by handing onStartCommand the intents the Firebase
 * library delivers: a MESSAGING_EVENT with mensaje and tipo extras, or a NEW_TOKEN with the token.
 * The checks read the notifications posted to the system NotificationManager, the last broadcast
 * recorded by Apoyo, and the ID_GOOGLE preference.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dradaren.spotbogota.gestion.InicioActivity;
import com.dradaren.spotbogota.herramientas.MisPreferencias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notices: the token, the notification that opens home, the broadcast, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
    /**
     * Built per test, since JUnit creates a new instance of the class for each test method.
     */
    FirebaseMessagingService servicio = Robolectric.buildService(FirebaseMessagingService.class).create().get();
    NotificationManager avisos = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private void recibir(String mensaje, String tipo) {
        // Puts the fields as extras on a MESSAGING_EVENT intent, the form in which the Firebase
        // library passes a received message to the service.
        servicio.onStartCommand(new Intent(com.google.firebase.messaging.FirebaseMessagingService.MESSAGING_EVENT)
                .putExtra("mensaje", mensaje).putExtra("tipo", tipo), 0, 1);
    }

    @Test
    public void unAvisoMuestraLaNotificacionQueAbreInicio() {
        recibir("Nuevo visitante en la puerta", "1");
        assertEquals(1, shadowOf(avisos).getAllNotifications().size());
        // The notification is fetched by id 1, the id the service posts it under.
        Notification aviso = shadowOf(avisos).getNotification(1);
        assertEquals("Nuevo visitante en la puerta", aviso.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(InicioActivity.class.getName(),
                shadowOf(aviso.contentIntent).getSavedIntent().getComponent().getClassName());
        // cancelarNotificacion is static and removes the posted notice, leaving none.
        FirebaseMessagingService.cancelarNotificacion();
        assertEquals(0, shadowOf(avisos).getAllNotifications().size());
    }

    @Test
    public void losTipos2y3AvisanALaGrafica() {
        // Type 1 records no broadcast, while type 3 records ActualizarGrafica.
        recibir("Aforo actualizado", "1");
        assertEquals(null, Apoyo.ultimaDifusion());
        recibir("Aforo actualizado", "3");
        assertEquals("ActualizarGrafica", Apoyo.ultimaDifusion());
    }

    @Test
    public void unTokenNuevoSeGuarda() {
        // A NEW_TOKEN intent with a token extra reaches the service's token handling, which must
        // store the token as ID_GOOGLE.
        servicio.onStartCommand(new Intent(com.google.firebase.messaging.FirebaseMessagingService.NEW_TOKEN)
                .putExtra("token", "nuevo-token"), 0, 1);
        assertEquals("nuevo-token", new com.dradaren.spotbogota.herramientas.CPreferencias(servicio,
                MisPreferencias.NOMBREPREFERENCIAS).getString(MisPreferencias.ID_GOOGLE));
    }
}
