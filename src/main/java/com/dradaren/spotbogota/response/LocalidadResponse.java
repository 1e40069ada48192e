/*
 * API reply whose data array becomes a list of Localidad; status, code and message come from
 * BaseResponse, and the list stays null when data is absent.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.Localidad;
import com.dradaren.spotbogota.response.base.BaseResponse;

import java.util.ArrayList;

public class LocalidadResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<Localidad> localidades;

    public ArrayList<Localidad> getLocalidades() {
        return localidades;
    }
}
