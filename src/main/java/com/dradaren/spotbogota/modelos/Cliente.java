package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Cliente anonimo de la tienda; el primero se guarda en preferencias como JSON
 */
public class Cliente {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nombre")
    @Expose
    private String nombre;
}
