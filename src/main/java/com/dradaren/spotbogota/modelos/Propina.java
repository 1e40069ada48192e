/*
 * A tip with id, name and percentage, all strings, under the JSON keys id, nombre and porcentaje.
 * It is filled only through its setters, and it has no getters.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Propina de la tienda; la lista se guarda en preferencias como JSON
 */
public class Propina {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nombre")
    @Expose
    private String nombre;
    @SerializedName("porcentaje")
    @Expose
    private String porcentaje;

    public void setId(String id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPorcentaje(String porcentaje) {
        this.porcentaje = porcentaje;
    }
}
