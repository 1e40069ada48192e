/*
 * Plain data holder for one print zone, filled from JSON by Gson through the @SerializedName keys.
 * It carries a zone id and name, a list of Impresora objects, and a separate single impresora_id.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ZonaImpresion {

    @Expose
    @SerializedName("zona_id")
    private String zona_id;
    @Expose
    @SerializedName("nombre_zona")
    private String nombre_zona;
    /**
     * Gson leaves this null, not empty, when the JSON has no impresoras_comandas key, so callers
     * should check before iterating.
     */
    @Expose
    @SerializedName("impresoras_comandas")
    private ArrayList<Impresora> impresoras_comandas;
    @Expose
    @SerializedName("impresora_id")
    private String impresora_id;

    public String getZona_id() {
        return zona_id;
    }

    public void setZona_id(String zona_id) {
        this.zona_id = zona_id;
    }

    public String getNombre_zona() {
        return nombre_zona;
    }

    public void setNombre_zona(String nombre_zona) {
        this.nombre_zona = nombre_zona;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public ArrayList<Impresora> getImpresoras_comandas() {
        return impresoras_comandas;
    }

    public void setImpresoras_comandas(ArrayList<Impresora> impresoras_comandas) {
        this.impresoras_comandas = impresoras_comandas;
    }

    public String getImpresora_id() {
        return impresora_id;
    }

    public void setImpresora_id(String impresora_id) {
        this.impresora_id = impresora_id;
    }
}
