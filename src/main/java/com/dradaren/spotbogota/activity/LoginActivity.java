/*
 * Login screen. On creation it loads countries from a fixed service endpoint into a spinner, and
 * choosing a country stores that country's API base URL, which the login request later targets.
 * The first tap on the "siguiente" button only reveals the credential fields. Later taps validate
 * them and send the username, password and saved Firebase token. A successful response saves the
 * credentials, the login flag and store data, shows a notice dialog until it has been accepted
 * once, then opens InicioActivity and finishes. The shared state is the preferences object cp and
 * the paises list, which evaluarPaises fills and the spinner callback indexes by position.
 */
package com.dradaren.spotbogota.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.adapter.AdapterPais;
import com.dradaren.spotbogota.gestion.InicioActivity;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.modelos.Pais;
import com.dradaren.spotbogota.modelos.Tienda;
import com.dradaren.spotbogota.response.LoginResponse;
import com.dradaren.spotbogota.response.PaisesResponse;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Holds the credential fields; pulsar_login treats its GONE state as the first tap.
     */
    @InjectView(R.id.ocultar)
    LinearLayout ocultar;
    @InjectView(R.id.usuario)
    EditText usuario;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.pais)
    Spinner pais;

    int pagina;
    CPreferencias cp;
    /**
     * Kept in the same order as the spinner adapter, so a spinner position indexes straight into
     * it.
     */
    ArrayList<Pais> paises;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the injector can find the views in the inflated layout.
        ButterKnife.inject(this);
        declararVariables();
        // When offline, the country list is not requested and the spinner stays empty, so no base
        // URL gets stored.
        if (Utils.comprobarConexion(LoginActivity.this)) {
            getPaises();
        }
    }

    private void declararVariables() {
        cp = new CPreferencias(LoginActivity.this, MisPreferencias.NOMBREPREFERENCIAS);
        pagina = 1;
        paises = new ArrayList<>();
        // On API 21+ these flags let the status bar take the colour set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = LoginActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimaryDark));
        }
    }


    @OnClick(R.id.registrar)
    public void pulsar_registrar() {
        startActivity(new Intent(LoginActivity.this, RegistroActivity.class));
    }

    @OnItemSelected(R.id.pais)
    public void spinnerItemSelected(Spinner spinner, int position) {
        // Ignores selections before countries arrive; picking position 2 stores
        // paises.get(2).getUrl_api() under BASE_URL.
        if (paises != null && paises.size() > 0) {
            cp.setString(MisPreferencias.BASE_URL, paises.get(position).getUrl_api());
        }
    }

    @OnClick(R.id.siguiente)
    public void pulsar_login() {
        if (ocultar.getVisibility() == View.GONE) {
            ocultar.setVisibility(View.VISIBLE);
            Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            ocultar.startAnimation(slideUp);
            // Fill-after keeps the revealed panel at the animation's end position.
            slideUp.setFillAfter(true);
        } else {
            // Only exactly empty fields are rejected; whitespace-only input is sent.
            if (usuario.getText().toString().equalsIgnoreCase("") || password.getText().toString().equalsIgnoreCase("")) {
                Utils.mostrarMensaje(this, getString(R.string.campos_vacios));
            } else {
                putLogin();
            }
        }
    }

    private void putLogin() {
        Utils.ocultarTeclado(LoginActivity.this, password);
        if (Utils.comprobarConexion(LoginActivity.this)) {
            final ProgressDialog dialog = Utils.crearProgressCargando(LoginActivity.this, getString(R.string.comprobacion_login));
            // The base URL is the one the country spinner last stored, and the token is the one
            // saved by the messaging service or MainActivity.
            RestClient.createService(PosByDradarenApiService.class, cp.getString(MisPreferencias.BASE_URL)).putLoginUser(usuario.getText().toString(), password.getText().toString(), cp.getString(MisPreferencias.ID_GOOGLE), new Callback<LoginResponse>() {
                @Override
                public void success(LoginResponse loginResponse, Response response) {
                    // The dialog is dismissed only while the activity is alive, to avoid touching
                    // a window that is being torn down.
                    if (!LoginActivity.this.isFinishing()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    evaluarRespuestaLogin(loginResponse);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(LoginActivity.this, getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
                    if (!LoginActivity.this.isFinishing()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void evaluarRespuestaLogin(LoginResponse response) {
        // A true status with no login data does nothing further, leaving the user on this screen.
        if (response.isStatus()) {
            CPreferencias cp = new CPreferencias(LoginActivity.this, MisPreferencias.NOMBREPREFERENCIAS);
            if (response.getDataLogin() != null) {
                cp.setString(MisPreferencias.USER_POS, usuario.getText().toString());
                cp.setString(MisPreferencias.CONTRASENA_POST, password.getText().toString());
                cp.setBoolean(MisPreferencias.LOGIN, true);
                Tienda.guardarPreferenciasTienda(this, cp, response.getDataLogin().getTienda());
                // SALTAR_AVISO stays false until the notice has been accepted, so the notice
                // appears on each login until then.
                if (!cp.getBoolean(MisPreferencias.SALTAR_AVISO)) {
                    alertaAviso(response);
                }else{
                    evaluarResponse(response);
                }
            }
        } else {
            // With a false status, a non-zero code shows a generic server error and code "0" shows
            // the server's own message; e.g. "5" gives error_servidor. An empty or missing code
            // shows nothing.
            if (response.getCode() != null && !response.getCode().equalsIgnoreCase("")) {
                if (Integer.parseInt(response.getCode()) != 0) {
                    Utils.crearAlertaError(LoginActivity.this, getString(R.string.error_servidor));
                } else {
                    Utils.crearAlertaError(LoginActivity.this, response.getMessage());
                }
            }
        }
    }

    /**
     * Both branches open InicioActivity and finish; the else branch also sets SALTAR_CONTACTOS, so
     * the flag only records that a first login happened.
     */
    private void gestionarContactos() {
        if (cp.getBoolean(MisPreferencias.SALTAR_CONTACTOS)) {
            Intent intent = new Intent(LoginActivity.this, InicioActivity.class);
            startActivity(intent);
            finish();
        } else {
            cp.setBoolean(MisPreferencias.SALTAR_CONTACTOS, true);
            Intent intent = new Intent(LoginActivity.this, InicioActivity.class);
            startActivity(intent);
            finish();
        }

    }

    private void getPaises() {
        if (Utils.comprobarConexion(LoginActivity.this)) {
            final ProgressDialog dialog = Utils.crearProgressCargando(LoginActivity.this, getString(R.string.cargando));
            // The country list comes from a fixed base URL rather than BASE_URL, because this list
            // is what supplies BASE_URL.
            RestClient.createService(PosByDradarenApiService.class, "https://api.pos.example").getPaises(new Callback<PaisesResponse>() {
                @Override
                public void success(PaisesResponse paisesResponse, Response response) {
                    if (!LoginActivity.this.isFinishing()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    evaluarPaises(paisesResponse);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(LoginActivity.this, getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
                    if (!LoginActivity.this.isFinishing()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(LoginActivity.this, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void evaluarPaises(PaisesResponse response) {
        if (response.isStatus()) {
            if (response.getPaises() != null) {
                // Appends to the list; getPaises runs once per onCreate, so each country appears
                // once.
                for (Pais paiss : response.getPaises()) {
                    paises.add(paiss);
                }
                AdapterPais adapterPais = new AdapterPais(LoginActivity.this, paises);
                pais.setAdapter(adapterPais);
            }
        } else {
            Utils.crearAlertaError(LoginActivity.this, response.getMessage());
        }
    }

    private void alertaAviso(final LoginResponse response){
        AlertDialog.Builder aviso = new AlertDialog.Builder(LoginActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogview = inflater.inflate(R.layout.dialog_aviso, null);
        aviso.setView(dialogview);
        TextView aviso_smallshi = (TextView) dialogview.findViewById(R.id.aviso);
        // Inter-word justification exists only on API 26+.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            aviso_smallshi.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        // Accepting records the notice as seen and continues the login; closing the dialog any
        // other way leaves the user here with the flag unset.
        aviso.setPositiveButton(getString(R.string.bienvenidos), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cp.setBoolean(MisPreferencias.SALTAR_AVISO,true);
                evaluarResponse(response);
            }
        });
        final AlertDialog alertDialog = aviso.create();
        alertDialog.show();
    }

    /**
     * Repeats the saves done in evaluarRespuestaLogin, then navigates only when the code parses to
     * 0; a missing code stops here without leaving the screen.
     */
    private void evaluarResponse(LoginResponse response) {
        if (response.getCode() != null && !response.getCode().equalsIgnoreCase("")) {
            if (Integer.parseInt(response.getCode()) != 0) {
                Utils.crearAlertaError(LoginActivity.this, getString(R.string.error_servidor));
            } else {
                cp.setBoolean(MisPreferencias.LOGIN, true);
                cp.setString(MisPreferencias.USER_POS, usuario.getText().toString());
                cp.setString(MisPreferencias.CONTRASENA_POST, password.getText().toString());
                Tienda.guardarPreferenciasTienda(LoginActivity.this, cp, response.getDataLogin().getTienda());
                gestionarContactos();
            }
        }
    }
}
