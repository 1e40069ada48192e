/*
 * Covers what MainActivity does on launch against the server from Apoyo.servidor. arrancar builds
 * the activity, waits until it has either started another activity or shown an alert, and returns
 * the started intent or null. Without a session, the app stores the Google id and opens
 * LoginActivity. With a session, it logs in again and opens InicioActivity. A refused re-login
 * shows an alert whose button clears the preferences and opens login.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradaren.spotbogota.activity.LoginActivity;
import com.dradaren.spotbogota.activity.MainActivity;
import com.dradaren.spotbogota.gestion.InicioActivity;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: token, then login screen, silent re-login or a refused one. */
@RunWith(RobolectricTestRunner.class)
public class InicioAppTest {
    @Before
    public void servidor() {
        Apoyo.servidor();
    }

    private Intent arrancar(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        // Both outcomes are watched because a refused login starts nothing until the alert is
        // answered; peek leaves the intent in place for getNextStartedActivity.
        Apoyo.esperar(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void primerArranqueGuardaTokenYAbreLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Intent siguiente = arrancar(controller);
        assertEquals(LoginActivity.class.getName(), siguiente.getComponent().getClassName());
        assertNotNull(Apoyo.preferencias(controller.get()).getString(MisPreferencias.ID_GOOGLE));
    }

    @Test
    public void conSesionVuelveAEntrarYAbreInicio() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The session is written before setup, so MainActivity finds it when it starts.
        Apoyo.sesion(controller.get(), 10);
        CPreferencias cp = Apoyo.preferencias(controller.get());
        // Starting from a known old token lets the test see that the re-login replaced it.
        cp.setString(MisPreferencias.TOKEN, "viejo");
        Intent siguiente = arrancar(controller);
        assertEquals(InicioActivity.class.getName(), siguiente.getComponent().getClassName());
        assertFalse("the re-login stores a fresh token", "viejo".equals(cp.getString(MisPreferencias.TOKEN)));
    }

    @Test
    public void reLoginRechazadoBorraPreferenciasYAbreLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Apoyo.sesion(controller.get(), 10);
        CPreferencias cp = Apoyo.preferencias(controller.get());
        // A changed saved password makes the server refuse the re-login.
        cp.setString(MisPreferencias.CONTRASENA_POST, "otra");
        // Nothing is started before the alert is answered, so the returned intent is null.
        assertNull(arrancar(controller));
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Usuario o contraseña incorrectos", shadowOf(alerta).getMessage().toString());
        Apoyo.pulsar(alerta.getButton(DialogInterface.BUTTON_POSITIVE));
        // USER_POS being gone shows that the preferences were cleared.
        assertNull(cp.getString(MisPreferencias.USER_POS));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
