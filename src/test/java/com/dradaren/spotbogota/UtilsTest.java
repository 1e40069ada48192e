/*
 * Calls the static helpers in Utils against a Robolectric activity and its CPreferencias. The
 * money formatters read the thousands and decimal separators, the currency symbol and its position
 * from preferences on each call, so the expected text changes as the test writes those keys. Other
 * tests cover the e-mail rule, MD5, rounding, timestamp formatting, the internal-file round trip,
 * the SIM country dial code and font setting.
 */
package com.dradaren.spotbogota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.TimeZone;

/** Utils: money, e-mail, MD5, rounding, dates, files, dial code and fonts. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CPreferencias cp = Apoyo.preferencias(activity);

    @Test
    public void elDineroUsaLosSeparadoresYLaMonedaGuardados() {
        // Before any separator or currency is stored, the value comes out with a plain dot, two
        // decimals and no symbol: 1234.5 gives 1234.50.
        assertEquals("1234.50", Utils.poner_total_abajo_cero_StringDouble(activity, 1234.5, true));
        cp.setString(MisPreferencias.SEPARACION_MILES, ".");
        cp.setString(MisPreferencias.SEPARACION_DECIMALES, ",");
        cp.setString(MisPreferencias.MONEDA, "$");
        // With . for thousands, , for decimals and $ stored, 1234.5 becomes $1.234,50; a false
        // flag, as on the next line, leaves the symbol off.
        assertEquals("$1.234,50", Utils.poner_total_abajo_cero_StringDouble(activity, 1234.5, true));
        assertEquals("1.234,50", Utils.poner_total_abajo_cero_StringFloat(activity, 1234.5f, false));
        assertEquals("$12.345.678,50", Utils.poner_total_abajo_cero_StringDouble(activity, 12345678.5, true));
        // 1.0E7 is exact as a float, so all eight digits are grouped, giving 10.000.000,00.
        assertEquals("10.000.000,00", Utils.poner_total_abajo_cero_StringFloat(activity, 1.0E7f, false));
        cp.setString(MisPreferencias.POSICION_MONEDA, "2");
        // POSICION_MONEDA set to 2 moves the symbol after the amount.
        assertEquals("12.345,67$", Utils.poner_total_abajo_cero_StringBigDecimal(activity, new BigDecimal("12345.67"), true));
        assertEquals("$1,234,50", Utils.poner_total_abajo_cero_StringFloat(activity, new BigDecimal("1234.5"), true));
    }

    @Test
    public void laReglaDelCorreo() {
        assertTrue(Utils.checkEmail("ana.maria+spot@cafe-centro.com.co"));
        // A domain without a dot, a doubled @ and a space are each rejected.
        assertFalse(Utils.checkEmail("ana@localhost"));
        assertFalse(Utils.checkEmail("ana@@cafe.co"));
        assertFalse(Utils.checkEmail("ana @cafe.co"));
    }

    @Test
    public void md5RedondeoYFecha() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.convertToMd5("abc"));
        assertEquals(36.6, Utils.round(36.57, 1, BigDecimal.ROUND_HALF_UP), 0);
        // 2.675 has no exact double value, yet HALF_UP to two places still gives 2.68, and the
        // float version agrees.
        assertEquals(2.68, Utils.round(2.675, 2, BigDecimal.ROUND_HALF_UP), 0);
        assertEquals(2.68f, Utils.roundFloat(2.675f, 2, BigDecimal.ROUND_HALF_UP), 0);
        // The default zone is set first, so the expected day-month-year text does not depend on
        // the zone of the machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
        assertEquals("14-11-2023", Utils.toUnixtimeStamp(1700000000));
    }

    @Test
    public void ficheroInternoPrefijoDelPaisYFuentes() {
        Utils.escribirFichero(activity, "primera\nsegunda", "datos.txt");
        // Only the first line of what was written comes back.
        assertEquals("primera", Utils.leerFichero(activity, "datos.txt"));
        // A missing file gives an empty string rather than an exception.
        assertEquals("", Utils.leerFichero(activity, "no-existe.txt"));
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("co");
        // The dial code follows the SIM country ISO: co maps to 57, while an unknown code such as
        // zz gives an empty string.
        assertEquals("57", Utils.getCountryZipCode(activity));
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("zz");
        assertEquals("", Utils.getCountryZipCode(activity));
        TextView texto = new TextView(activity);
        Utils.ponerFuenteBoldTextView(activity, texto);
        Utils.ponerFuenteRegularTextView(activity, texto);
        // After both font calls the view is left with a typeface set.
        assertNotNull(texto.getTypeface());
    }
}
