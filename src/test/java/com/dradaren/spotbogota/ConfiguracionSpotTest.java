/*
 * Drives the spot settings screen under Robolectric against the server prepared by Apoyo.servidor,
 * with a session whose capacity is 15. Each test starts from the activity built in abrir. It fills
 * the capacity and menu URL fields through guardar, then checks the preferences read through cp,
 * the data returned by a later login, or the intent started by the QR button. Preferences are read
 * only after the save settles, so the checks wait first for the activity to finish or for the
 * alert to appear.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.response.LoginResponse;
import com.dradaren.spotbogota.spot.ConfiguacionSpotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The spot settings: saved on the stub and in preferences, refusals, and the QR. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracionSpotTest {
    /**
     * Returned by Apoyo.sesion and reused for the later login that reads the stored capacity back
     * from the server.
     */
    String email;
    ConfiguacionSpotActivity ajustes;
    CPreferencias cp;

    @Before
    public void abrir() {
        Apoyo.servidor();
        email = Apoyo.sesion(15);
        ajustes = Robolectric.buildActivity(ConfiguacionSpotActivity.class).setup().get();
        Apoyo.sinAnimacion(ajustes, ajustes);
        cp = Apoyo.preferencias(ajustes);
    }

    /**
     * Sets both fields and presses save, so every call replaces both values; callers pass an empty
     * url when only the capacity matters.
     */
    private void guardar(String aforo, String url) {
        ((EditText) ajustes.findViewById(R.id.aforo)).setText(aforo);
        ((EditText) ajustes.findViewById(R.id.url)).setText(url);
        Apoyo.pulsar(ajustes.findViewById(R.id.guardar));
    }

    @Test
    public void guardaEnElServidorYEnPreferenciasYCierra() {
        assertEquals("15", ((EditText) ajustes.findViewById(R.id.aforo)).getText().toString());
        guardar("30", "https://menu.example/carta.pdf");
        // The test takes the activity finishing as the sign that the save completed, so
        // preferences are checked only after that.
        Apoyo.esperar(() -> ajustes.isFinishing());
        assertEquals("30", cp.getString(MisPreferencias.AFORO_OMNITURNO));
        assertEquals("https://menu.example/carta.pdf", cp.getString(MisPreferencias.URL_PDF_MENU_OMNITURNO));
        // Logging in again reads the capacity back from the server, which shows the save reached
        // it and not only the local preferences.
        LoginResponse login = Apoyo.llamar(c -> Apoyo.api().putLoginUser(email, "clave123", "", c));
        assertEquals("30", login.getDataLogin().getTienda().getOmniturno().getAforo());
    }

    @Test
    public void unRechazoMuestraElMensajeYUnTokenCaducadoVuelveAEntrar() {
        guardar("0", "");
        Apoyo.esperarAlerta("El aforo debe ser un número mayor que cero");
        // A refused save leaves the stored capacity at its session value of 15.
        assertEquals("15", cp.getString(MisPreferencias.AFORO_OMNITURNO));
        // With the token replaced by one the server will not accept, the next save should log in
        // again and store a new token, so the wait ends once the token changes.
        cp.setString(MisPreferencias.TOKEN, "caducado");
        guardar("20", "");
        Apoyo.esperar(() -> !"caducado".equals(cp.getString(MisPreferencias.TOKEN)));
        assertNotEquals(null, cp.getString(MisPreferencias.TOKEN));
    }

    @Test
    public void descargarQrAbreElPdf() {
        Apoyo.pulsar(ajustes.findViewById(R.id.descargar_qr));
        Intent pdf = shadowOf(ajustes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        // The intent's data must be exactly the QR address held in preferences, and that address
        // must name a PDF file.
        assertEquals(cp.getString(MisPreferencias.QR_OMNITURNO), pdf.getDataString());
        assertTrue(pdf.getDataString().endsWith(".pdf"));
    }
}
