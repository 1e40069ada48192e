/*
 * API reply whose data array becomes a list of Zona; shared fields come from BaseResponse, and the
 * list stays null without data.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.Zona;
import com.dradaren.spotbogota.response.base.BaseResponse;

import java.util.ArrayList;

public class ZonaResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<Zona> zonas;

    public ArrayList<Zona> getZonas() {
        return zonas;
    }
}
