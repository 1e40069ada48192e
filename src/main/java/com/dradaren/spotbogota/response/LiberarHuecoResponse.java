/*
 * Response to postLiberarHueco: the "data" value is read as a plain string and exposed as gente,
 * alongside the BaseResponse fields.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.response.base.BaseResponse;

public class LiberarHuecoResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private String gente;

    public String getGente() {
        return gente;
    }

    public void setGente(String gente) {
        this.gente = gente;
    }
}
