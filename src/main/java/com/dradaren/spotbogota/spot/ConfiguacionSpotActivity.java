/*
 * Screen for editing the Spot's capacity and menu PDF address. It prefills both fields from
 * preferences and sends them to the POS backend on save. Only after the server reports success
 * does it store them locally and close. One button opens a stored QR document in an external PDF
 * viewer, and another simply closes the screen. declararVariables must run before anything reads
 * preferencias or uses the dialog.
 */
package com.dradaren.spotbogota.spot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.Enumerados;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.response.base.BaseResponse;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import dmax.dialog.SpotsDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConfiguacionSpotActivity extends AppCompatActivity {

    /**
     * Package-private so the ButterKnife injector can assign it during ButterKnife.inject.
     */
    @InjectView(R.id.aforo)
    EditText aforo;
    @InjectView(R.id.url)
    EditText url;


    /* CONTEXTO */
    Activity activity;

    /* PREFERENCIAS */
    CPreferencias preferencias;

    /* PROGRESS DIALOG */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuacion_spot);
        ButterKnife.inject(this);
        // Must come before the preference reads below, because preferencias is null until this
        // runs.
        declararVariables();

        // A missing key leaves the field as laid out, so a field is prefilled only when a value
        // was saved earlier.
        if (preferencias.getString(MisPreferencias.AFORO_OMNITURNO) != null) {
            aforo.setText(preferencias.getString(MisPreferencias.AFORO_OMNITURNO));
        }

        if (preferencias.getString(MisPreferencias.URL_PDF_MENU_OMNITURNO) != null) {
            url.setText(preferencias.getString(MisPreferencias.URL_PDF_MENU_OMNITURNO));
        }


    }

    @OnClick(R.id.lineas)
    public void pulsar_lineas() {
        // Closes the screen without saving anything typed.
        finish();
    }

    private void declararVariables() {
        // Created once and reused on every save: postGuardarCambios shows it and both callbacks
        // dismiss it.
        dialog = new SpotsDialog(ConfiguacionSpotActivity.this);
        activity = this;
        preferencias = new CPreferencias(activity, MisPreferencias.NOMBREPREFERENCIAS);

        // Status bar colouring exists only from API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    @OnClick(R.id.guardar)
    public void pulsar_guardar() {
        // With no connection the request is never sent.
        if (Utils.comprobarConexion(activity)) {
            postGuardarCambios();
        }
    }

    @OnClick(R.id.descargar_qr)
    public void descargar_qr() {
        // Does nothing when no QR address is stored. The stored string is opened as a PDF by
        // whatever viewer handles the intent; with none, a message says so.
        if (preferencias.getString(MisPreferencias.QR_OMNITURNO) != null) {
            Uri path = Uri.parse(preferencias.getString(MisPreferencias.QR_OMNITURNO));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            // Lets the chosen viewer read the URI when it points to a content provider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                Utils.mostrarMensaje(activity, getString(R.string.sin_visor_pdf));
            }
        }

    }

    private void postGuardarCambios() {

        // Showing a dialog on an Activity that is finishing can throw, so it is shown only while
        // the screen is still alive.
        if (!isFinishing()) {
            dialog.show();
            dialog.setMessage(getString(R.string.cargando));
        }

        // The endpoint comes from the BASE_URL preference, and passing activity makes RestClient
        // load the stored tokens into the headers. tipo_menu and triage_medico are always sent as
        // "1". Both texts go exactly as typed, so an empty aforo is sent as an empty string.
        RestClient.createService(PosByDradarenApiService.class, preferencias.getString(MisPreferencias.BASE_URL), activity).postActualizarDatosSmallshiSpot(preferencias.getString(MisPreferencias.TOKEN), "1", "1", aforo.getText().toString(), url.getText().toString(), new Callback<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse, Response response) {

                if (!isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                if (!isFinishing()) {
                    // When status is false and there is a message, a code equal to
                    // Enumerados.ERROR_TOKEN (ignoring case) sends the user to the main screen,
                    // and any other code shows the message in an alert. A false status with no
                    // message shows nothing.
                    if (!baseResponse.isStatus() && baseResponse.getMessage() != null) {

                        if (baseResponse.getCode().equalsIgnoreCase(Enumerados.ERROR_TOKEN)) {
                            Utils.irPrincipal(ConfiguacionSpotActivity.this);
                        } else {
                            if (!isFinishing()) {
                                Utils.crearAlertaError(ConfiguacionSpotActivity.this, baseResponse.getMessage());
                            }
                        }

                    }
                }

                // Both values are saved so the next onCreate prefills them. finish only schedules
                // the close, so the URL write after it still runs.
                if (baseResponse.isStatus()) {
                    preferencias.setString(MisPreferencias.AFORO_OMNITURNO, aforo.getText().toString());
                    finish();
                    preferencias.setString(MisPreferencias.URL_PDF_MENU_OMNITURNO, url.getText().toString());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // If the screen is already finishing, nothing is shown.
                if (!isFinishing()) {
                    if (!isFinishing()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    if (error != null && error.getKind() != null && error.getKind().name() != null) {
                        // Kind NETWORK covers IO failures such as no connectivity or timeouts and
                        // gets a short no-internet message. HTTP, conversion and unexpected errors
                        // show their message in an alert.
                        if (error.getKind().name().equalsIgnoreCase("NETWORK")) {
                            Utils.mostrarMensaje(activity, getString(R.string.msg_no_internet));
                        } else {
                            Utils.crearAlertaError(activity, error.getMessage());
                        }
                    } else {
                        Utils.crearAlertaError(activity, error.getMessage());
                    }
                }
            }
        });
    }
}
