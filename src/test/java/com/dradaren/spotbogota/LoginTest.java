/*
 * Drives the login screen under Robolectric, with Apoyo.servidor() called before each screen is
 * built. It checks the country list and BASE_URL loaded at start, and the siguiente button that
 * reveals the fields on its first tap and submits on its second. It also covers a successful login
 * that stores the session and opens InicioActivity, a refused login, and the link to registration.
 * The setup wait must finish first, because every test reads the country spinner or preferences
 * that the screen fills only after setup returns.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradaren.spotbogota.activity.LoginActivity;
import com.dradaren.spotbogota.activity.RegistroActivity;
import com.dradaren.spotbogota.gestion.InicioActivity;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login: countries, the revealed fields, the API login and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    LoginActivity login;

    @Before
    public void abrir() {
        Apoyo.servidor();
        // The screen fills the country adapter and BASE_URL after setup returns, so the wait below
        // holds until both exist; reading them straight after setup could find null.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner pais = login.findViewById(R.id.pais);
        Apoyo.esperar(() -> pais.getAdapter() != null
                && Apoyo.preferencias(login).getString(MisPreferencias.BASE_URL) != null);
    }

    /**
     * Two taps are needed: the first only reveals the hidden user and password fields, and the
     * second submits what was typed between them.
     */
    private void entrar(String usuario, String clave) {
        Apoyo.pulsar(login.findViewById(R.id.siguiente));
        ((EditText) login.findViewById(R.id.usuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.password)).setText(clave);
        Apoyo.pulsar(login.findViewById(R.id.siguiente));
    }

    @Test
    public void entraConUnNegocioRegistradoYAbreInicio() {
        Spinner pais = login.findViewById(R.id.pais);
        // Three countries are listed, and BASE_URL already holds the pos API before the user picks
        // anything.
        assertEquals(3, pais.getAdapter().getCount());
        assertEquals("https://api.pos.example", Apoyo.preferencias(login).getString(MisPreferencias.BASE_URL));
        // The capacity passed here, 25, is what must come back as AFORO_OMNITURNO once the login
        // completes.
        String email = Apoyo.registrar(25);
        entrar(email, "clave123");
        // The notice dialog is recognised by its R.id.aviso view; accepting it is what starts
        // InicioActivity and sets SALTAR_AVISO.
        Apoyo.esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.aviso) != null);
        Apoyo.pulsar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(InicioActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        CPreferencias cp = Apoyo.preferencias(login);
        // Once the notice is accepted, LOGIN and SALTAR_AVISO both read true and a TOKEN is
        // stored.
        assertTrue(cp.getBoolean(MisPreferencias.LOGIN));
        assertTrue(cp.getBoolean(MisPreferencias.SALTAR_AVISO));
        assertEquals("25", cp.getString(MisPreferencias.AFORO_OMNITURNO));
        assertNotNull(cp.getString(MisPreferencias.TOKEN));
    }

    @Test
    public void primerToqueMuestraCamposYLuegoValida() {
        View ocultar = login.findViewById(R.id.ocultar);
        assertEquals(View.GONE, ocultar.getVisibility());
        Apoyo.pulsar(login.findViewById(R.id.siguiente));
        assertEquals(View.VISIBLE, ocultar.getVisibility());
        Apoyo.pulsar(login.findViewById(R.id.siguiente));
        // The second tap with both fields empty is refused with the campos_vacios toast instead of
        // a request.
        assertEquals(login.getString(R.string.campos_vacios), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void credencialesRechazadasMuestranElMensajeDelServidor() {
        // The refusal text asserted below is the server's own message, shown in an alert rather
        // than a toast.
        entrar("nadie@correo.example", "mala");
        Apoyo.esperarAlerta("Usuario o contraseña incorrectos");
    }

    @Test
    public void registrarAbreElRegistro() {
        Apoyo.pulsar(login.findViewById(R.id.registrar));
        assertEquals(RegistroActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
