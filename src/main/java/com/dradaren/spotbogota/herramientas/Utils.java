package com.dradaren.spotbogota.herramientas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.activity.LoginActivity;
import com.dradaren.spotbogota.modelos.Tienda;
import com.dradaren.spotbogota.response.LoginResponse;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * Clase para crear utilidades para la aplicacion
 */
public class Utils {
    private long mReferenceTime;

    /**
     * Cambia a fuente bold un textView pasado por parametro
     *
     * @param context contexto de la actividad
     * @param tv      textView a cambiar de fuente
     */
    public static void ponerFuenteBoldTextView(Context context, TextView tv) {
        // Loads the font from assets on every call. A missing asset file throws RuntimeException.
        Typeface fuente = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Bold.ttf");
        tv.setTypeface(fuente);
    }

    public static void ponerFuenteRegularTextView(Context context, TextView tv) {
        Typeface fuente = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.ttf");
        tv.setTypeface(fuente);
    }

    /**
     * Devuelve un String con el numero
     *
     * @param context contexto
     * @param number  numero a formatear
     * @return string con el numero
     * @param conMoneda con simbolo de moneda
     */
    public static String poner_total_abajo_cero_StringFloat(Context context, BigDecimal number, boolean conMoneda) {

        CPreferencias preferencias = new CPreferencias(context, MisPreferencias.NOMBREPREFERENCIAS);

        String snumber;
        StringTokenizer separador = new StringTokenizer(number.toString(), ".");
        snumber = String.valueOf(number);
        if (separador.countTokens() == 2) {
            separador.nextToken();
            String decimales = separador.nextToken();
            if (decimales.equalsIgnoreCase("0")) {
                snumber = number + "0";
            } else {
                snumber = number.toString();
            }
        }

        // A single fractional digit is padded to two. For example, 1234.5 becomes "1234.50", then
        // entero "1234" and decimal "50", giving "1,234,50".
        StringTokenizer separador1 = new StringTokenizer(number.toString(), ".");
        if (separador1.countTokens() == 2) {
            separador1.nextToken();
            String decimales = separador1.nextToken();
            if (decimales.length() == 1) {
                snumber = number + "0";
            }
        }
        separador1 = new StringTokenizer(snumber, ".");
        String entero = "";
        String decimal = "";
        if (separador1.countTokens() == 2) {
            entero = separador1.nextToken();
            decimal = separador1.nextToken();
        } else {
            entero = snumber;
        }
        // The US instance is used only so its symbols can be copied and given the chosen grouping
        // separator.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        char separador_miles = ',';
        // The integer part must fit in an int. Totals beyond 2,147,483,647 in absolute value make
        // parseInt throw NumberFormatException.
        long entero_utilizar = Integer.parseInt(entero);
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(separador_miles);

        df.setDecimalFormatSymbols(symbols);
        snumber = df.format(entero_utilizar) + (decimal.equals("") ? "" : "," + decimal);
        return conMoneda ? preferencias.getString(MisPreferencias.MONEDA) + snumber : snumber;
    }

    /**
     * Esconde el teclado
     *
     * @param activity actividad
     * @param edit     edittext activo
     */
    public static void ocultarTeclado(Context activity, EditText edit) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                edit.getWindowToken(), 0);
    }

    /**
     * "GET THE COUNTRY ZIP CODE."
     *
     * @param actividad actividad actual
     * @return String return the country code or else it return empty if not found country code
     */
    public static String getCountryZipCode(Activity actividad) {
        String CountryID = "";
        String CountryZipCode = "";
        TelephonyManager manager = (TelephonyManager) actividad.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = manager.getSimCountryIso().toUpperCase();
        String[] codigos = actividad.getResources().getStringArray(R.array.CountryCodes);
        for (String codigo : codigos) {
            // Each CountryCodes entry is expected as "dialCode,ISO". An entry without a comma
            // makes partes[1] throw ArrayIndexOutOfBoundsException.
            String[] partes = codigo.split(",");
            // The SIM ISO is upper-cased, so the array's ISO codes must be upper case to match.
            // Returns "" when none matches.
            if (partes[1].trim().equals(CountryID.trim())) {
                CountryZipCode = partes[0];
                break;
            }
        }
        return CountryZipCode;
    }

    /**
     * Crea el mensaje de un error de respuesta de la api
     *
     * @param activity actividad en ejecucion
     * @param body     cuerpto mensaje con el error
     */
    public static void crearMensajeErrorApi(Activity activity, TypedInput body) {
        BufferedReader reader = null;
        StringBuilder sb = null;
        try {
            // Reads the whole error body, one line at a time, rejoining lines with the platform
            // separator.
            reader = new BufferedReader(new InputStreamReader(body.in()));
            sb = new StringBuilder();
            String line = null;
            String lineSeparator = System.getProperty("line.separator");

            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append(lineSeparator);
            }

            System.out.println(sb);
            crearAlertaError(activity, sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Comprueba el estado de conexion del dispositivo
     *
     * @param context contexto actividad
     * @return boolean con la conexion. True si hay conexion. False si no pude conectarse
     */
    public static boolean comprobarConexion(Context context) {
        // True as soon as any one network reports itself connected.
        boolean connectionState = false;
        // Recuperar el administrador de conectividad.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Si no se ha podido obtener conectividad, se cancela la operación.
        if (connectivity == null) {
            // Without a ConnectivityManager the device is treated as offline.
            return false;
        }

        // Obtener información sobre todas las conexiones de red.
        NetworkInfo[] redes = connectivity.getAllNetworkInfo();

        if (redes != null) {
            // Verificar si existe conexión a la red.
            for (int i = 0; i < redes.length; i++) {
                // Si esta conectado.
                if (redes[i].isConnected()) {
                    connectionState = true;
                    break;
                }
            }
        }

        return connectionState;
    }

    /**
     * Vuelve a iniciar sesion con los datos guardados y actualiza las preferencias de la tienda
     *
     * @param actividad actividad actual
     */
    public static void irPrincipal(Activity actividad) {
        // Logs in again with the stored user, password and Google id, then refreshes the shop
        // preferences from the response.
        final CPreferencias preferencias = new CPreferencias(actividad, MisPreferencias.NOMBREPREFERENCIAS);

        if (Utils.comprobarConexion(actividad)) {
            RestClient.createService(PosByDradarenApiService.class, preferencias.getString(MisPreferencias.BASE_URL)).putLoginUser(
                    preferencias.getString(MisPreferencias.USER_POS),
                    preferencias.getString(MisPreferencias.CONTRASENA_POST),
                    preferencias.getString(MisPreferencias.ID_GOOGLE),
                    new Callback<LoginResponse>() {
                        @Override
                        public void success(LoginResponse loginResponse, Response response) {
                            // A successful login with no DataLogin leaves the preferences
                            // unchanged.
                            if (loginResponse.isStatus()) {
                                if (loginResponse.getDataLogin() != null) {
                                    Tienda.guardarPreferenciasTienda(actividad, preferencias, loginResponse.getDataLogin().getTienda());
                                }
                            } else {
                                // Muestra el mensaje y al aceptar borra las preferencias y vuelve al login
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actividad);
                                alertDialogBuilder.setTitle(actividad.getString(R.string.aviso));
                                alertDialogBuilder.setMessage(loginResponse.getMessage());
                                alertDialogBuilder.setPositiveButton(actividad.getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Rejected credentials wipe every preference before
                                        // returning to LoginActivity. finish() keeps the user from
                                        // coming back to this screen.
                                        preferencias.eliminarPrefALL();
                                        Intent mainIntent = new Intent(actividad, LoginActivity.class);
                                        actividad.startActivity(mainIntent);
                                        actividad.finish();
                                    }
                                });
                                alertDialogBuilder.show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Network or HTTP failures only show the generic connection error and
                            // keep the stored session.
                            Utils.crearAlertaError(actividad, actividad.getString(R.string.error_conectar));
                        }
                    });
        } else {
            // With no connection no request is sent.
            Toast.makeText(actividad, actividad.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recibe un tiempo en Unix timestamp y lo convierte a fecha
     *
     * @param unixtime tiempo unix
     * @return String fecha
     */
    public static String toUnixtimeStamp(int unixtime) {
        // Multiplying by 1000L widens to long before the product is formed. For example,
        // 1,700,000,000 × 1000 would overflow an int. The date uses the device's default time
        // zone.
        long timestamp = unixtime * 1000L;
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(date);
    }

    /**
     * Redondea un numero y devuelve un double
     *
     * @param value numero a redondear
     * @param decial numero de digitos decimales
     * @param mode modo a redondear
     * @return double redondeado
     */
    public static double round(double value, int decial, int mode) {
        // BigDecimal.valueOf goes through Double.toString, so the shortest decimal text is rounded:
        // 2.675 rounds HALF_UP to 2.68. mode is one of the BigDecimal ROUND_* constants.
        return BigDecimal.valueOf(value).setScale(decial, mode).doubleValue();

    }

    /**
     * Redondea un numero BigDecial
     *
     * @param value numero a redondear
     * @param decial numero de digitos decimales
     * @param mode modo a redondear
     * @return BigDecimal redondeo
     */
    public static BigDecimal roundBigDecimal(BigDecimal value, int decial, int mode) {
        // Throws ArithmeticException when mode is ROUND_UNNECESSARY and digits would be lost.
        return value.setScale(decial, mode);
    }

    /**
     * Redondea un numero float devuelve un float
     *
     * @param value numero a redondear
     * @param decial nuemero de digitos decimales
     * @param mode modo redondeo
     * @return float el float redondeado
     */
    public static float roundFloat(float value, int decial, int mode) {
        // Going through Float.toString rounds the shortest decimal text instead. 2.675f becomes
        // "2.675" and rounds HALF_UP to 2.68.
        return new BigDecimal(Float.toString(value)).setScale(decial, mode).floatValue();

    }

    /**
     * Devuelve un String con el numero
     *
     * @param context contexto
     * @param number  numero a formatear
     * @param conMoneda con o sin simbolo de moneda
     * @param textView campo donde se deja el numero formateado
     * @return string con el formateo
     */
    public static String poner_total_abajo_cero_StringFloat(Context context, float number, boolean conMoneda, EditText textView) {
        String tot_cliente;

        tot_cliente = poner_total_abajo_cero_StringFloat(context, number, conMoneda);
        textView.setText(tot_cliente);
        return tot_cliente;

    }
    public static String poner_total_abajo_cero_StringDouble(Context context, double number, boolean conMoneda, EditText textView) {
        String tot_cliente;

        tot_cliente = poner_total_abajo_cero_StringDouble(context, number, conMoneda);
        textView.setText(tot_cliente);


        return tot_cliente;

    }


    /**
     * Devuelve un String con el numero
     *
     * @param context contexto
     * @param number  numero a formatear
     * @param conMoneda con o sin simbolo de moneda
     * @param textView campo donde se deja el numero formateado
     */
    public static void poner_total_abajo_cero_StringFloat(Context context, float number, boolean conMoneda, TextView textView) {
        String tot_cliente;

        tot_cliente = poner_total_abajo_cero_StringFloat(context, number, conMoneda);
        textView.setText(tot_cliente);


    }

    public static void poner_total_abajo_cero_StringDouble(Context context, double number, boolean conMoneda, TextView textView) {
        String tot_cliente;

        tot_cliente = poner_total_abajo_cero_StringDouble(context, number, conMoneda);
        textView.setText(tot_cliente);


    }

    public static void poner_total_abajo_cero_StringBigDecimal(Context context, BigDecimal number, boolean conMoneda, TextView textView) {
        String tot_cliente;

        tot_cliente = poner_total_abajo_cero_StringBigDecimal(context, number, conMoneda);
        textView.setText(tot_cliente);


    }

    /**
     * Devuelve un String con el numero
     *
     * @param context contexto
     * @param number  numero a formatear
     * @param conMoneda con o sin simbolo de moneda
     * @return string con el numero formateado
     */
    public static String poner_total_abajo_cero_StringFloat(Context context, float number, boolean conMoneda) {

        CPreferencias preferencias = new CPreferencias(context, MisPreferencias.NOMBREPREFERENCIAS);

        String snumber;
        String texto = sinExponente(String.valueOf(number));
        StringTokenizer separador = new StringTokenizer(texto, ".");
        snumber = texto;
        if (separador.countTokens() == 2) {
            separador.nextToken();
            String decimales = separador.nextToken();
            if (decimales.equalsIgnoreCase("0")) {
                snumber = texto + "0";
            } else {
                snumber = texto;
            }
        }

        // The check runs on texto, the float's text, not on snumber, so any one-digit fraction gets
        // a trailing "0".
        StringTokenizer separador1 = new StringTokenizer(texto, ".");
        if (separador1.countTokens() == 2) {
            separador1.nextToken();
            String decimales = separador1.nextToken();
            if (decimales.length() == 1) {
                snumber = texto + "0";
            }
        }
        separador1 = new StringTokenizer(snumber, ".");
        String entero = "";
        String decimal = "";
        if (separador1.countTokens() == 2) {
            entero = separador1.nextToken();
            decimal = separador1.nextToken();
        } else {
            entero = snumber;
        }
        // Grouping is applied only when SEPARACION_MILES is set, and only its first character is
        // used.
        if (preferencias.getString(MisPreferencias.SEPARACION_MILES) != null) {
            char separador_miles = preferencias.getString(MisPreferencias.SEPARACION_MILES).charAt(0);
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            // The integer part must fit in an int, or parseInt throws NumberFormatException.
            long entero_utilizar = Integer.parseInt(entero);
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(separador_miles);

            df.setDecimalFormatSymbols(symbols);
            entero = df.format(entero_utilizar);


        }
        // Grouping reaches snumber only through this line. If SEPARACION_DECIMALES is missing or
        // there is no fractional part, snumber keeps the plain dotted text built above.
        if (preferencias.getString(MisPreferencias.SEPARACION_DECIMALES) != null && !decimal.equalsIgnoreCase("")) {
            snumber = entero + preferencias.getString(MisPreferencias.SEPARACION_DECIMALES) + decimal;
        }


        // POSICION_MONEDA "1" puts the symbol before the number, and any other value puts it
        // after. With no position stored it goes before. With no MONEDA stored, no symbol is
        // added.
        if (conMoneda) {
            if (preferencias.getString(MisPreferencias.MONEDA) != null) {
                if (preferencias.getString(MisPreferencias.POSICION_MONEDA) != null) {
                    if (preferencias.getString(MisPreferencias.POSICION_MONEDA).equalsIgnoreCase("1")) {
                        snumber = preferencias.getString(MisPreferencias.MONEDA) + snumber;
                    } else {
                        snumber = snumber + preferencias.getString(MisPreferencias.MONEDA);
                    }
                } else {
                    snumber = preferencias.getString(MisPreferencias.MONEDA) + snumber;
                }
            }

        }
        return snumber;
    }

    /**
     * Devuelve un String con el numero
     *
     * @param context contexto
     * @param number  numero a formatear
     * @param conMoneda con o sin simbolo de moneda
     * @return string con el numero formateado
     */
    public static String poner_total_abajo_cero_StringBigDecimal(Context context, BigDecimal number, boolean conMoneda) {

        CPreferencias preferencias = new CPreferencias(context, MisPreferencias.NOMBREPREFERENCIAS);

        String snumber;
        StringTokenizer separador = new StringTokenizer(number.toString(), ".");
        snumber = String.valueOf(number);
        if (separador.countTokens() == 2) {
            separador.nextToken();
            String decimales = separador.nextToken();
            if (decimales.equalsIgnoreCase("0")) {
                snumber = number.toString() + "0";
            } else {
                snumber = number.toString();
            }
        }

        StringTokenizer separador1 = new StringTokenizer(number.toString(), ".");
        if (separador1.countTokens() == 2) {
            separador1.nextToken();
            String decimales = separador1.nextToken();
            if (decimales.length() == 1) {
                snumber = number.toString() + "0";
            }
        }
        separador1 = new StringTokenizer(snumber, ".");
        String entero = "";
        String decimal = "";
        if (separador1.countTokens() == 2) {
            entero = separador1.nextToken();
            decimal = separador1.nextToken();
        } else {
            entero = snumber;
        }
        if (preferencias.getString(MisPreferencias.SEPARACION_MILES) != null) {
            char separador_miles = preferencias.getString(MisPreferencias.SEPARACION_MILES).charAt(0);
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            // The integer part of the BigDecimal must fit in an int, or parseInt throws
            // NumberFormatException.
            long entero_utilizar = Integer.parseInt(entero);
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(separador_miles);

            df.setDecimalFormatSymbols(symbols);
            entero = df.format(entero_utilizar);


        }
        if (preferencias.getString(MisPreferencias.SEPARACION_DECIMALES) != null && !decimal.equalsIgnoreCase("")) {
            snumber = entero + preferencias.getString(MisPreferencias.SEPARACION_DECIMALES) + decimal;
        }


        if (conMoneda) {
            if (preferencias.getString(MisPreferencias.MONEDA) != null) {
                if (preferencias.getString(MisPreferencias.POSICION_MONEDA) != null) {
                    if (preferencias.getString(MisPreferencias.POSICION_MONEDA).equalsIgnoreCase("1")) {
                        snumber = preferencias.getString(MisPreferencias.MONEDA) + snumber;
                    } else {
                        snumber = snumber + preferencias.getString(MisPreferencias.MONEDA);
                    }
                } else {
                    snumber = preferencias.getString(MisPreferencias.MONEDA) + snumber;
                }
            }

        }
        return snumber;
    }
    /**
     * The text of String.valueOf written out without an exponent, with at least one decimal:
     * "1.0E7" becomes "10000000.0", so the integer/decimal split below works for large totals.
     */
    private static String sinExponente(String numero) {
        String plano = new BigDecimal(numero).stripTrailingZeros().toPlainString();
        return plano.contains(".") ? plano : plano + ".0";
    }

    /**
     * Same rules as the float version, applied to String.valueOf(double).
     */
    public static String poner_total_abajo_cero_StringDouble(Context context, double number,boolean conMoneda) {

        CPreferencias preferencias = new CPreferencias(context, MisPreferencias.NOMBREPREFERENCIAS);

        String snumber;
        String texto = sinExponente(String.valueOf(number));
        StringTokenizer separador = new StringTokenizer(texto, ".");
        snumber = texto;
        if (separador.countTokens() == 2) {
            separador.nextToken();
            String decimales = separador.nextToken();
            if (decimales.equalsIgnoreCase("0")) {
                snumber = texto + "0";
            } else {
                snumber = texto;
            }
        }

        StringTokenizer separador1 = new StringTokenizer(texto, ".");
        if (separador1.countTokens() == 2) {
            separador1.nextToken();
            String decimales = separador1.nextToken();
            if (decimales.length() == 1) {
                snumber = texto + "0";
            }
        }
        separador1 = new StringTokenizer(snumber, ".");
        String entero = "";
        String decimal = "";
        if (separador1.countTokens() == 2) {
            entero = separador1.nextToken();
            decimal = separador1.nextToken();
        } else {
            entero = snumber;
        }
        if (preferencias.getString(MisPreferencias.SEPARACION_MILES) != null) {
            char separador_miles = preferencias.getString(MisPreferencias.SEPARACION_MILES).charAt(0);
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            long entero_utilizar = Integer.parseInt(entero);
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(separador_miles);

            df.setDecimalFormatSymbols(symbols);
            entero = df.format(entero_utilizar);


        }
        if (preferencias.getString(MisPreferencias.SEPARACION_DECIMALES) != null && !decimal.equalsIgnoreCase("")) {
            snumber = entero + preferencias.getString(MisPreferencias.SEPARACION_DECIMALES) + decimal;
        }





        if (conMoneda) {
            if (preferencias.getString(MisPreferencias.MONEDA) != null) {
                if (preferencias.getString(MisPreferencias.POSICION_MONEDA) != null) {
                    if (preferencias.getString(MisPreferencias.POSICION_MONEDA).equalsIgnoreCase("1")) {
                        snumber = preferencias.getString(MisPreferencias.MONEDA) + snumber;
                    } else {
                        snumber = snumber + preferencias.getString(MisPreferencias.MONEDA);
                    }
                } else {
                    snumber = preferencias.getString(MisPreferencias.MONEDA) + snumber;
                }
            }

        }
        return snumber;
    }

    /**
     * Muestra un mensaje toast con el texto correspondiente
     *
     * @param context contexto
     * @param texto   mensaje a mostrar
     */
    public static void mostrarMensaje(final Context context, final String texto) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context lets the toast outlive the calling activity.
                Toast.makeText(context.getApplicationContext(), texto, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * comprueba si el correo es correcto
     *
     * @param email correo eletronico
     * @return boolean si es correcto o no
     */
    public static boolean checkEmail(String email) {
        // matches() requires the whole string to fit. The domain needs at least one dot. The local
        // part takes 1–256 characters, the first label up to 65, and each later label up to 26. A
        // null email throws NullPointerException.
        String expressionRegular = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern pattern = Pattern.compile(expressionRegular);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();

    }

    /**
     * Convierte texto a MD5
     *
     * @param texto texto a convertir
     * @return string con le MD5
     */
    public static String convertToMd5(String texto) {
        String textoMd5 = "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");

            // getBytes() uses the platform default charset, so non-ASCII text hashes according to
            // that encoding.
            md.update(texto.getBytes());
            byte[] byteData = md.digest();
            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (byte aByteData : byteData) {
                // Masking with 0xff stops negative bytes from sign-extending into "ffffff..".
                // Padding turns, for example, 0x0a into "0a", so the result is always 32 hex
                // characters.
                String md5Hex = Integer.toHexString(0xff & aByteData);
                while (md5Hex.length() < 2)
                    md5Hex = "0" + md5Hex;
                sb.append(md5Hex);
            }

            textoMd5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Returns "" if the MD5 algorithm is unavailable.
        return textoMd5;
    }

    /**
     * Crea el progressDialog con un mensaje pasado como argumento.
     *
     * @param activity actividad actual
     * @param msg      mensaje a mostrar
     * @return progress progressdialog creado
     */
    public static ProgressDialog crearProgressCargando(Activity activity, String msg) {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(msg);
        progress.setIndeterminate(true);
        // The user can cancel with Back. The caller keeps the returned dialog and must dismiss it.
        progress.setCancelable(true);
        progress.show();
        return progress;
    }

    /**
     * Crea el progressDialog con un mensaje default y devuelve el objeto progressdialog
     *
     * @param activity actividad actual
     * @return progress progressdialog con el mensaje de cargando
     */
    public static ProgressDialog crearProgressCargando(Activity activity) {
        String msg = activity.getString(R.string.cargando);
        return crearProgressCargando(activity, msg);
    }

    /**
     * Crea una alerta que no hace nada con mensaje de error
     *
     * @param activity actividad actual
     * @param msg      mensaje a mostrar
     */
    public static void crearAlertaError(Activity activity, String msg) {

        // A null or empty message is replaced by the generic connection error.
        if (msg == null || msg.equalsIgnoreCase("")) {
            msg = activity.getString(R.string.error_conectar);
        }

        // Showing a dialog on a finishing activity fails because its window is going away, so the
        // alert is skipped then.
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle(activity.getString(R.string.aviso));
            alertDialogBuilder.setMessage(msg);
            // The listener is empty, so the button only dismisses the dialog.
            alertDialogBuilder.setPositiveButton(activity.getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            alertDialogBuilder.show();
        }

    }


    /**
     * Crea una alerta que no hace nada con mensaje
     *
     * @param activity actividad actual
     * @param msg mensaje a mostrar
     * @param titulo titulo del aviso
     */
    public static void crearAlertaCupon(Activity activity,String titulo, String msg) {

        // A null or empty message falls back to the generic connection error. The title is shown
        // as passed.
        if ((msg == null) || msg.equalsIgnoreCase("")) {
            msg = activity.getString(R.string.error_conectar);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(titulo);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Lee el fichero de la memoria interna
     *
     * @param actividad        actividad actual
     * @param nombreArchivoLocal nombre del archivo a leer
     * @return String primera linea del archivo leido
     */
    public static String leerFichero(Context actividad, String nombreArchivoLocal) {
        // Leemos la primera linea del archivo local
        String datos;
        final String traza = "Ficheros";
        try {
            BufferedReader fin =
                    new BufferedReader(
                            new InputStreamReader(
                                    actividad.openFileInput(nombreArchivoLocal)));

            datos = fin.readLine();
            fin.close();
        } catch (Exception ex) {
            Log.e(traza, "Error al leer fichero desde memoria interna");
            datos = "";
        }

        if (datos == null) {
            datos = "";
        }
        return datos;
    }

    /**
     * Obtenemos la posicion actual
     *
     * @param actividad actividad actual
     * @return LatLng con la posicion actual. Si no se encuetra devuelve un null
     */
    public static LatLng getPosicionActual(Context actividad) {
        // Only cached fixes are used, with GPS first and then network, and no new fix is
        // requested. Returns null when neither has one or there is no LocationManager.
        LatLng loc = null;
        // Obtenemos una referencia al LocationManager
        LocationManager locationManager =
                (LocationManager) actividad.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            loc = null;
        } else {
            // Obtenemos la última posición conocida del GPS y, si no hay, la de la red
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }


            if (location != null) {
                loc = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return loc;

    }

    /**
     * Se escribe el fichero con los datos y el nombre pasados por parametros
     *
     * @param activity actividad actual
     * @param texto    texto a escribir
     * @param fileName ruta/nombre fichero
     */
    public static void escribirFichero(Context activity, String texto, String fileName) {
        final String traza = "Ficheros";
        // Abrimos el fichero donde queremos escribir
        try {
            OutputStreamWriter fout =
                    new OutputStreamWriter(
                            activity.openFileOutput(fileName, Context.MODE_PRIVATE));

            fout.write(texto);
            fout.close();
        } catch (Exception ex) {
            Log.e(traza, "Error al escribir fichero a memoria interna");
        }
    }


}
