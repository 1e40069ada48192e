/*
 * Feeds shops, parsed from JSON with Gson, to Tienda.guardarPreferenciasTienda and reads back the
 * preferences it writes through a CPreferencias tied to a plain activity. guardar builds one full
 * shop and varies only the worker's perfil and the config_ticket object, which lets the tests
 * probe profile precedence and the currency fallbacks. The same cp is reused across calls within a
 * test, so a value that a later shop leaves unset still shows the earlier one.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.gson.Gson;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.Enumerados;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.modelos.Tienda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preferences that Tienda stores from a login's shop, and the rules between them. */
@RunWith(RobolectricTestRunner.class)
public class TiendaTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CPreferencias cp = Apoyo.preferencias(activity);

    private void guardar(String perfil, String ticket) {
        // The shop has both tlf and tfl with different values, so the stored phone shows which
        // field is read.
        Tienda tienda = new Gson().fromJson("{\"id\":\"4\",\"nombre\":\"Café\",\"tlf\":\"300\",\"tfl\":\"999\","
                + "\"trabajador\":{\"id\":\"9\",\"pin\":\"1\",\"tiene_impresoras\":\"0\",\"perfil\":" + perfil + "},"
                + "\"tiponegocio\":[{\"padre_id\":\"10\"}],\"propinas\":[{\"id\":\"3\",\"nombre\":\"10%\",\"porcentaje\":\"10\"}],"
                + "\"config_pais\":[{\"url_api\":\"https://api.pos.example\",\"moneda\":\"COP\",\"url_reservas\":\"https://r.example\"}],"
                + "\"config_ticket\":" + ticket + ",\"omniturno\":{\"aforo\":\"8\",\"sucursal_id\":\"14\"},\"token\":\"t1\"}", Tienda.class);
        Tienda.guardarPreferenciasTienda(activity, cp, tienda);
    }

    @Test
    public void guardaLaTiendaConSusReglas() {
        guardar("{\"mkt\":\"0\",\"venta\":\"1\",\"maestros\":\"0\"}", "{\"moneda\":\"\",\"sep_decimales\":\",\",\"posicion\":\"\"}");
        // The 300 comes from tlf; the 999 under tfl is not used.
        assertEquals("300", cp.getString(MisPreferencias.TELEFONO_TIENDA));
        assertEquals(Enumerados.PERFIL_VENDEDOR, cp.getString(MisPreferencias.PERFIL_USUARIO));
        // tiene_impresoras of 0 leaves the printer switched off.
        assertFalse(cp.getBoolean(MisPreferencias.ACTIVAR_IMPRESORA));
        // TIPO_TIENDA takes padre_id from the first tiponegocio entry, 10 here.
        assertEquals("10", cp.getString(MisPreferencias.TIPO_TIENDA));
        // The ticket's moneda is blank, so the currency comes from config_pais as COP, and the
        // blank posicion is stored as 1.
        assertEquals("COP", cp.getString(MisPreferencias.MONEDA));
        assertEquals("1", cp.getString(MisPreferencias.POSICION_MONEDA));
        // The reservations URL is url_reservas with /reservas_lte/restaurantes.php appended.
        assertEquals("https://r.example/reservas_lte/restaurantes.php", cp.getString(MisPreferencias.RESERVAS_REST));
        assertEquals("8", cp.getString(MisPreferencias.AFORO_OMNITURNO));
        assertEquals("14", cp.getString(MisPreferencias.SUCURSAL_OMNITURNO));
        assertEquals("t1", cp.getString(MisPreferencias.TOKEN));
        // An entry named Sin propina, with id 0 and 0 percent, is placed ahead of the shop's own
        // tips.
        assertEquals("[{\"id\":\"0\",\"nombre\":\"Sin propina\",\"porcentaje\":\"0\"},{\"id\":\"3\",\"nombre\":\"10%\",\"porcentaje\":\"10\"}]",
                cp.getString(MisPreferencias.PROPINAS));
    }

    @Test
    public void unaTiendaSinTrabajadorTiposNiPropinasSeGuardaEntera() {
        // A shop missing trabajador, tiponegocio, propinas and config_pais still has the rest of
        // its fields saved.
        Tienda.guardarPreferenciasTienda(activity, cp, new Gson().fromJson("{\"id\":\"5\","
                + "\"config_ticket\":{\"moneda\":\"$\"},\"token\":\"t2\"}", Tienda.class));
        assertEquals("$", cp.getString(MisPreferencias.MONEDA));
        assertEquals("t2", cp.getString(MisPreferencias.TOKEN));
        // With no tips of its own, the list still holds the default entry.
        assertEquals("[{\"id\":\"0\",\"nombre\":\"Sin propina\",\"porcentaje\":\"0\"}]", cp.getString(MisPreferencias.PROPINAS));
    }

    @Test
    public void elPerfilSigueSuPrecedencia() {
        // With mkt set, MKT wins even though venta is also set.
        guardar("{\"mkt\":\"1\",\"venta\":\"1\",\"maestros\":\"0\"}", "{}");
        assertEquals(Enumerados.PERFIL_MKT, cp.getString(MisPreferencias.PERFIL_USUARIO));
        // maestros set also outranks venta and gives the administrator profile.
        guardar("{\"mkt\":\"0\",\"venta\":\"1\",\"maestros\":\"1\"}", "{}");
        assertEquals(Enumerados.PERFIL_ADMINISTRADOR, cp.getString(MisPreferencias.PERFIL_USUARIO));
        // Because the same cp is reused, an absent maestros leaves the administrator profile from
        // the previous save in place instead of recomputing it.
        guardar("{\"mkt\":\"0\",\"venta\":\"1\"}", "{}");
        assertEquals("a missing maestros keeps the profile", Enumerados.PERFIL_ADMINISTRADOR, cp.getString(MisPreferencias.PERFIL_USUARIO));
    }
}
