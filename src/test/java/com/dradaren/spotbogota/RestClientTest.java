/*
 * Verifies which headers RestClient puts on requests by hooking its static OkHttpClient and
 * recording the headers of each request. createService must run before escuchar, since the hook
 * goes on whichever client the last createService left in that static field. With an activity, the
 * session TOKEN from preferences is sent as token, and only the turn service also gets
 * x-access-token. Without an activity, only Basic Authorization goes out.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.response.base.OmniturnoApiService;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

/** Requests: Basic auth always, the session token and the turn API's token with an activity. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds the headers of the most recent request; each call the interceptor sees overwrites it.
     */
    AtomicReference<Headers> enviadas = new AtomicReference<>();

    @Before
    public void servidor() {
        Apoyo.servidor();
        // This preference value is what must reappear as the token header.
        Apoyo.preferencias(activity).setString(MisPreferencias.TOKEN, "token-sesion");
    }

    /** Watches the headers of the client that RestClient has just built. */
    private void escuchar() {
        // The private static field is read by reflection; network interceptors see the request
        // after any application interceptors have changed it, so the recorded headers are the ones
        // actually sent.
        ReflectionHelpers.<OkHttpClient>getStaticField(RestClient.class, "okHttpClient").networkInterceptors().add(chain -> {
            enviadas.set(chain.request().headers());
            // Proceeding lets the call continue, so the recorded request still gets its response
            // and the callback completes.
            return chain.proceed(chain.request());
        });
    }

    @Test
    public void conActividadLaApiDeTurnosLlevaAmbosTokens() throws Exception {
        OmniturnoApiService turnos = RestClient.createService(OmniturnoApiService.class, "https://api.service.example/api", activity);
        escuchar();
        // The lambda issues the call with the callback c that Apoyo.llamar supplies.
        Apoyo.<com.dradaren.spotbogota.response.GenteLocalResponse>llamar(c -> turnos.getGenteLocal("1", "2", "3", c));
        assertTrue(enviadas.get().get("Authorization").startsWith("Basic "));
        assertEquals("token-sesion", enviadas.get().get("token"));
        assertNotNull(enviadas.get().get("x-access-token"));

        PosByDradarenApiService pos = RestClient.createService(PosByDradarenApiService.class, "https://api.pos.example", activity);
        escuchar();
        Apoyo.<com.dradaren.spotbogota.response.ZonaResponse>llamar(c -> pos.getZonas(c));
        assertEquals("token-sesion", enviadas.get().get("token"));
        // The pos service gets the session token but not x-access-token, which only the turn
        // service receives.
        assertNull(enviadas.get().get("x-access-token"));
    }

    @Test
    public void sinActividadSoloLaAutenticacionBasica() throws Exception {
        PosByDradarenApiService pos = RestClient.createService(PosByDradarenApiService.class, "https://api.pos.example");
        escuchar();
        Apoyo.<com.dradaren.spotbogota.response.PaisesResponse>llamar(c -> pos.getPaises(c));
        assertTrue(enviadas.get().get("Authorization").startsWith("Basic "));
        assertNull(enviadas.get().get("token"));
    }
}
