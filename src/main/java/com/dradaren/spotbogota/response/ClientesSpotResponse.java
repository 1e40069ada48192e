/*
 * Response body for the paged client listing: whatever BaseResponse maps, plus a "data" array that
 * Gson turns into ClientesSpot objects.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.ClientesSpot;
import com.dradaren.spotbogota.response.base.BaseResponse;

import java.util.ArrayList;

public class ClientesSpotResponse extends BaseResponse {

    /**
     * Null rather than empty when the reply carries no data key.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<ClientesSpot>data;

    public ArrayList<ClientesSpot> getData() {
        return data;
    }

    public void setData(ArrayList<ClientesSpot> data) {
        this.data = data;
    }
}
