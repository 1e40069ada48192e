/*
 * API reply whose data array becomes a list of Pais; shared fields come from BaseResponse, and the
 * list stays null without data.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.Pais;
import com.dradaren.spotbogota.response.base.BaseResponse;

import java.util.ArrayList;

public class PaisesResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<Pais> paises;

    public ArrayList<Pais> getPaises() {
        return paises;
    }
}
