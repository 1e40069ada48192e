/*
 * Result of PosByDradarenApiService.putLoginUser: the BaseResponse fields plus the "data" object,
 * which Gson maps into a DataLogin.
 */
package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.DataLogin;
import com.dradaren.spotbogota.response.base.BaseResponse;

public class LoginResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private DataLogin dataLogin;

    public DataLogin getDataLogin() {
        return dataLogin;
    }

    public void setDataLogin(DataLogin dataLogin) {
        this.dataLogin = dataLogin;
    }
}
