/*
 * Response to OmniturnoApiService.getGenteLocal: the "data" object is read as an Aforo, on top of
 * the fields BaseResponse maps.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.Aforo;
import com.dradaren.spotbogota.response.base.BaseResponse;

public class GenteLocalResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Aforo aforo;

    public Aforo getAforo() {
        return aforo;
    }

    public void setAforo(Aforo aforo) {
        this.aforo = aforo;
    }
}
