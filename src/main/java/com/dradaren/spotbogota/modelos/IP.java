/*
 * Gson model holding two strings, factura and boleta, plus two lists read from
 * impresora_facturacion and zonas_impresion.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IP {
    @SerializedName("factura")
    @Expose
    private String factura;

    /**
     * The key here is the singular impresora_facturacion, unlike impresoras_facturacion in
     * TiposImpresora, so the two classes read different JSON fields.
     */
    @SerializedName("impresora_facturacion")
    @Expose
    private ArrayList<Impresora> impresora_facturacion;

    @SerializedName("zonas_impresion")
    @Expose
    private ArrayList<ZonaImpresion> zonas_impresion;

    @SerializedName("boleta")
    @Expose
    private String boleta;

    public String getBoleta() {
        return boleta;
    }

    public void setBoleta(String boleta) {
        this.boleta = boleta;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    /**
     * The stored list itself is returned, so changes a caller makes to it show up in this object;
     * it is null when the key is absent.
     */
    public ArrayList<Impresora> getImpresora_facturacion() {
        return impresora_facturacion;
    }

    public void setImpresora_facturacion(ArrayList<Impresora> impresora_facturacion) {
        this.impresora_facturacion = impresora_facturacion;
    }

    public ArrayList<ZonaImpresion> getZonas_impresion() {
        return zonas_impresion;
    }

    public void setZonas_impresion(ArrayList<ZonaImpresion> zonas_impresion) {
        this.zonas_impresion = zonas_impresion;
    }
}
