package com.dradaren.spotbogota.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.modelos.Login;
import com.dradaren.spotbogota.response.base.BaseResponse;

/**
 * Respuesta de loginEmpleado: el objeto "data" es el Login del empleado
 */
public class LoginOmniturnoResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Login login;
}
