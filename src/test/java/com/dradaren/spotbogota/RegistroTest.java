/*
 * Checks the business registration screen. Setup waits until the zone, business-type and locality
 * spinners have adapters, and rellenar fills every field with passing values. Each test then
 * submits and reads the toast, alert or started activity that results. Validation stops at the
 * first failing rule, so laValidacionParaEnElPrimerFallo breaks one field at a time in the order
 * the checks run. The successful case goes on to log in with the new account on a fresh
 * LoginActivity, showing that the typed capacity round-trips.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.dradaren.spotbogota.activity.LoginActivity;
import com.dradaren.spotbogota.activity.RegistroActivity;
import com.dradaren.spotbogota.dialog.DialogDireccion;
import com.dradaren.spotbogota.gestion.InicioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Registration: the API's lists, the validation chain, and the registration itself. */
@RunWith(RobolectricTestRunner.class)
public class RegistroTest {
    RegistroActivity registro;

    @Before
    public void abrir() {
        Apoyo.servidor();
        registro = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        Spinner zona = registro.findViewById(R.id.zona);
        // All three adapters are filled after setup returns; rellenar selects positions 2 and 4,
        // which needs the lists to be loaded first.
        Apoyo.esperar(() -> zona.getAdapter() != null && ((Spinner) registro.findViewById(R.id.spinner_negocio)).getAdapter() != null
                && ((Spinner) registro.findViewById(R.id.localidad)).getAdapter() != null);
    }

    private void escribir(int id, String texto) {
        ((EditText) registro.findViewById(id)).setText(texto);
    }

    private void elegir(int id, int posicion) {
        ((Spinner) registro.findViewById(id)).setSelection(posicion);
        Apoyo.esperar(() -> true);
    }

    /** Every field filled and valid; returns the e-mail. */
    private String rellenar() {
        // The random eight-character piece gives each run a new e-mail, so the server does not
        // refuse it as a repeat the way it does for the reused address in
        // correoRepetidoMuestraElRechazoDelServidor.
        String email = "registro" + UUID.randomUUID().toString().substring(0, 8) + "@correo.example";
        escribir(R.id.nombre_negocio, "Panadería La Candelaria");
        // The NIT is the digits of the e-mail hash wrapped in spaces; registration still succeeds
        // with it, so surrounding whitespace does not fail the numeric NIT check.
        escribir(R.id.nit, " " + Math.abs(email.hashCode()) + " ");
        // The address and city are set through the static ponerDireccion because tapping the
        // address field opens DialogDireccion instead of taking typed text.
        RegistroActivity.ponerDireccion("Cl. 11 #2-50", "Bogotá");
        escribir(R.id.nombre_contacto, "Luis");
        escribir(R.id.telefono_contacto, "3109876543");
        escribir(R.id.aforo, "12");
        escribir(R.id.email, email);
        escribir(R.id.contrasenia, "secreta");
        escribir(R.id.confirmar_contrasenia, "secreta");
        // Position 2 is Tienda, as asserted in registraElNegocioYLuegoEntra; position 0 is the
        // prompt entry, which counts as no type chosen.
        elegir(R.id.spinner_negocio, 2);
        elegir(R.id.localidad, 4);
        ((Switch) registro.findViewById(R.id.switchRequiresCharging)).setChecked(true);
        return email;
    }

    @Test
    public void registraElNegocioYLuegoEntra() {
        Spinner negocio = registro.findViewById(R.id.spinner_negocio);
        assertEquals(registro.getString(R.string.seleccione_negocio), negocio.getAdapter().getItem(0));
        assertEquals("Tienda", negocio.getAdapter().getItem(2));
        assertEquals(View.VISIBLE, registro.findViewById(R.id.localidad).getVisibility());
        String email = rellenar();
        Apoyo.pulsar(registro.findViewById(R.id.registrar));
        // The confirmation is matched on its codigo_correo message, so an earlier dialog cannot
        // end the wait.
        Apoyo.esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && registro.getString(R.string.codigo_correo).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        Apoyo.pulsar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting the confirmation closes the registration screen.
        assertTrue(registro.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Apoyo.esperar(() -> ((Spinner) login.findViewById(R.id.pais)).getAdapter() != null);
        // SALTAR_AVISO is set so that login skips the notice dialog and starts InicioActivity
        // directly, which is why the wait below is on the next started activity and not on an
        // alert.
        Apoyo.preferencias(login).setBoolean(com.dradaren.spotbogota.herramientas.MisPreferencias.SALTAR_AVISO, true);
        Apoyo.pulsar(login.findViewById(R.id.siguiente));
        ((EditText) login.findViewById(R.id.usuario)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("secreta");
        Apoyo.pulsar(login.findViewById(R.id.siguiente));
        Apoyo.esperar(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(InicioActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The 12 typed into aforo comes back as the stored capacity after login.
        assertEquals("12", Apoyo.preferencias(login).getString(com.dradaren.spotbogota.herramientas.MisPreferencias.AFORO_OMNITURNO));
    }

    private void rechaza(int mensaje) {
        // Clearing earlier toasts makes the assertion read only the one produced by this submit.
        ShadowToast.reset();
        Apoyo.pulsar(registro.findViewById(R.id.registrar));
        assertEquals(registro.getString(mensaje), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laValidacionParaEnElPrimerFallo() {
        // Traced order: empty fields, then a non-numeric NIT such as 900-123, then an e-mail
        // without @, then mismatched passwords, then the unchecked terms switch; each step repairs
        // the previous failure before it breaks the next field.
        rechaza(R.string.campos_vacios);
        rellenar();
        escribir(R.id.nit, "900-123");
        rechaza(R.string.nit_numero);
        escribir(R.id.nit, "900123");
        escribir(R.id.email, "sin-arroba.example");
        rechaza(R.string.formato_email);
        escribir(R.id.email, "ok@correo.example");
        escribir(R.id.confirmar_contrasenia, "otra");
        rechaza(R.string.contrasenia_no_iguales);
        escribir(R.id.confirmar_contrasenia, "secreta");
        ((Switch) registro.findViewById(R.id.switchRequiresCharging)).setChecked(false);
        rechaza(R.string.debe_aceptar_terminos);
    }

    @Test
    public void sinTipoDeNegocioNoSeEnvia() {
        RegistroActivity.ponerDireccion("Cl. 11 #2-50", "Bogotá");
        for (int id : new int[]{R.id.nombre_negocio, R.id.nit, R.id.nombre_contacto, R.id.telefono_contacto, R.id.aforo}) {
            escribir(id, "1");
        }
        escribir(R.id.email, "a@b.example");
        escribir(R.id.contrasenia, "x");
        escribir(R.id.confirmar_contrasenia, "x");
        // The terms switch is also unchecked here, yet the business-type message is shown, so the
        // type check runs before the terms check; every other field holds a value that passes the
        // earlier rules.
        rechaza(R.string.debe_elegir_tipo_negocio);
    }

    @Test
    public void correoRepetidoMuestraElRechazoDelServidor() {
        String email = Apoyo.registrar(5);
        rellenar();
        escribir(R.id.email, email);
        Apoyo.pulsar(registro.findViewById(R.id.registrar));
        // Apoyo.registrar(5) has already used this e-mail, so the server's duplicate refusal
        // appears as an alert.
        Apoyo.esperarAlerta("Ya existe un negocio con ese correo");
    }

    @Test
    public void direccionAbreElSelectorYCiudadAvisa() {
        Apoyo.pulsar(registro.findViewById(R.id.direccion));
        assertEquals(DialogDireccion.class.getName(),
                shadowOf(registro).getNextStartedActivity().getComponent().getClassName());
        Apoyo.pulsar(registro.findViewById(R.id.ciudad));
        // Tapping the city only prompts the user to use the address, because the city comes with
        // the address selection.
        assertEquals(registro.getString(R.string.pulse_direccion), ShadowToast.getTextOfLatestToast());
    }
}
