/*
 * Runs a scanning screen in which a camera reads QR tickets, posts each ticket's data to the
 * backend and, on acceptance, opens a temperature dialog; an exit button posts a release request
 * that refreshes the people count. onCreate binds views, builds the loading dialog and preference
 * store, shows the stored maximum, checks the camera permission before starting continuous
 * decoding, and fetches the current count. The public llamar flag gates the barcode callback so
 * one ticket is handled at a time. The callback closes the gate, and network callbacks, timers or
 * onResume reopen it. The SUCURSAL, SECCION and FILA ids sent in every request come from the
 * shared preferences.
 */
package com.dradaren.spotbogota.gestion;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.dialog.DialogTemperatura;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.response.GenteLocalResponse;
import com.dradaren.spotbogota.response.LiberarHuecoResponse;
import com.dradaren.spotbogota.response.base.BaseResponse;
import com.dradaren.spotbogota.response.base.OmniturnoApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import dmax.dialog.SpotsDialog;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class SpotActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.inject in onCreate, and null until then; they are package-visible so
     * the injector can assign them.
     */
    @InjectView(R.id.todo) LinearLayout todo;
    @InjectView(R.id.aforo_tienda) TextView aforo_tienda;
    @InjectView(R.id.aforo_maximo) TextView aforo_maximo;

    /**
     * cp, dialog and ac are all set in declararVariables, which must run before any preference
     * read or network call.
     */
    CPreferencias cp;
    AlertDialog dialog;
    Activity ac;
    //Permisos móviles
    int REQUEST_CAMERA = 1;
    @InjectView(R.id.barcode_scanner) DecoratedBarcodeView barcodeView;
    /**
     * Gate for the scan callback: true means the next decoded code may be processed.
     */
    public boolean llamar=true;
    private BeepManager beepManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot);
        ButterKnife.inject(this);
        declararVariables();
        // The stored maximum is written only when that preference exists; otherwise the layout's
        // own text remains.
        if (cp.getString(MisPreferencias.AFORO_OMNITURNO)!=null)
            aforo_maximo.setText(cp.getString(MisPreferencias.AFORO_OMNITURNO)+" "+getString(R.string.personas));
        // The scanner starts here only when permission is already held; otherwise it starts later
        // from onRequestPermissionsResult.
        verifyPermission();

        // Without a connection the count fetch is skipped and the count label keeps its layout
        // text.
        if (Utils.comprobarConexion(ac)) {
            getGenteLocal();
        }
    }

    private void declararVariables() {
        ac = this;
        // One progress dialog is reused by both POST requests, each showing it before sending and
        // dismissing it in its callbacks.
        dialog=new SpotsDialog(SpotActivity.this);
        cp =new CPreferencias(ac, MisPreferencias.NOMBREPREFERENCIAS);
                // Colouring the status bar needs Lollipop APIs, and the translucent flag must be
                // cleared with the draws-background flag set for the colour to show.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(ContextCompat.getColor(ac,R.color.colorPrimary));
                }
    }

    @OnClick(R.id.lineas)
    public void pulsar_lineas() {
        // Closing the screen returns to the activity that launched it.
        finish();
    }

    @OnClick(R.id.salida)
    public void pulsar_salida() {
        // The connection is checked again inside crearParametrosHueco before the POST goes out.
        if (Utils.comprobarConexion(ac)) {
            crearParametrosHueco();
        }
    }

    //PEDIR PERMISOS DE LA CAMARA
    private void verifyPermission() {
        // Before Android M the camera permission is granted at install, so scanning starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            } else { // si tiene permisos se sigue
                abrirScan();
            }
        } else { // si tiene versión inferior se sigue
            abrirScan();
        }
    }

    private void requestPermission() {
        // When the system asks for a rationale, the snackbar explains first and its action repeats
        // the request with REQUEST_CAMERA; otherwise the request goes out directly with code 0.
        if (ActivityCompat.shouldShowRequestPermissionRationale(ac, Manifest.permission.CAMERA)) {
            showSnackBar();
        }
        else {
            // You can directly ask for the permission.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    private void showSnackBar() {
        Snackbar.make(todo,R.string.permission_camera_storage, Snackbar.LENGTH_LONG)
                .setAction(R.string.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(ac, new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA);
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            // Request code 0 (asked directly) and REQUEST_CAMERA (1, from the snackbar) both
            // start the scanner; an empty result array (a cancelled request) is ignored.
            case 0:
            case 1: { // Respuesta del permiso de la cámara de Android
                if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    abrirScan(); // si tiene permisos se sigue
                break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the gate each time the screen returns to the foreground, so a code held back by
        // an earlier pass can be scanned again.
        llamar=true;
        // resume restarts the camera preview, and the matching pause in onPause stops it while the
        // screen is hidden.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    public void triggerScan(View view) {
        // decodeSingle stops after one result, unlike the continuous mode started by abrirScan;
        // both feed the same callback and its gate.
        barcodeView.decodeSingle(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first, and only keys it does not consume reach the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Closed until something reopens it: the 2-second timer after a rejected or failed
            // pass, a failed or rejected exit, onResume, or a non-QR read. Text that is not JSON
            // with all three keys, or no connection, reopens it at once.
            if (llamar && result!=null && result.getBarcodeFormat()!=null && result.getBarcodeFormat().name()!=null) {
                llamar=false;
                // Only QR codes carry the ticket JSON, so the other allowed formats reopen the
                // gate without any request.
                if (result.getBarcodeFormat().name().equalsIgnoreCase("QR_CODE")) {
                    try {
                        // Example: the text {"ident":"7","ticket":"A12","conector_id":"3"} yields
                        // those three strings, while a missing key or non-JSON text throws
                        // JSONException.
                        JSONObject obj = new JSONObject(result.getText());
                        String ident=obj.getString("ident");
                        String ticket=obj.getString("ticket");
                        String conector_id=obj.getString("conector_id");
                        if (Utils.comprobarConexion(ac))
                            crearParametros(ident,ticket,conector_id);
                        else
                            llamar=true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        llamar=true;
                    }
                } else {
                    llamar=true;
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    private void abrirScan() {
        // The decoder is limited to these five formats, and codes in any other format are not
        // reported.
        Collection<BarcodeFormat> formats = Arrays.asList(
                BarcodeFormat.CODABAR,
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.CODE_128,
                BarcodeFormat.QR_CODE
        );
        // Setting empty status text removes the scanner's default prompt from the view.
        barcodeView.setStatusText("");
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        // Continuous decoding calls the callback for every code it detects, often repeatedly for
        // the same code, which is why the llamar gate exists.
        barcodeView.decodeContinuous(callback);
        beepManager = new BeepManager(this);
    }


    public void getGenteLocal() {
        // A new service is built through RestClient on every call, and both POST methods do the
        // same.
        OmniturnoApiService apiService =
                RestClient.createService(OmniturnoApiService.class, OmniturnoApiService.BASE_URL, ac);
        apiService.getGenteLocal(
                cp.getString(MisPreferencias.SUCURSAL_OMNITURNO),
                cp.getString(MisPreferencias.SECCION_OMNITURNO),
                cp.getString(MisPreferencias.FILA_OMNITURNO),
                new Callback<GenteLocalResponse>() {
                    @Override
                    public void success(GenteLocalResponse genteLocalResponse, Response response) {
                        // The error alert is skipped while the screen is finishing, but the count
                        // label below is still updated.
                        if (!isFinishing()) {
                            if (!genteLocalResponse.isStatus() && genteLocalResponse.getMessage() != null) {
                                Utils.crearAlertaError(ac, genteLocalResponse.getMessage());
                            }
                        }
                        // The label reads the dentro value followed by the personas string, so 12
                        // people inside shows as 12 plus that word.
                        if (genteLocalResponse.isStatus() && genteLocalResponse.getAforo()!=null && genteLocalResponse.getAforo().getDentro()!=null) {
                            aforo_tienda.setText(genteLocalResponse.getAforo().getDentro() + " " +getString(R.string.personas));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing()) {
                            // A NETWORK error kind gets the short no-internet message, and any
                            // other kind shows the error text in an alert.
                            if (error != null && error.getKind() != null && error.getKind().name() != null) {
                                if (error.getKind().name().equalsIgnoreCase("NETWORK")) {
                                    Utils.mostrarMensaje(ac, getString(R.string.msg_no_internet));
                                } else {
                                    Utils.crearAlertaError(ac, error.getMessage());
                                }
                            } else {
                                Utils.crearAlertaError(ac, error.getMessage());
                            }
                        }
                    }
                }
        );
    }

    private void crearParametros(String ident,String ticket,String conector_id) {
        JSONObject obj = new JSONObject();
        try {
            // The QR's ident is sent as ticket_id and its ticket as numero, next to the stored
            // SUCURSAL id, e.g. {"ticket_id":"7","omni_sucursal_id":"5","numero":"A12"}.
            obj.put("ticket_id", ident);
            obj.put("omni_sucursal_id", cp.getString(MisPreferencias.SUCURSAL_OMNITURNO));
            obj.put("numero",ticket );
            // The JSON goes as raw UTF-8 bytes with an application/json type, so Retrofit posts it
            // without conversion.
            TypedInput body = new TypedByteArray("application/json",obj.toString().getBytes("UTF-8"));
            if (Utils.comprobarConexion(ac))
                postPuedePasar(body,conector_id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void crearParametrosHueco() {
        JSONObject obj = new JSONObject();
        try {
            // The exit body carries only the stored SECCION and SUCURSAL ids, e.g.
            // {"omni_seccion_id":"2","omni_sucursal_id":"5"}.
            obj.put("omni_seccion_id", cp.getString(MisPreferencias.SECCION_OMNITURNO));
            obj.put("omni_sucursal_id", cp.getString(MisPreferencias.SUCURSAL_OMNITURNO));
            TypedInput body = new TypedByteArray("application/json",obj.toString().getBytes("UTF-8"));
            if (Utils.comprobarConexion(ac))
                postLiberarHueco(body);
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void postPuedePasar(TypedInput body,final String conector_id) {
        // The spinner is shown only while the screen is alive, and both callbacks dismiss it.
        if (!isFinishing()){
            dialog.show();
            dialog.setMessage(getString(R.string.cargando));
        }
        OmniturnoApiService apiService = RestClient.createService(OmniturnoApiService.class,OmniturnoApiService.BASE_URL, ac);
        apiService.postPuedePasar(
                body,
                new Callback<BaseResponse>() {
                    @Override
                    public void success(final BaseResponse baseResponse, Response response) {
                        if (!isFinishing() && dialog!=null) {
                            dialog.dismiss();
                        }

                        if (!isFinishing()) {
                            if (!baseResponse.isStatus() && baseResponse.getMessage() != null) {
                                Utils.crearAlertaError(ac, baseResponse.getMessage());

                                // After a rejection the alert shows and the gate reopens 2000 ms
                                // later, so the same QR still in front of the camera is not read
                                // again straight away.
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                llamar=true;
                                            }
                                        },
                                        2000);
                            }
                        }

                        // On success the gate stays closed here; the temperature dialog takes over
                        // with the conector_id from the QR, unless the screen is closing.
                        if (baseResponse.isStatus() && !isFinishing()) {
                            DialogTemperatura customDialogFragment = new DialogTemperatura(SpotActivity.this,conector_id);
                            customDialogFragment.show(getFragmentManager(), "dialogActivarTemperatura");
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                        {
                            // A 401 response sends the user to Utils.irPrincipal, and the rest of
                            // this handler still runs.
                            if (error.getResponse()!=null && error.getResponse().getStatus()==401) {
                                Utils.irPrincipal(SpotActivity.this);
                            }

                            // Uses the same 2-second delay as a rejection before scanning resumes.
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            llamar=true;
                                        }
                                    },
                                    2000);

                            if (!isFinishing() && dialog!=null) {
                                dialog.dismiss();
                            }

                            if (error != null && error.getKind() != null && error.getKind().name()!=null) {
                                if (error.getKind().name().equalsIgnoreCase("NETWORK")){
                                    Utils.mostrarMensaje(ac,getString(R.string.msg_no_internet));
                                }
                                else {
                                    Utils.crearAlertaError(ac, error.getMessage());
                                }
                            } else {
                                Utils.crearAlertaError(ac,error.getMessage());
                            }
                        }
                    }
                }
        );
    }

    public void postLiberarHueco(TypedInput body) {
        if (!isFinishing()){
            dialog.show();
            dialog.setMessage(getString(R.string.cargando));
        }
        OmniturnoApiService apiService = RestClient.createService(OmniturnoApiService.class,OmniturnoApiService.BASE_URL, ac);
        apiService.postLiberarHueco(
                body,
                new Callback<LiberarHuecoResponse>() {
                    @Override
                    public void success(LiberarHuecoResponse liberarHuecoResponse, Response response) {

                        if (!isFinishing() && dialog!=null) {
                            dialog.dismiss();
                        }

                        if (!isFinishing()) {
                            if (!liberarHuecoResponse.isStatus() && liberarHuecoResponse.getMessage() != null) {
                                Utils.crearAlertaError(ac, liberarHuecoResponse.getMessage());
                                llamar=true;
                            }
                        }

                        // A true status sends the ActualizarAforo broadcast and also sets the
                        // count from the gente value when the response has one.
                        if (liberarHuecoResponse.isStatus()) {
                            actualizarAforo();
                            if (liberarHuecoResponse.getGente()!=null) {
                                aforo_tienda.setText(liberarHuecoResponse.getGente()+" "+getString(R.string.personas));
                            }
                        } else {
                            // A false status also shows the message through Utils.mostrarMensaje,
                            // whether or not the screen is finishing.
                            Utils.mostrarMensaje(ac, liberarHuecoResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                        {
                            if (error.getResponse()!=null && error.getResponse().getStatus()==401) {
                                Utils.irPrincipal(SpotActivity.this);
                            }
                            // Unlike a failed pass, a failed exit reopens the gate at once with no
                            // delay.
                            llamar=true;
                            if (!isFinishing() && dialog!=null) {
                                dialog.dismiss();
                            }

                            if (error != null && error.getKind() != null && error.getKind().name()!=null) {
                                if (error.getKind().name().equalsIgnoreCase("NETWORK")){
                                    Utils.mostrarMensaje(ac,getString(R.string.msg_no_internet));
                                } else {
                                    Utils.crearAlertaError(ac, error.getMessage());
                                }
                            } else {
                                Utils.crearAlertaError(ac,error.getMessage());
                            }
                        }
                    }
                }
        );
    }

    public void actualizarAforo() {
        // Any receiver that updates the count listens for this action string, so renaming it
        // breaks that link.
        Intent intent = new Intent("ActualizarAforo");
        sendBroadcast(intent);
    }
}
