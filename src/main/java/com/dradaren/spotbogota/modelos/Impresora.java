/*
 * Printer data read from JSON, with its id and IP kept as strings; it has no setters, so values
 * come only from parsing.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Impresora de la tienda con su direccion IP
 */
public class Impresora {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ip")
    @Expose
    private String ip;

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }
}
