/*
 * Tests the visitors list screen against the server from Apoyo.servidor. visitantes logs in and
 * posts one temperature per connector, and the list is expected to show the newest first, from 24
 * down to 0, in pages requested as the list is scrolled. paginarHastaElFin advances the main
 * looper step by step until listado.fin is set, which the tests treat as the empty page that ends
 * paging, while pagina counts pages. One test holds back the first page through a CookieHandler
 * that logs each request, and one checks that a missing business id gives one alert.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.response.base.BaseResponse;
import com.dradaren.spotbogota.spot.ListadoClientesSpot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The visitors list: pages of 20 from the stub, its rows, and the end of paging. */
@RunWith(RobolectricTestRunner.class)
public class ListadoClientesSpotTest {
    @Before
    public void servidor() {
        Apoyo.servidor();
    }

    /** A logged-in business whose gate has recorded this many visitors, every fifth with fever. */
    private static void visitantes(int cuantos) {
        Apoyo.sesion(21);
        // The token is read through the preferences of a throwaway activity, after Apoyo.sesion
        // has written them.
        String token = Apoyo.preferencias(Robolectric.buildActivity(android.app.Activity.class).setup().get()).getString(MisPreferencias.TOKEN);
        for (int i = 0; i < cuantos; i++) {
            // Every fifth visitor (i = 0, 5, 10, 15, 20) gets 38.2; the rest get 36.5.
            String temperatura = i % 5 == 0 ? "38.2" : "36.5";
            // The loop index is sent as the connector.
            String conector = String.valueOf(i);
            BaseResponse r = Apoyo.llamar(c -> Apoyo.api().postActualizarTemperatura(token, conector, temperatura, c));
            assertTrue(r.isStatus());
        }
    }

    @Test
    public void cargaPaginasAlDesplazarYParaEnLaPaginaVacia() {
        visitantes(25);
        ListadoClientesSpot listado = Robolectric.buildActivity(ListadoClientesSpot.class).setup().get();
        RecyclerView lista = listado.findViewById(R.id.lista);
        // At least 20 rows means the first page has arrived.
        Apoyo.esperar(() -> lista.getAdapter().getItemCount() >= 20);
        TextView[] fila = textos(Apoyo.fila(lista, 0));
        // Row 0 is the last one posted, i = 24, whose 36.5 shows no_sintomas; row 4 is i = 20,
        // whose 38.2 shows tiene_sintomas.
        assertEquals("Visitante 24", fila[0].getText().toString());
        assertEquals(listado.getString(R.string.no_sintomas), fila[1].getText().toString());
        // Date and time sit in separate fields, matching yyyy-MM-dd and HH:mm:ss.
        assertTrue(fila[2].getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(fila[3].getText().toString().matches("\\d{2}:\\d{2}:\\d{2}"));
        assertEquals(listado.getString(R.string.tiene_sintomas), textos(Apoyo.fila(lista, 4))[1].getText().toString());

        paginarHastaElFin(listado, lista, java.time.Duration.ofSeconds(1));
        // 25 visitors give 20 rows on page 1 and 5 on page 2, so the empty page 3 ends paging with
        // pagina at 3.
        assertEquals(3, listado.pagina);
        assertEquals("Visitante 0", textos(Apoyo.fila(lista, 24))[0].getText().toString());
        assertEquals(25, lista.getAdapter().getItemCount());
    }

    @Test
    public void sinRedAlFinalDeLaListaLaPaginaSePideAlVolverLaRed() {
        visitantes(25);
        ListadoClientesSpot listado = Robolectric.buildActivity(ListadoClientesSpot.class).setup().get();
        RecyclerView lista = listado.findViewById(R.id.lista);
        Apoyo.esperar(() -> lista.getAdapter().getItemCount() >= 20);
        // Paginate calls onLoadMore each time the user scrolls to the end: first without a network.
        Apoyo.red(listado, false);
        // Without a network the call loads nothing: isLoading stays false and pagina stays at 1,
        // so the same page can be asked for again.
        listado.onLoadMore();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(listado.isLoading());
        assertEquals(1, listado.pagina);
        Apoyo.red(listado, true);
        // Once the network is back, the same call loads the next page, and paging runs on to the
        // empty page.
        listado.onLoadMore();
        paginarHastaElFin(listado, lista, java.time.Duration.ofSeconds(1));
        assertEquals("Visitante 0", textos(Apoyo.fila(lista, 24))[0].getText().toString());
    }

    @Test
    public void laPagina2NoSePideAntesDeQueLlegueLaPrimera() {
        // 23 visitors: page 1 holds 20 rows and page 2 the last 3.
        visitantes(23);
        // A slow network for page 1: its answer is held 1.5 s; every request and answer is logged.
        List<String> red = Collections.synchronizedList(new ArrayList<>());
        // The test relies on the HTTP client consulting the default CookieHandler: get before each
        // request and put when its response arrives.
        CookieHandler.setDefault(new CookieHandler() {
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> cabeceras) {
                // The page number is taken from the pagina query parameter.
                red.add("pide " + uri.getQuery().replaceAll(".*pagina=(\\d+).*", "$1"));
                return Collections.emptyMap();
            }

            @Override
            public void put(URI uri, Map<String, List<String>> cabeceras) throws java.io.IOException {
                String pagina = uri.getQuery().replaceAll(".*pagina=(\\d+).*", "$1");
                // Only page 1's response is held for 1.5 s, so a page 2 request sent too early
                // would be logged as pide 2 before llega 1.
                if (pagina.equals("1")) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        throw new java.io.InterruptedIOException();
                    }
                }
                red.add("llega " + pagina);
            }
        });
        try {
            ListadoClientesSpot listado = Robolectric.buildActivity(ListadoClientesSpot.class).setup().get();
            RecyclerView lista = listado.findViewById(R.id.lista);
            // 200 ms steps give several chances for an early page 2 request during the 1.5 s
            // delay.
            paginarHastaElFin(listado, lista, java.time.Duration.ofMillis(200));
            assertEquals(Arrays.asList("pide 1", "llega 1", "pide 2"), red.subList(0, 3));
            assertEquals("Visitante 22", textos(Apoyo.fila(lista, 0))[0].getText().toString());
            assertEquals("Visitante 0", textos(Apoyo.fila(lista, 22))[0].getText().toString());
        } finally {
            // Reset in finally, so the handler cannot reach later tests in the same JVM even when
            // an assertion fails.
            CookieHandler.setDefault(null);
        }
    }

    @Test
    public void unErrorDeLaApiSeMuestraUnaSolaVez() {
        // No session is created here, so the request lacks the business and branch ids and the
        // server answers with an error.
        ListadoClientesSpot listado = Robolectric.buildActivity(ListadoClientesSpot.class).setup().get();
        Apoyo.esperar(() -> listado.fin);
        Apoyo.esperar(() -> true);
        int alertas = 0;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // SpotsDialog is an AlertDialog subclass used as a progress indicator, so it is left
            // out of the count.
            if (d instanceof android.app.AlertDialog && !(d instanceof dmax.dialog.SpotsDialog)) {
                alertas++;
            }
        }
        assertEquals(1, alertas);
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getMessage()).contains("Faltan id_comercio e id_sucursal"));
    }

    /** Lays the list out and lets this much time pass, again and again, until an empty page ends it. */
    private static void paginarHastaElFin(ListadoClientesSpot listado, RecyclerView lista, java.time.Duration paso) {
        // Each round idles the main looper for paso so that posted callbacks and responses run,
        // and the loop stops once listado.fin is set.
        Apoyo.esperar(() -> {
            Apoyo.fila(lista, 0);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(paso);
            return listado.fin;
        });
    }

    private static TextView[] textos(android.view.View fila) {
        // Order matters, because tests index the result as 0 name, 1 state, 2 date and 3 time.
        return new TextView[]{fila.findViewById(R.id.nombre), fila.findViewById(R.id.estado),
                fila.findViewById(R.id.fecha), fila.findViewById(R.id.hora)};
    }
}
