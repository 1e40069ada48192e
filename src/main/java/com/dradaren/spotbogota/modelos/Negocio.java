package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tipo de negocio que se elige en el registro
 */
public class Negocio {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("tipo")
    @Expose
    private String tipo;

    public String getId() {
        return id;
    }

    public String getTipo() {
        return tipo;
    }
}
