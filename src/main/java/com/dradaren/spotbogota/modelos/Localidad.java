package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Localidad de la ciudad que se elige en el registro
 */
public class Localidad {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("localidad")
    @Expose
    private String localidad;

    public String getId() {
        return id;
    }

    public String getLocalidad() {
        return localidad;
    }
}
