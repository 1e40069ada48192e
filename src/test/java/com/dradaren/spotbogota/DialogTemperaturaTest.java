/*
 * Exercises the temperature dialog that the spot screen opens after a QR code is read. admitir
 * opens SpotActivity through SpotActivityTest with 4 and true, reads a QR built from 5, and takes
 * the dialog by its tag dialogActivarTemperatura once it is attached. Tests type into the dialog,
 * press save or cancel, and then check the toast, whether the fragment is gone, spot.llamar, and
 * the occupancy text in aforo_tienda.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.dradaren.spotbogota.dialog.DialogTemperatura;
import com.dradaren.spotbogota.gestion.SpotActivity;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The temperature: validation, the post, cancelling, and an expired token. */
@RunWith(RobolectricTestRunner.class)
public class DialogTemperaturaTest {
    SpotActivity spot;
    DialogTemperatura dialogo;

    @Before
    public void admitir() {
        Apoyo.servidor();
        // Robolectric's media player needs a MediaInfo for each data source it is given; this
        // provider returns one for any source, lasting 100 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        spot = SpotActivityTest.abrir(4, true);
        SpotActivityTest.leer(spot, BarcodeFormat.QR_CODE, SpotActivityTest.qr("5"));
        // The fragment is taken only after its tag appears, so a dialog added later than the read
        // is still found.
        Apoyo.esperar(() -> spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura") != null);
        dialogo = (DialogTemperatura) spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura");
        Apoyo.sinAnimacion(dialogo, spot);
    }

    private View vista(int id) {
        return dialogo.getView().findViewById(id);
    }

    private TextView dentro() {
        return spot.findViewById(R.id.aforo_tienda);
    }

    @Test
    public void laTemperaturaRedondeadaSeRegistraYCierraElDialogo() {
        // Validation runs in order: an empty field gives campos_vacios, a lone dot gives
        // temperatura_no_valida, and only a number is posted.
        Apoyo.pulsar(vista(R.id.guardar));
        assertEquals(spot.getString(R.string.campos_vacios), ShadowToast.getTextOfLatestToast());
        ((EditText) vista(R.id.temperatura)).setText(".");
        Apoyo.pulsar(vista(R.id.guardar));
        assertEquals(spot.getString(R.string.temperatura_no_valida), ShadowToast.getTextOfLatestToast());
        ((EditText) vista(R.id.temperatura)).setText("36.57");
        // Clearing the occupancy text first means the later 1 personas must come from the update
        // after the save, not from text already on screen.
        dentro().setText("");
        Apoyo.pulsar(vista(R.id.guardar));
        Apoyo.esperar(() -> "Temperatura registrada: 36.6 °C".equals(ShadowToast.getTextOfLatestToast()));
        Apoyo.esperar(() -> spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura") == null);
        assertTrue(spot.llamar);
        Apoyo.esperar(() -> dentro().getText().toString().equals("1 personas"));
        assertEquals("ActualizarAforo", Apoyo.ultimaDifusion());
    }

    @Test
    public void elDialogoSigueTrasRecrearLaPantalla() {
        // Recreation must keep the dialog under the same tag, so it is looked up again on the new
        // activity before typing.
        spot = SpotActivityTest.control.recreate().get();
        dialogo = (DialogTemperatura) spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura");
        Apoyo.sinAnimacion(dialogo, spot);
        ((EditText) vista(R.id.temperatura)).setText("36.5");
        Apoyo.pulsar(vista(R.id.guardar));
        Apoyo.esperar(() -> "Temperatura registrada: 36.5 °C".equals(ShadowToast.getTextOfLatestToast()));
        Apoyo.esperar(() -> dentro().getText().toString().equals("1 personas"));
    }

    @Test
    public void cancelarReabreElEscanerYLiberaElHueco() {
        // Cancelling also sets llamar, and the occupancy returns to 0 personas, releasing the
        // admitted place.
        Apoyo.pulsar(vista(R.id.cancelar));
        assertTrue(spot.llamar);
        Apoyo.esperar(() -> dentro().getText().toString().equals("0 personas"));
    }

    @Test
    public void tokenCaducadoVuelveAEntrar() {
        CPreferencias cp = Apoyo.preferencias(spot);
        // A token the server does not accept makes the post log in again; the wait ends when the
        // token is no longer caducado, and the check confirms a new one was stored.
        cp.setString(MisPreferencias.TOKEN, "caducado");
        ((EditText) vista(R.id.temperatura)).setText("38");
        Apoyo.pulsar(vista(R.id.guardar));
        Apoyo.esperar(() -> !"caducado".equals(cp.getString(MisPreferencias.TOKEN)));
        assertNotEquals(null, cp.getString(MisPreferencias.TOKEN));
    }
}
