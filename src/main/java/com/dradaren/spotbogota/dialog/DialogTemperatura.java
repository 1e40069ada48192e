/*
 * Shows a full-screen dialog over SpotActivity where a temperature is entered for one conector_id
 * and sent to the server. Save checks that the text is a number and that there is a connection,
 * rounds the value to one decimal and posts it with the stored token to the base URL kept in
 * preferences, showing a progress dialog meanwhile. On success the dialog closes and SpotActivity
 * refreshes its data; a token error leads to the main screen and other errors show an alert.
 * Cancel and every server answer set spotActivity.llamar to true, except a failure that arrives
 * while the activity is finishing.
 */
package com.dradaren.spotbogota.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.gestion.SpotActivity;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.Enumerados;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.response.base.BaseResponse;
import com.dradaren.spotbogota.response.base.PosByDradarenApiService;
import com.dradaren.spotbogota.response.base.RestClient;

import java.math.BigDecimal;

import dmax.dialog.SpotsDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DialogTemperatura extends DialogFragment {
    SpotActivity spotActivity;
    @InjectView(R.id.temperatura)
    EditText temperatura;
    /**
     * Identifies the connector whose temperature is updated; it is kept in the arguments so it
     * survives recreation.
     */
    String conector_id;
    AlertDialog dialog;
    CPreferencias cp;

    /**
     * Used when the framework recreates the dialog; onCreateView takes the activity and conector_id
     * back.
     */
    public DialogTemperatura(){
    }

    /**
     * Saves conector_id into the arguments, which onCreateView reads back; the activity field is
     * also reset there from getActivity.
     */
    public DialogTemperatura(SpotActivity spotActivity, String conector_id){
        this.spotActivity=spotActivity;
        this.conector_id=conector_id;
        Bundle argumentos = new Bundle();
        argumentos.putString("conector_id", conector_id);
        setArguments(argumentos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_temperatura, container);
        ButterKnife.inject(this, v);
        // The hosting activity must be a SpotActivity, or this cast fails.
        spotActivity = (SpotActivity) getActivity();
        conector_id = getArguments().getString("conector_id");

        // Removes the title bar and makes the dialog fill the screen.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Back presses and outside taps do not close it; only cancel or a successful save does.
        setCancelable(false);
        dialog = new SpotsDialog(spotActivity);
        cp = new CPreferencias(spotActivity, MisPreferencias.NOMBREPREFERENCIAS);


        return v;
    }


    /**
     * Dismisses first, then rebuilds SpotActivity's parameters if that activity is still running.
     */
    void pulsarCancelar(){
        spotActivity.llamar = true;
        getDialog().dismiss();
        if (spotActivity!=null && !spotActivity.isFinishing()) {
            spotActivity.crearParametrosHueco();
        }
    }

    /**
     * Nothing is sent when validation fails or comprobarConexion reports no connection.
     */
    void pulsarGuardar(){
        if (comprobarDatos()){
            if (Utils.comprobarConexion(spotActivity))
                postActualizarTemperatura();
        }
    }


    /**
     * Empty text and text that Double.parseDouble refuses each show their own message; "36,5" is
     * refused because a comma is not read as a decimal point, while "36.5" passes.
     */
    private boolean comprobarDatos() {
        boolean bien = true;

        if (temperatura.getText().toString().equalsIgnoreCase("")){
            Utils.mostrarMensaje(spotActivity, getString(R.string.campos_vacios));
            bien= false;
        } else {
            try {
                Double.parseDouble(temperatura.getText().toString());
            } catch (NumberFormatException e) {
                Utils.mostrarMensaje(spotActivity, getString(R.string.temperatura_no_valida));
                bien = false;
            }
        }


        return bien;
    }

    private void postActualizarTemperatura() {
        // Rounded half up to one decimal: 36.57 gives 36.6 and 36.54 gives 36.5. comprobarDatos has
        // refused text that is not a number.
        Double temp= Utils.round(Double.parseDouble(temperatura.getText().toString()),1, BigDecimal.ROUND_HALF_UP);
        // The progress dialog is shown only while the activity is not finishing.
        if (!spotActivity.isFinishing()) {
            dialog.show();
            dialog.setMessage(getString(R.string.cargando));
        }
        // The rounded value is sent as text, such as "36.6", together with the stored token and
        // conector_id.
        RestClient.createService(PosByDradarenApiService.class, cp.getString(MisPreferencias.BASE_URL)).postActualizarTemperatura(cp.getString(MisPreferencias.TOKEN),conector_id,String.valueOf(temp), new Callback<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse, Response response) {
                if (spotActivity!=null && !spotActivity.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                // Set whatever the status, before the result is handled.
                spotActivity.llamar = true;
                if (baseResponse.isStatus() && spotActivity != null && !spotActivity.isFinishing()){
                        Utils.mostrarMensaje(spotActivity , baseResponse.getMessage());
                        getDialog().dismiss();
                        if (Utils.comprobarConexion(spotActivity)){
                            spotActivity.getGenteLocal();
                        }
                        spotActivity.actualizarAforo();
                }else{
                    // A false status with the token error code sends the user to the main screen
                    // instead of showing an alert.
                    if (spotActivity!=null && !spotActivity.isFinishing() && baseResponse.getCode().equalsIgnoreCase(Enumerados.ERROR_TOKEN) ){
                        Utils.irPrincipal(spotActivity);
                    }else{
                        if (spotActivity!=null && !spotActivity.isFinishing()) {
                            Utils.crearAlertaError(spotActivity, baseResponse.getMessage());
                        }
                    }
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // A failure that arrives while the activity is finishing is ignored entirely,
                // including the progress dialog and llamar.
                if (!spotActivity.isFinishing()){
                    spotActivity.llamar = true;
                    if (spotActivity!=null && !spotActivity.isFinishing() && dialog != null) {
                        dialog.dismiss();
                    }
                    if (error!=null){
                        if (error.getKind()!=null){
                            if (error.getKind().name()!=null){
                                // A network failure shows the no-internet message; other kinds
                                // show an alert with the error's message.
                                if (error.getKind().name().equalsIgnoreCase("NETWORK")){
                                    Utils.mostrarMensaje(spotActivity, getString(R.string.msg_no_internet));
                                }else{
                                    Utils.crearAlertaError(spotActivity, error.getMessage());
                                }
                            }else{
                                Utils.crearAlertaError(spotActivity, error.getMessage());
                            }
                        }else{
                            Utils.crearAlertaError(spotActivity, error.getMessage());
                        }
                    }else{
                        Utils.crearAlertaError(spotActivity, error.getMessage());
                    }
                }
            }
        });
    }
}
