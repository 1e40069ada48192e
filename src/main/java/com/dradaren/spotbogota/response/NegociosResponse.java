/*
 * API reply whose data array becomes a list of Negocio; shared fields come from BaseResponse, and
 * the list stays null when data is absent.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.Negocio;
import com.dradaren.spotbogota.response.base.BaseResponse;

import java.util.ArrayList;

public class NegociosResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<Negocio> negocios;

    public ArrayList<Negocio> getNegocios() {
        return negocios;
    }
}
