/*
 * Checks that home lists exactly three options and that tapping each row starts its screen: row 0
 * starts SpotActivity, row 1 ListadoClientesSpot and row 2 ConfiguacionSpotActivity.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaren.spotbogota.gestion.InicioActivity;
import com.dradaren.spotbogota.gestion.SpotActivity;
import com.dradaren.spotbogota.spot.ConfiguacionSpotActivity;
import com.dradaren.spotbogota.spot.ListadoClientesSpot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home: the three options, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {
    @Test
    public void cadaOpcionAbreSuPantalla() {
        InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
        RecyclerView lista = inicio.findViewById(R.id.lista);
        assertEquals(3, lista.getAdapter().getItemCount());
        // Both arrays pair with the rows by index, so their order must follow the adapter's.
        Class<?>[] pantallas = {SpotActivity.class, ListadoClientesSpot.class, ConfiguacionSpotActivity.class};
        String[] nombres = {"Control de acceso", "Visitantes", "Configuración"};
        for (int i = 0; i < 3; i++) {
            android.view.View fila = Apoyo.fila(lista, i);
            assertEquals(nombres[i], ((TextView) fila.findViewById(R.id.nombre)).getText().toString());
            Apoyo.pulsar(fila);
            // getNextStartedActivity removes the intent it returns, so each turn sees only the
            // activity started by its own tap.
            assertEquals(pantallas[i].getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
