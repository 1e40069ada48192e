package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Zona de la ciudad que se elige en el registro
 */
public class Zona {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("zona")
    @Expose
    private String zona;

    public String getId() {
        return id;
    }

    public String getZona() {
        return zona;
    }
}
