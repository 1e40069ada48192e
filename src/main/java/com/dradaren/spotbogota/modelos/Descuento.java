package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Descuento de la tienda; la lista se guarda en preferencias como JSON
 */
public class Descuento {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nombre")
    @Expose
    private String nombre;
    @SerializedName("porcentaje")
    @Expose
    private String porcentaje;
}
