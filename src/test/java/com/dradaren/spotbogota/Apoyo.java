package com.dradaren.spotbogota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;

import org.robolectric.shadows.ShadowAlertDialog;

import com.dradaren.spotbogota.modelos.Tienda;
import com.dradaren.spotbogota.response.LoginResponse;
import com.dradaren.spotbogota.response.base.BaseResponse;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import stubs.ServidorApi;

/** Test helpers: the stub server, and waiting for its answers on the main looper. */
public final class Apoyo {
    private Apoyo() {
    }

    public static void servidor() {
        try {
            ServidorApi.iniciar();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, or fails after 20 s. */
    public static void esperar(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs one API call of the app's service against the stub and waits for its answer. */
    static <T> T llamar(java.util.function.Consumer<Callback<T>> llamada) {
        AtomicReference<Object> resultado = new AtomicReference<>();
        llamada.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                resultado.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                resultado.set(error);
            }
        });
        esperar(() -> resultado.get() != null);
        if (resultado.get() instanceof RetrofitError) {
            throw (RetrofitError) resultado.get();
        }
        @SuppressWarnings("unchecked") T t = (T) resultado.get();
        return t;
    }

    static PosByDradarenApiService api() {
        return RestClient.createService(PosByDradarenApiService.class, "https://api.pos.example");
    }

    /** Registers a new business of the given aforo in Bogotá (country 1); returns its e-mail. */
    public static String registrar(int aforo) {
        String id = UUID.randomUUID().toString().substring(0, 8);
        String email = "negocio" + id + "@correo.example";
        BaseResponse r = llamar(c -> api().postRegistrarNegocio(String.valueOf(Math.abs(id.hashCode())), "Café " + id,
                "Cra. 7 #11-10", email, "Bogotá", "Ana", "3001234567", "clave123", "10", "4.59", "-74.07", "0", "",
                "1", String.valueOf(aforo), "[]", "2", "1", c));
        if (!r.isStatus()) {
            throw new AssertionError(r.getMessage());
        }
        return email;
    }

    /** A new business's session, stored as LoginActivity stores it. */
    public static String sesion(int aforo) {
        return sesion(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), aforo);
    }

    /** A registered business logged in the way LoginActivity leaves it: user, password, shop. */
    public static String sesion(Activity activity, int aforo) {
        String email = registrar(aforo);
        LoginResponse login = llamar(c -> api().putLoginUser(email, "clave123", "token-prueba", c));
        CPreferencias cp = preferencias(activity);
        cp.setString(MisPreferencias.BASE_URL, "https://api.pos.example");
        cp.setString(MisPreferencias.USER_POS, email);
        cp.setString(MisPreferencias.CONTRASENA_POST, "clave123");
        cp.setBoolean(MisPreferencias.LOGIN, true);
        Tienda.guardarPreferenciasTienda(activity, cp, login.getDataLogin().getTienda());
        return email;
    }

    /** A tap; the looper then runs so ButterKnife's debounce lets the next tap through. */
    public static void pulsar(android.view.View vista) {
        vista.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest alert shows this message. */
    public static void esperarAlerta(String mensaje) {
        esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
                && mensaje.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    /** Lays the list out as on a phone screen and returns the row at this position. */
    public static android.view.View fila(androidx.recyclerview.widget.RecyclerView lista, int posicion) {
        lista.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1920);
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** Swaps a screen's spinning loading dialog for a still one: its endless frames move the clock. */
    public static void sinAnimacion(Object duenio, Activity activity) {
        org.robolectric.util.ReflectionHelpers.setField(duenio, "dialog", new android.app.AlertDialog.Builder(activity).create());
    }

    /** The action of the latest broadcast the app sent. */
    public static String ultimaDifusion() {
        java.util.List<android.content.Intent> difusiones = shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return difusiones.isEmpty() ? null : difusiones.get(difusiones.size() - 1).getAction();
    }

    /** Turns every network the device knows off or back on, as Utils.comprobarConexion sees them. */
    public static void red(Activity activity, boolean conectada) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (android.net.NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(conectada);
        }
    }

    public static CPreferencias preferencias(Activity activity) {
        return new CPreferencias(activity, MisPreferencias.NOMBREPREFERENCIAS);
    }
}
