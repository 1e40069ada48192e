package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Objeto "data" del login con la tienda del usuario
 */
public class DataLogin {
    @SerializedName("tienda")
    @Expose
    private Tienda tienda;

    public Tienda getTienda() {
        return tienda;
    }
}
