/*
 * Exercises the Places search screen. The search menu item launches the Places
 * AutocompleteActivity for a result, and buscar runs that activity itself and feeds its result
 * code and intent back. The screen then reports the chosen place, or the error, in a toast. The
 * next button leads to the prediction screen, whose list fills from the typed text. The activity
 * is built in a field initializer, so each test starts with a fresh one.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.dradaren.spotbogota.mapas.AutocompleteFromIntentActivity;
import com.dradaren.spotbogota.mapas.PlacePredictionProgrammatically;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Places screen: the search intent for CO, its place or error, and predictions. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    AutocompleteFromIntentActivity lugares = Robolectric.buildActivity(AutocompleteFromIntentActivity.class).setup().get();

    /** Searches this text on the search screen the menu opens, and hands its answer back. */
    private void buscar(String texto) {
        shadowOf(lugares).clickMenuItem(R.id.search);
        // The started intent is kept so that the same intent both builds the search activity and
        // is matched when the result is delivered.
        ShadowActivity.IntentForResult pedido = shadowOf(lugares).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), pedido.intent.getComponent().getClassName());
        Activity busqueda = Robolectric.buildActivity(AutocompleteActivity.class, pedido.intent).setup().get();
        // The search field is taken as the first child of the content view rather than looked up
        // by id.
        EditText campo = (EditText) ((android.view.ViewGroup) busqueda.findViewById(android.R.id.content)).getChildAt(0);
        campo.setText(texto);
        // IME_ACTION_DONE submits the search, so the search activity has set its result code and
        // intent before they are read below.
        campo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // receiveResult delivers the pair to the screen's result handling the way a real return
        // from the search would.
        shadowOf(lugares).receiveResult(pedido.intent, shadowOf(busqueda).getResultCode(), shadowOf(busqueda).getResultIntent());
    }

    @Test
    public void laBusquedaEnColombiaDevuelveElLugar() {
        buscar("plaza bolivar");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Name:Plaza de Bolívar"));
    }

    @Test
    public void unaBusquedaSinLugaresMuestraElError() {
        buscar("puerta del sol");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error: No se encontraron lugares"));
    }

    @Test
    public void siguienteAbreLasPrediccionesQueListanElTextoEscrito() {
        Apoyo.pulsar(lugares.findViewById(R.id.nextButton));
        Intent siguiente = shadowOf(lugares).getNextStartedActivity();
        assertEquals(PlacePredictionProgrammatically.class.getName(), siguiente.getComponent().getClassName());
        PlacePredictionProgrammatically predicciones = Robolectric.buildActivity(PlacePredictionProgrammatically.class, siguiente).setup().get();
        ((EditText) predicciones.findViewById(R.id.texto)).setText("bogota");
        RecyclerView lista = predicciones.findViewById(R.id.lista);
        // Predictions arrive after the text changes, so the wait holds until exactly four entries
        // are listed for bogota.
        Apoyo.esperar(() -> lista.getAdapter().getItemCount() == 4);
    }
}
