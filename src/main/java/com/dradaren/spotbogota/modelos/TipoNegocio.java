package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tipo de negocio de la tienda; se guarda el padre del primero
 */
public class TipoNegocio {
    @SerializedName("padre_id")
    @Expose
    private String padre_id;

    public String getPadre_id() {
        return padre_id;
    }
}
