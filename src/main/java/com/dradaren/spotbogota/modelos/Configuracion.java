/*
 * Gson model for configuration settings, held in seven String fields with one getter and one
 * setter each. Field names match their JSON keys exactly. Flag-like values such as tieneboleta and
 * delivery stay as the raw JSON text, so any comparison or conversion is up to the caller.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Configuracion {
    @SerializedName("printerfiscal")
    @Expose
    private String printerfiscal;
    @SerializedName("tieneboleta")
    @Expose
    private String tieneboleta;
    @SerializedName("numero_cuenta")
    @Expose
    private String numero_cuenta;
    @SerializedName("beneficiario")
    @Expose
    private String beneficiario;
    /**
     * Kept as a String even though it holds an id, so it is compared as text.
     */
    @SerializedName("banco_id")
    @Expose
    private String banco_id;
    @SerializedName("delivery")
    @Expose
    private String delivery;

    /**
     * Any key absent from the JSON leaves its field null, and that null is what the getter
     * returns.
     */
    @SerializedName("comprobante_cuenta")
    @Expose
    private String comprobante_cuenta;

    public String getPrinterfiscal() {
        return printerfiscal;
    }

    public void setPrinterfiscal(String printerfiscal) {
        this.printerfiscal = printerfiscal;
    }

    public String getTieneboleta() {
        return tieneboleta;
    }

    public void setTieneboleta(String tieneboleta) {
        this.tieneboleta = tieneboleta;
    }

    public String getNumero_cuenta() {
        return numero_cuenta;
    }

    public void setNumero_cuenta(String numero_cuenta) {
        this.numero_cuenta = numero_cuenta;
    }

    public String getBeneficiario() {
        return beneficiario;
    }

    public void setBeneficiario(String beneficiario) {
        this.beneficiario = beneficiario;
    }

    public String getBanco_id() {
        return banco_id;
    }

    public void setBanco_id(String banco_id) {
        this.banco_id = banco_id;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getComprobante_cuenta() {
        return comprobante_cuenta;
    }

    public void setComprobante_cuenta(String comprobante_cuenta) {
        this.comprobante_cuenta = comprobante_cuenta;
    }
}
