/*
 * Drives the entrance gate screen. abrir stores a session with a capacity, optionally grants the
 * camera permission, and waits until the occupancy text appears. leer then pushes a decoded code
 * straight into the scanner's callback instead of using a camera. The tests watch the llamar flag:
 * an admitted or refused QR ticket clears it, and codes that are not sent leave it set. Further
 * tests cover the exit button lowering occupancy, the 2-second reopen after a refusal, an answer
 * arriving after finish, and starting the scanner once permission is granted.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dradaren.spotbogota.gestion.SpotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The gate: occupancy, the scanner, tickets through the stub, and the exit. */
@RunWith(RobolectricTestRunner.class)
public class SpotActivityTest {
    @Before
    public void servidor() {
        Apoyo.servidor();
        // Every data source gets media info with a 100 ms duration and no preparation delay, so
        // the sounds the gate plays can be prepared under the shadow media player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The controller of the gate that abrir opened last. */
    static ActivityController<SpotActivity> control;

    static SpotActivity abrir(int aforo, boolean camara) {
        // The capacity given here is what aforo_maximo shows; for example, 5 becomes 5 personas.
        Apoyo.sesion(aforo);
        if (camara) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        control = Robolectric.buildActivity(SpotActivity.class).setup();
        SpotActivity spot = control.get();
        TextView dentro = spot.findViewById(R.id.aforo_tienda);
        // The occupancy text is filled after setup, so callers can read it as soon as abrir
        // returns.
        Apoyo.esperar(() -> dentro.getText().length() > 0);
        return spot;
    }

    /** What the camera's decoder hands on when it reads a code. */
    static void leer(SpotActivity spot, BarcodeFormat formato, String texto) {
        // The private callback is set only once the scanner has started; calling it directly hands
        // the screen a result as if the decoder had read one.
        BarcodeView camara = ((DecoratedBarcodeView) spot.findViewById(R.id.barcode_scanner)).getBarcodeView();
        ((BarcodeCallback) ReflectionHelpers.getField(camara, "callback")).barcodeResult(
                new BarcodeResult(new Result(texto, null, new ResultPoint[0], formato), null));
    }

    static String qr(String ident) {
        // For example, qr("7") gives {"ident":"7","ticket":"A7","conector_id":"c7"}, a ticket that
        // has all three fields.
        return "{\"ident\":\"" + ident + "\",\"ticket\":\"A" + ident + "\",\"conector_id\":\"c" + ident + "\"}";
    }

    @Test
    public void unQrAdmitidoAbreLaTemperaturaYLaSalidaBajaElAforo() {
        SpotActivity spot = abrir(5, true);
        assertEquals("0 personas", ((TextView) spot.findViewById(R.id.aforo_tienda)).getText().toString());
        assertEquals("5 personas", ((TextView) spot.findViewById(R.id.aforo_maximo)).getText().toString());
        leer(spot, BarcodeFormat.QR_CODE, qr("7"));
        Apoyo.esperar(() -> spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura") != null);
        // After an admission llamar is false, so reads stop while the temperature step is open.
        assertFalse(spot.llamar);

        Apoyo.pulsar(spot.findViewById(R.id.salida));
        Apoyo.esperar(() -> ((TextView) spot.findViewById(R.id.aforo_tienda)).getText().toString().equals("0 personas"));
        // The exit also sends the ActualizarAforo broadcast.
        assertEquals("ActualizarAforo", Apoyo.ultimaDifusion());
        Apoyo.pulsar(spot.findViewById(R.id.salida));
        // A second exit with nobody inside is refused with an alert instead of the count going
        // below zero.
        Apoyo.esperarAlerta("No hay nadie dentro");
    }

    @Test
    public void ticketRechazadoMuestraElMensajeYReabreElEscanerALos2Segundos() {
        SpotActivity spot = abrir(1, true);
        leer(spot, BarcodeFormat.QR_CODE, qr("1"));
        Apoyo.esperar(() -> spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura") != null);
        // The flag is set by hand so that the second ticket is read while the first ticket's
        // temperature dialog is still open.
        spot.llamar = true;
        Apoyo.sinAnimacion(spot, spot);
        leer(spot, BarcodeFormat.QR_CODE, qr("2"));
        // Capacity 1 is already taken by ticket 1, so ticket 2 is refused with the server's
        // message.
        Apoyo.esperarAlerta("Aforo completo, espere a que salga alguien");
        assertFalse(spot.llamar);
        // Idling the main looper for 2 seconds runs the delayed step that sets llamar again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(spot.llamar);
    }

    @Test
    public void losCodigosQueNoSeEnvianDejanLaPuertaAbierta() {
        SpotActivity spot = abrir(3, true);
        leer(spot, BarcodeFormat.EAN_13, "7701234567890");
        assertTrue(spot.llamar);
        // A QR that holds only ident lacks ticket and conector_id, so it is not sent.
        leer(spot, BarcodeFormat.QR_CODE, "{\"ident\":\"9\"}");
        assertTrue("an incomplete ticket leaves the gate open", spot.llamar);
        Apoyo.red(spot, false);
        leer(spot, BarcodeFormat.QR_CODE, qr("9"));
        assertTrue("so does a ticket read without a connection", spot.llamar);
        Apoyo.esperar(() -> true);
        assertNull(spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura"));
    }

    @Test
    public void siLaPantallaSeCierraAntesDeLaRespuestaNoAbreLaTemperatura() {
        SpotActivity spot = abrir(3, true);
        Apoyo.sinAnimacion(spot, spot);
        leer(spot, BarcodeFormat.QR_CODE, qr("4"));
        spot.finish();
        // A 2-second wait on the real clock gives the request time to answer after finish, so the
        // check shows that the late answer opens nothing.
        long hasta = System.currentTimeMillis() + 2000;
        Apoyo.esperar(() -> System.currentTimeMillis() > hasta);
        assertNull(spot.getFragmentManager().findFragmentByTag("dialogActivarTemperatura"));
    }

    @Test
    public void elPermisoConcedidoPorCualquierPeticionArrancaElEscaner() {
        // Request codes 0 and 1 are both tried; CAMERA granted through either one must start the
        // scanner.
        for (int peticion : new int[]{0, 1}) {
            SpotActivity spot = abrir(3, false);
            BarcodeView camara = ((DecoratedBarcodeView) spot.findViewById(R.id.barcode_scanner)).getBarcodeView();
            // Without the permission the scanner is not started, so its callback is still null.
            assertNull(ReflectionHelpers.getField(camara, "callback"));
            spot.onRequestPermissionsResult(peticion, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // CONTINUOUS decode mode keeps the scanner reading after each result.
            assertEquals("CONTINUOUS", String.valueOf(ReflectionHelpers.<Object>getField(camara, "decodeMode")));
            assertNotNull(ReflectionHelpers.getField(camara, "callback"));
        }
    }

    @Test
    public void lineasCierra() {
        SpotActivity spot = abrir(3, true);
        Apoyo.pulsar(spot.findViewById(R.id.lineas));
        assertTrue(spot.isFinishing());
    }
}
