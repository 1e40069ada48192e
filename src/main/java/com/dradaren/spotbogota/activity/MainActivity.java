/*
 * Launch screen that decides where the user goes. If a Firebase token is already stored it calls
 * logear at once; otherwise it fetches the instance ID token, stores it and then calls logear.
 * logear sends users without the LOGIN flag to LoginActivity; for the rest, putLogin
 * re-authenticates silently with the saved username, password and token against the saved base
 * URL. Code 0 refreshes the store data and opens InicioActivity, while a network failure or a
 * rejection the user acknowledges clears all preferences and returns to LoginActivity. All state
 * is static, so each step acts on the activity that last ran declararVariables.
 */
package com.dradaren.spotbogota.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.gestion.InicioActivity;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.modelos.Tienda;
import com.dradaren.spotbogota.response.LoginResponse;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends AppCompatActivity {
    static CPreferencias cp;
    static int pagina;
    /**
     * The last created MainActivity; the static methods use it as their context and finish it when
     * navigating away.
     */
    static Activity ac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        declararVariables();
        empezarApp();
    }

    private void declararVariables() {
        pagina = 1;
        ac = this;
        cp = new CPreferencias(MainActivity.this, MisPreferencias.NOMBREPREFERENCIAS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MainActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
        }

    }

    @SuppressLint("MissingPermission")
    private void empezarApp() {
        try {
            // A stored token skips the asynchronous fetch.
            if (cp.getString(MisPreferencias.ID_GOOGLE) != null) {
                logear();
            } else {
                // Only success is handled; if the token fetch fails, logear never runs and this
                // screen stays up.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String token = instanceIdResult.getToken();
                        cp.setString(MisPreferencias.ID_GOOGLE, token);
                        logear();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logear() {
        cp = new CPreferencias(ac, MisPreferencias.NOMBREPREFERENCIAS);
        // With no remembered activity, the LOGIN check is skipped and the silent login is tried
        // directly.
        if (ac != null) {
            if (!cp.getBoolean(MisPreferencias.LOGIN)) {
                Intent intent = new Intent(ac, LoginActivity.class);
                ac.startActivity(intent);
                ac.finish();
            } else {
                putLogin();
            }
        } else {
            putLogin();
        }
    }

    public static void putLogin() {
        if (Utils.comprobarConexion(ac)) {
            // The credentials are the ones LoginActivity saved after its last successful login.
            RestClient.createService(PosByDradarenApiService.class, cp.getString(MisPreferencias.BASE_URL)).putLoginUser(cp.getString(MisPreferencias.USER_POS), cp.getString(MisPreferencias.CONTRASENA_POST), cp.getString(MisPreferencias.ID_GOOGLE), new Callback<LoginResponse>() {
                @Override
                public void success(LoginResponse loginResponse, Response response) {
                    evaluarRespuestaLogin(loginResponse);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(ac, ac.getString(R.string.error_conectar), Toast.LENGTH_SHORT).show();
                    // A network failure wipes every preference, including the login flag and
                    // token, so the next launch starts at the login screen and fetches a new
                    // token.
                    cp.eliminarPrefALL();
                    Intent intent = new Intent(ac, LoginActivity.class);
                    ac.startActivity(intent);
                    ac.finish();
                }
            });
        } else {
            Toast.makeText(ac, ac.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private static void evaluarRespuestaLogin(LoginResponse response) {
        if (response.isStatus()) {
            CPreferencias cp = new CPreferencias(ac, MisPreferencias.NOMBREPREFERENCIAS);
            if (response.getDataLogin() != null) {
                // Unlike LoginActivity, this path does not re-save the username or password; it
                // only sets the flag and refreshes the store data.
                if (response.getCode() != null && !response.getCode().equalsIgnoreCase("")) {
                    if (Integer.parseInt(response.getCode()) != 0) {
                        Utils.crearAlertaError(ac, ac.getString(R.string.error_servidor));
                    } else {
                        cp.setBoolean(MisPreferencias.LOGIN, true);
                        Tienda.guardarPreferenciasTienda(ac, cp, response.getDataLogin().getTienda());
                        gestionarContactos();
                    }
                }
            }
        } else {
            if (response.getCode() != null && !response.getCode().equalsIgnoreCase("")) {
                if (Integer.parseInt(response.getCode()) != 0) {
                    Utils.crearAlertaError(ac, ac.getString(R.string.error_servidor));
                } else {
                    // The notice appears only while the activity is alive; accepting it clears all
                    // preferences and returns to login.
                    if (!ac.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
                        builder.setTitle(ac.getString(R.string.aviso));
                        builder.setMessage(response.getMessage());
                        builder.setPositiveButton(ac.getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cp.eliminarPrefALL();
                                Intent intent = new Intent(ac, LoginActivity.class);
                                ac.startActivity(intent);
                                ac.finish();
                            }
                        });
                        builder.show();
                    }
                }
            }
        }
    }

    /**
     * Both branches navigate the same way; the else branch sets SALTAR_CONTACTOS only after finish
     * has been requested.
     */
    private static void gestionarContactos() {
        if (cp.getBoolean(MisPreferencias.SALTAR_CONTACTOS)) {
            Intent intent = new Intent(ac, InicioActivity.class);
            ac.startActivity(intent);
            ac.finish();
        } else {
            Intent intent = new Intent(ac, InicioActivity.class);
            ac.startActivity(intent);
            ac.finish();
            cp.setBoolean(MisPreferencias.SALTAR_CONTACTOS, true);
        }

    }
}
