/*
 * Gson model for ticket formatting values: moneda plus the thousands separator, decimal separator
 * and posicion, all kept as raw strings. No formatting logic lives here.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfiguracionTicket {
    @SerializedName("moneda")
    @Expose
    private String moneda;

    /**
     * The separators are copied as the JSON gives them, so an empty or missing value reaches
     * callers as an empty string or null.
     */
    @SerializedName("sep_miles")
    @Expose
    private String sep_miles;

    @SerializedName("sep_decimales")
    @Expose
    private String sep_decimales;

    @SerializedName("posicion")
    @Expose
    private String posicion;

    public String getSep_miles() {
        return sep_miles;
    }

    public void setSep_miles(String sep_miles) {
        this.sep_miles = sep_miles;
    }

    public String getSep_decimales() {
        return sep_decimales;
    }

    public void setSep_decimales(String sep_decimales) {
        this.sep_decimales = sep_decimales;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }
}
