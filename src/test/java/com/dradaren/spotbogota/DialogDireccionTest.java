/*
 * Exercises the address dialog used during registration, with GeocoderDePrueba shadowing the
 * device geocoder so that every lookup returns the address a test sets. abrir grants fine location
 * and builds a RegistroActivity before the dialog, because saving writes into the registration
 * screen's fields and its static latitudEnviar and longitudEnviar. Tests reach a choice either by
 * typing and picking a suggestion or by tapping the map from mapa. They then press save and
 * compare the registration values with the geocoder's answer.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.dradaren.spotbogota.activity.RegistroActivity;
import com.dradaren.spotbogota.dialog.DialogDireccion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The address picker: suggestions, a map tap, and saving into the registration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderDePrueba.class)
public class DialogDireccionTest {
    RegistroActivity registro;
    DialogDireccion dialogo;

    @Before
    public void abrir() {
        Apoyo.servidor();
        // The geocoder answers live in a static list, so they are cleared before each test to keep
        // one test's address out of the next.
        GeocoderDePrueba.direcciones.clear();
        // Permission is granted before the dialog is built; the test without location denies it
        // and builds a new dialog to cover that path.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        registro = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        dialogo = Robolectric.buildActivity(DialogDireccion.class).setup().get();
    }

    /**
     * getMapAsync hands the map over through the callback, and the reference is read right after
     * the call, so this returns null unless the callback has already run.
     */
    private GoogleMap mapa() {
        AtomicReference<GoogleMap> mapa = new AtomicReference<>();
        ((MapFragment) dialogo.getFragmentManager().findFragmentById(R.id.mapaDireccion)).getMapAsync(mapa::set);
        return mapa.get();
    }

    @Test
    public void elegirUnaSugerenciaRellenaLaDireccionYGuardarLaPasaAlRegistro() {
        EditText direccion = dialogo.findViewById(R.id.direccion);
        RecyclerView sugerencias = dialogo.findViewById(R.id.places_recycler_view);
        direccion.setText("museo oro");
        // The geocoder list is still empty here, so the suggestion rows come from the typed query
        // and not from GeocoderDePrueba; exactly one row is expected.
        Apoyo.esperar(() -> sugerencias.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, sugerencias.getVisibility());
        Apoyo.pulsar(Apoyo.fila(sugerencias, 0));
        Apoyo.esperar(() -> direccion.getText().toString().equals("Cra. 6 #15-88, Bogotá, Colombia"));

        // The geocoder answer is set only now, so the city and coordinates written on save come
        // from looking up the chosen text.
        GeocoderDePrueba.responder("Cra. 6 #15-88", "Bogotá", 4.6019, -74.0721);
        ((EditText) dialogo.findViewById(R.id.observaciones)).setText("Local 2");
        Apoyo.pulsar(dialogo.findViewById(R.id.guardar));
        assertTrue(dialogo.isFinishing());
        // The observations are joined to the address with the --sil-- separator in the single
        // address field: the address plus Local 2 becomes Cra. 6 #15-88, Bogotá,
        // Colombia--sil--Local 2.
        assertEquals("Cra. 6 #15-88, Bogotá, Colombia--sil--Local 2",
                ((EditText) registro.findViewById(R.id.direccion)).getText().toString());
        assertEquals("Bogotá", ((EditText) registro.findViewById(R.id.ciudad)).getText().toString());
        // Coordinates are compared within 1e-9, so they must equal the geocoder's 4.6019 and
        // -74.0721.
        assertEquals(4.6019, RegistroActivity.latitudEnviar, 1e-9);
        assertEquals(-74.0721, RegistroActivity.longitudEnviar, 1e-9);
    }

    @Test
    public void unToqueEnElMapaPintaElPuntoYPoneLaDireccion() {
        GeocoderDePrueba.responder("Cl. 93A #13-09", "Bogotá", 4.6766, -74.0483);
        GoogleMap mapa = mapa();
        // A tap looks the point up in reverse: the map must then hold one marker at the tapped
        // spot, and the address field must show only the first address line, without city or
        // country.
        mapa.click(new LatLng(4.6766, -74.0483));
        assertEquals(1, mapa.getMarkers().size());
        assertEquals(new LatLng(4.6766, -74.0483), mapa.getMarkers().get(0).getPosition());
        assertEquals("Cl. 93A #13-09", ((EditText) dialogo.findViewById(R.id.direccion)).getText().toString());
    }

    /** Types the query, waits for its one suggestion and picks it. */
    private void elegir(String consulta) {
        RecyclerView sugerencias = dialogo.findViewById(R.id.places_recycler_view);
        ((EditText) dialogo.findViewById(R.id.direccion)).setText(consulta);
        Apoyo.esperar(() -> sugerencias.getAdapter().getItemCount() == 1);
        Apoyo.pulsar(Apoyo.fila(sugerencias, 0));
    }

    @Test
    public void elPuntoElegidoSeGuardaTalCualYSoloUnTextoEditadoSeBuscaDeNuevo() {
        // The geocoder answers with 4.69, not the tapped 4.6766, so the saved latitude shows which
        // source save used: a tapped point is kept as it is.
        GeocoderDePrueba.responder("Cra. 6A #119B-52", "Usaquén", 4.69, -74.03);
        mapa().click(new LatLng(4.6766, -74.0483));
        Apoyo.pulsar(dialogo.findViewById(R.id.guardar));
        assertEquals(4.6766, RegistroActivity.latitudEnviar, 1e-9);

        // A new dialog with a picked suggestion left unedited: the saved 4.6953 and -74.0306 are
        // not the geocoder's 4.69 and -74.03, so the suggestion keeps its own point.
        dialogo = Robolectric.buildActivity(DialogDireccion.class).setup().get();
        elegir("usaquen");
        Apoyo.pulsar(dialogo.findViewById(R.id.guardar));
        assertEquals("Cra. 6A #119B-52, Bogotá, Colombia", ((EditText) registro.findViewById(R.id.direccion)).getText().toString());
        assertEquals("Usaquén", ((EditText) registro.findViewById(R.id.ciudad)).getText().toString());
        assertEquals(4.6953, RegistroActivity.latitudEnviar, 1e-9);
        assertEquals(-74.0306, RegistroActivity.longitudEnviar, 1e-9);

        dialogo = Robolectric.buildActivity(DialogDireccion.class).setup().get();
        elegir("usaquen");
        ((EditText) dialogo.findViewById(R.id.direccion)).setText("Cra. 6A #119B-52");
        Apoyo.pulsar(dialogo.findViewById(R.id.guardar));
        assertEquals(4.69, RegistroActivity.latitudEnviar, 1e-9);
    }

    @Test
    public void sinPermisoDeUbicacionElegirUnaSugerenciaRellenaLaDireccion() {
        // Permission is denied before a new dialog is built, so the suggestion path is checked
        // without location access.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        dialogo = Robolectric.buildActivity(DialogDireccion.class).setup().get();
        GeocoderDePrueba.responder("Cra. 6 #15-88", "Bogotá", 4.6019, -74.0721);
        elegir("museo oro");
        assertEquals("Cra. 6 #15-88, Bogotá, Colombia", ((EditText) dialogo.findViewById(R.id.direccion)).getText().toString());
    }

    @Test
    public void sinDireccionNoGuarda() {
        Apoyo.pulsar(dialogo.findViewById(R.id.guardar));
        // With no address, save shows the debe_direccion toast and the dialog stays open.
        assertEquals(dialogo.getString(R.string.debe_direccion), ShadowToast.getTextOfLatestToast());
        assertTrue(!dialogo.isFinishing());
    }
}
