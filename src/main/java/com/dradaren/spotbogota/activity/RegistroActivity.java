/*
 * Drives the business sign-up screen: it loads the list of countries, and picking a country saves
 * that country's API base URL and country code in preferences, then reloads business types,
 * localities and zones from that URL. The picker handlers turn positions into ids kept in fields.
 * Address and city arrive through the static ponerDireccion. pulsar_registrar validates the form
 * and posts every value in one request. A country has to be picked first, because the other list
 * requests read BASE_URL from preferences, and registration is refused until a business type is
 * chosen.
 */
package com.dradaren.spotbogota.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.adapter.AdapterNegocio;
import com.dradaren.spotbogota.adapter.AdapterPais;
import com.dradaren.spotbogota.dialog.DialogDireccion;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.CustomSpinner;
import com.dradaren.spotbogota.herramientas.Enumerados;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.modelos.Localidad;
import com.dradaren.spotbogota.modelos.Negocio;
import com.dradaren.spotbogota.modelos.Pais;
import com.dradaren.spotbogota.modelos.Zona;
import com.dradaren.spotbogota.response.LocalidadResponse;
import com.dradaren.spotbogota.response.NegociosResponse;
import com.dradaren.spotbogota.response.PaisesResponse;
import com.dradaren.spotbogota.response.ZonaResponse;
import com.dradaren.spotbogota.response.base.BaseResponse;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Injected views sit in package-visible fields so the injector in this package can assign them;
 * direccion, ciudad, etiquetas_selecionadas and etiquetas are static and are looked up by hand in
 * declararVariables instead.
 */
public class RegistroActivity extends AppCompatActivity {


    /**
     * Static so ponerDireccion can reach it without an instance; it refers to the view of
     * whichever RegistroActivity last ran declararVariables.
     */
    static EditText ciudad;
    /**
     * Read only when posting, where String.valueOf turns 4.65 into "4.65"; this class never
     * assigns them, so they hold 0.0 unless other code sets them.
     */
    public static double latitudEnviar;
    public static double longitudEnviar;
    /**
     * Sent unchanged with the registration; this class never changes it from empty.
     */
    public String radioKm = "";
    static EditText direccion;
    EditText aforo;
    EditText nombre_negocio;
    EditText nit;
    EditText nombre_contacto;
    Switch delivery;
    EditText telefono_contacto;
    EditText email;
    EditText contrasenia;
    CustomSpinner spinner_negocio;
    CustomSpinner spinner_localidad;
    CustomSpinner spinner_zona;
    EditText confirmar_contrasenia;
    RelativeLayout todo;
    TextView link;
    Switch switchRequiresCharging;
    /**
     * Holds "1" or "0"; postRegistrarNegocio sets it from the delivery switch right before each
     * submission, so the starting value is never the one sent.
     */
    String tieneDelivery = "0";
    /**
     * Stays empty until a business type of the chosen country is picked, and comprobarCampos
     * refuses to submit while it is empty.
     */
    String idTipoNegocio = "";
    JSONArray cadena_profesional;
    Spinner pais;
    ArrayList<Pais> paises;
    static LinearLayout etiquetas_selecionadas;
    Activity ac;
    ArrayList<Negocio> negocios;
    ArrayList<Zona> zonas;
    ArrayList<Localidad> localidades;
    /**
     * Id of the chosen country, set by spinnerItemSelected and sent with the registration.
     */
    String idPais = "";
    TextView texto_localidad;
    TextView texto_zona;
    static TextView etiquetas;
    ProgressBar progress_etiquetas;
    CPreferencias cp;
    /**
     * Sent through toString; it is created empty in declararVariables and nothing here adds to it,
     * so an empty array goes out as "[]".
     */
    JSONArray cadena_etiquetas;
    /**
     * Zone and locality ids stay empty until picked, and getZonas and getLocalidades empty them
     * again whenever a country is chosen.
     */
    String zona_id = "";
    String localidad_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.inject, because injection looks views up
        // in this layout and fails on any that is missing; declararVariables then uses the
        // injected link field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);
        ButterKnife.inject(this);
        declararVariables();
        // With no connection, no countries load, the country picker gets no adapter, and no other
        // list loads either, since those are requested only from the country handler.
        if (Utils.comprobarConexion(this)) {
            getPaises();
        }
    }
    /**
     * Prepares what later handlers and requests depend on: the preference store holding the
     * per-country base URL, the empty lists the selection handlers index into, and the static
     * views.
     */
    private void declararVariables() {
        direccion = (EditText) findViewById(R.id.direccion);
        ciudad = (EditText) findViewById(R.id.ciudad);
        ac = this;
        cp = new CPreferencias(ac, MisPreferencias.NOMBREPREFERENCIAS);
        negocios = new ArrayList<>();
        zonas = new ArrayList<>();
        localidades = new ArrayList<>();
        // Not focusable, so the keyboard cannot edit the address; a tap reaches pulsar_direccion
        // instead.
        direccion.setFocusable(false);
        direccion.setClickable(true);
        cadena_etiquetas = new JSONArray();
        etiquetas_selecionadas = (LinearLayout) findViewById(R.id.etiquetas_selecionadas);
        etiquetas = (TextView) findViewById(R.id.etiquetas);
        // The conditions text is parsed as HTML, and LinkMovementMethod makes its links respond to
        // taps instead of showing as plain text.
        Spanned text = Html.fromHtml(getString(R.string.acepto_condiciones));
        link.setText(text);
        link.setMovementMethod(LinkMovementMethod.getInstance());
        // color de la barra arriba
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Safe to create last, because getPaises runs only after this method returns, so no
        // country response can arrive before the list exists.
        paises = new ArrayList<>();
    }

    /**
     * Started with startActivity, so no result comes back here; in this class the address and city
     * text are set only by ponerDireccion.
     */
    public void pulsar_direccion() {
        Intent direccion = new Intent(this, DialogDireccion.class);
        startActivity(direccion);
    }

    /**
     * Tapping the city only shows a message; the city text arrives together with the address
     * through ponerDireccion.
     */
    public void pulsar_ciudad() {
        Utils.mostrarMensaje(this, getString(R.string.pulse_direccion));
    }


    /**
     * Position 0 is skipped, and position n maps to negocios.get(n - 1): with types A and B
     * loaded, position 2 stores B's id. Picking position 0 again keeps the earlier id.
     */
    public void spinnerNegocioSelected(Spinner spinner, int position) {
        if (negocios != null && negocios.size() > 0 && position > 0) {
            idTipoNegocio = negocios.get(position - 1).getId();
        }
    }

    /**
     * Same offset as the business picker: position 1 stores the id of the first locality.
     */
    public void spinnerLocalidadSelected(Spinner spinner, int position) {
        if (localidades != null && localidades.size() > 0 && position > 0) {
            localidad_id = localidades.get(position - 1).getId();
        }
    }
    /**
     * Same offset again: position 1 stores the id of the first zone in zonas.
     */
    public void spinnerZonaSelected(Spinner spinner, int position) {
        if (zonas != null && zonas.size() > 0 && position > 0) {
            zona_id = zonas.get(position - 1).getId();
        }
    }
    /**
     * Unlike the other pickers, the position indexes paises directly, so position 0 is the first
     * country. Android's Spinner reports its initial selection once an adapter is set, so loading
     * the countries selects the first one and starts the three list requests.
     */
    public void spinnerItemSelected(Spinner spinner, int position) {
        if (paises != null && paises.size() > 0) {
            idPais = paises.get(position).getId();
            // The base URL is saved before the requests below because each of them builds its
            // service from BASE_URL, which sends them to this country's server.
            cp.setString(MisPreferencias.BASE_URL, paises.get(position).getUrl_api());
            cp.setString(MisPreferencias.CODIGO_PAIS, paises.get(position).getCodigo_pais());
            // Only an entry named "Bogotá", compared ignoring case, shows the zone and locality
            // pickers; every other entry hides them, though their lists are still requested.
            if (paises.get(position).getPais().equalsIgnoreCase("Bogotá")) {
                // mostrar zonas localidades
                texto_localidad.setVisibility(View.VISIBLE);
                texto_zona.setVisibility(View.VISIBLE);
                spinner_localidad.setVisibility(View.VISIBLE);
                spinner_zona.setVisibility(View.VISIBLE);
            } else {
                texto_localidad.setVisibility(View.GONE);
                texto_zona.setVisibility(View.GONE);
                spinner_localidad.setVisibility(View.GONE);
                spinner_zona.setVisibility(View.GONE);
            }
        }
        // The three requests are asynchronous and independent, so their responses can arrive in
        // any order.
        if (Utils.comprobarConexion(this)) {
            getNegocios();
            getLocalidades();
            getZonas();
        } else {
            Utils.mostrarMensaje(this, getString(R.string.msg_no_internet));
        }
    }
    /**
     * Validation runs before the connection check, so a form error is shown even while offline.
     */
    public void pulsar_registrar() {
        if (comprobarCampos()) {
            if (Utils.comprobarConexion(this)) {
                postRegistrarNegocio();
            } else {
                Utils.mostrarMensaje(this, getString(R.string.msg_no_internet));
            }
        }
    }
    /**
     * Checks fields in a fixed order and stops at the first failure, showing one message; it
     * returns true only when every check passes. Emptiness is tested on the raw text, so a field
     * holding only spaces counts as filled.
     */
    private boolean comprobarCampos() {
        if (nombre_negocio.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac,getString( R.string.campos_vacios));
            return false;
        }
        if (nit.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        // Trimmed before matching, and * also accepts zero digits: " 123 " passes, while "12-3"
        // fails and shows the NIT-must-be-a-number message.
        if (!nit.getText().toString().trim().matches("^[0-9]*$")) {
            Utils.mostrarMensaje(ac, getString(R.string.nit_numero));
            return false;
        }
        if (direccion.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        if (ciudad.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        if (nombre_contacto.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        if (telefono_contacto.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        if (aforo.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        if (email.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        if (!Utils.checkEmail(email.getText().toString())) {
            Utils.mostrarMensaje(ac, getString(R.string.formato_email));
            return false;
        }
        if (contrasenia.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        if (confirmar_contrasenia.getText().toString().equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.campos_vacios));
            return false;
        }
        // Uses equals rather than equalsIgnoreCase, so "Abc" and "abc" do not match.
        if (!contrasenia.getText().toString().equals(confirmar_contrasenia.getText().toString())) {
            Utils.mostrarMensaje(ac, getString(R.string.contrasenia_no_iguales));
            return false;
        }
        // Empty while no business type is picked, or after a country change clears it in
        // getNegocios.
        if (idTipoNegocio.equalsIgnoreCase("")) {
            Utils.mostrarMensaje(ac, getString(R.string.debe_elegir_tipo_negocio));
            return false;
        }
        // This switch stands for accepting the terms; while it is off, registration is blocked.
        if (!switchRequiresCharging.isChecked()) {
            Utils.mostrarMensaje(ac, getString(R.string.debe_aceptar_terminos));
            return false;
        }
        return true;
    }

    /**
     * Cleared first, with the chosen type, so that reloading after a country change does not
     * append to the old list or keep the old country's type.
     */
    private void getNegocios() {
        negocios.clear();
        idTipoNegocio = "";
        // The service is built on each call from the stored base URL, so it follows the most
        // recently chosen country.
        PosByDradarenApiService posByDradaren = RestClient.createService(PosByDradarenApiService.class, cp.getString(MisPreferencias.BASE_URL));
        posByDradaren.getNegocios(new Callback<NegociosResponse>() {
            @Override
            public void success(NegociosResponse negociosResponse, Response response) {
                // When the status is false, an ERROR_TOKEN code sends the user to the main screen
                // through Utils.irPrincipal, and any other code shows the server's message; both
                // steps are skipped once the activity is finishing.
                if (negociosResponse.isStatus()) {
                    if (negociosResponse.getNegocios() != null && negociosResponse.getNegocios().size() > 0) {
                        ArrayList<String> arrayNegocios = new ArrayList<>();
                        for (Negocio negocio : negociosResponse.getNegocios()) {
                            // negocios is filled in the same order as the names shown, which keeps
                            // the position - 1 lookup in spinnerNegocioSelected pointing at the
                            // right entry.
                            negocios.add(negocio);
                            arrayNegocios.add(negocio.getTipo());
                        }
                        String[] array = arrayNegocios.toArray(new String[arrayNegocios.size()]);
                        AdapterNegocio adapterNegocio = new AdapterNegocio(ac, negocios);
                        spinner_negocio.initializeStringValuesRegistro(array, getString(R.string.seleccione_negocio));
                    }
                } else if (!RegistroActivity.this.isFinishing()
                        && negociosResponse.getCode().equalsIgnoreCase(Enumerados.ERROR_TOKEN)) {
                    Utils.irPrincipal(RegistroActivity.this);
                } else if (!RegistroActivity.this.isFinishing()) {
                    Utils.crearAlertaError(RegistroActivity.this, negociosResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure only shows a toast; negocios and idTipoNegocio stay empty, so
                // registration is refused until a later country selection loads the types.
                Toast.makeText(RegistroActivity.this, getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes the values positionally in the order the service method declares them; the callback
     * closes the progress dialog, then on success shows a confirmation whose button closes the
     * screen, and otherwise shows the server's message.
     */
    private void postRegistrarNegocio() {
        if (delivery.isChecked()) {
            tieneDelivery = "1";
        } else {
            tieneDelivery = "0";
        }
        final ProgressDialog dialog = Utils.crearProgressCargando(this, getString(R.string.registrando_negocio));
        PosByDradarenApiService posByDradaren = RestClient.createService(PosByDradarenApiService.class, cp.getString(MisPreferencias.BASE_URL));
        posByDradaren.postRegistrarNegocio(nit.getText().toString(),
                nombre_negocio.getText().toString(),
                direccion.getText().toString(),
                email.getText().toString(),
                ciudad.getText().toString(),
                nombre_contacto.getText().toString(),
                telefono_contacto.getText().toString(),
                contrasenia.getText().toString(),
                idTipoNegocio,
                String.valueOf(latitudEnviar),
                String.valueOf(longitudEnviar),
                tieneDelivery,
                radioKm,
                idPais,
                aforo.getText().toString(),
                cadena_etiquetas.toString(),
                localidad_id,
                zona_id
                , new Callback<BaseResponse>() {
                    @Override
                    public void success(BaseResponse baseResponse, Response response) {
                        if (!RegistroActivity.this.isFinishing()) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        if (baseResponse.isStatus()) {
                            if (!RegistroActivity.this.isFinishing()) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(ac);
                                alert.setTitle(ac.getString(R.string.registro_ok));
                                alert.setMessage(getString(R.string.codigo_correo));
                                alert.setPositiveButton(ac.getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The screen closes only after the user acknowledges the
                                        // confirmation that a code was sent by email.
                                        finish();
                                    }
                                });
                                alert.show();
                            }
                        } else {
                            Utils.crearAlertaError(RegistroActivity.this, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!RegistroActivity.this.isFinishing()) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        Toast.makeText(RegistroActivity.this, getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Static, so it writes into the views last stored by declararVariables; if that has not yet
     * run, the static fields are still null.
     */
    public static void ponerDireccion(String direccion_cargar, String ciudad_cargar) {
        direccion.setText(direccion_cargar);
        ciudad.setText(ciudad_cargar);
    }

    /**
     * Unchecking delivery makes the next submission send "0" as tieneDelivery.
     */
    public void anularDelivery() {
        delivery.setChecked(false);
    }

    /**
     * The country list is requested from a fixed base URL rather than from preferences, since the
     * stored URL is written only once a country has been picked.
     */
    private void getPaises() {
        final ProgressDialog dialog = Utils.crearProgressCargando(this, getString(R.string.cargando));
            PosByDradarenApiService posByDradarenApiService = RestClient.createService(PosByDradarenApiService.class, "https://api.pos-registro.example");
            posByDradarenApiService.getPaises(new Callback<PaisesResponse>() {
                @Override
                public void success(PaisesResponse paisesResponse, Response response) {
                    if (!RegistroActivity.this.isFinishing()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    // The dialog is closed first; evaluarPaises then fills the picker or shows an
                    // error alert.
                    evaluarPaises(paisesResponse);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(RegistroActivity.this, getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
                    if (!RegistroActivity.this.isFinishing()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
    }

    /**
     * Appends to paises without clearing it, and in this class getPaises runs only from onCreate.
     * Setting the adapter puts the countries in the picker at the same indexes spinnerItemSelected
     * reads.
     */
    private void evaluarPaises(PaisesResponse paisesResponse) {
        if (paisesResponse.isStatus()) {
            if (paisesResponse.getPaises() != null) {
                for (Pais pais : paisesResponse.getPaises()) {
                    paises.add(pais);
                }
                AdapterPais adapter = new AdapterPais(this, paises);
                pais.setAdapter(adapter);
            }
        } else {
            Utils.crearAlertaError(this, paisesResponse.getMessage());
        }
    }
    /**
     * Requested for every country, not only when the pickers are visible. The list and the chosen
     * locality are cleared first so they match the new country.
     */
    private void getLocalidades() {
        localidades.clear();
        localidad_id = "";
        // Each of the three list requests opens its own progress dialog, and each callback closes
        // only its own.
        final ProgressDialog dialog = Utils.crearProgressCargando(this, getString(R.string.cargando));
        PosByDradarenApiService posByDradaren = RestClient.createService(PosByDradarenApiService.class, cp.getString(MisPreferencias.BASE_URL));
        posByDradaren.getLocalidades(new Callback<LocalidadResponse>() {
            @Override
            public void success(LocalidadResponse localidadResponse, Response response) {
                if (!RegistroActivity.this.isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                evaluarLocalidades(localidadResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(RegistroActivity.this, getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
                if (!RegistroActivity.this.isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Fills localidades and the picker's names in the same order, so the position - 1 lookup in
     * spinnerLocalidadSelected matches; a null list leaves the picker as it was, even though
     * localidades was already cleared.
     */
    private void evaluarLocalidades(LocalidadResponse localidadResponse) {
        if (localidadResponse.isStatus()) {
            if (localidadResponse.getLocalidades() != null) {
                ArrayList<String> arrayLocalidades = new ArrayList<>();
                for (Localidad localidad : localidadResponse.getLocalidades()) {
                    localidades.add(localidad);
                    arrayLocalidades.add(localidad.getLocalidad());
                }
                String[] array = arrayLocalidades.toArray(new String[arrayLocalidades.size()]);
                spinner_localidad.initializeStringValuesRegistro(array,  getString(R.string.seleccione_localidad));
            }
        } else {
            Utils.crearAlertaError(this, localidadResponse.getMessage());
        }
    }

    /**
     * Same flow as getLocalidades, for zones: it clears the list and zona_id, shows a dialog and
     * requests from the stored base URL.
     */
    private void getZonas() {
        zonas.clear();
        zona_id = "";
        final ProgressDialog dialog = Utils.crearProgressCargando(this, getString(R.string.cargando));
        PosByDradarenApiService posByDradaren = RestClient.createService(PosByDradarenApiService.class, cp.getString(MisPreferencias.BASE_URL));
        posByDradaren.getZonas(new Callback<ZonaResponse>() {
            @Override
            public void success(ZonaResponse zonaResponse, Response response) {
                if (!RegistroActivity.this.isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                evaluarZona(zonaResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(RegistroActivity.this, getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
                if (!RegistroActivity.this.isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Keeps zonas and the displayed names in the same order for spinnerZonaSelected's position - 1
     * lookup; a false status shows the server's message instead.
     */
    private void evaluarZona(ZonaResponse zonaResponse) {
        if (zonaResponse.isStatus()) {
            if (zonaResponse.getZonas() != null) {
                ArrayList<String> arrayZonas = new ArrayList<>();
                for (Zona zona : zonaResponse.getZonas()) {
                    zonas.add(zona);
                    arrayZonas.add(zona.getZona());
                }
                String[] array = arrayZonas.toArray(new String[arrayZonas.size()]);
                spinner_zona.initializeStringValuesRegistro(array,  getString(R.string.seleccione_zona));
            }
        } else {
            Utils.crearAlertaError(this, zonaResponse.getMessage());
        }
    }


}
