/*
 * Fields every API reply shares, read by Gson from status, code and message. Subclasses add their
 * own data field. A reply lacking status reads as false, and missing strings read as null.
 */
package com.dradaren.spotbogota.response.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Campos comunes de todas las respuestas de la api
 */
public class BaseResponse {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
