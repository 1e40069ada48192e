package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model holding two lists, read from the keys zonas_impresion and impresoras_facturacion. The
 * getters return the stored lists directly, and each is null when its key is missing.
 */
public class TiposImpresora {
    @SerializedName("zonas_impresion")
    @Expose
    private ArrayList<ZonaImpresion> zonas_impresion;

    /**
     * The plural key impresoras_facturacion differs from IP's impresora_facturacion, so the same
     * JSON does not fill both classes.
     */
    @SerializedName("impresoras_facturacion")
    @Expose
    private ArrayList<Impresora> impresoras_facturacion;

    public ArrayList<ZonaImpresion> getZonas_impresion() {
        return zonas_impresion;
    }

    public void setZonas_impresion(ArrayList<ZonaImpresion> zonas_impresion) {
        this.zonas_impresion = zonas_impresion;
    }

    public ArrayList<Impresora> getImpresoras_facturacion() {
        return impresoras_facturacion;
    }

    public void setImpresoras_facturacion(ArrayList<Impresora> impresoras_facturacion) {
        this.impresoras_facturacion = impresoras_facturacion;
    }
}
