/*
 * Gson model for one country entry, holding its id, name, code, flag, currency and several base
 * URLs, with one getter and setter per field. Field names equal the JSON keys.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pais {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pais")
    @Expose
    private String pais;
    /**
     * The URL fields are stored as given, with no check that they are well formed and no
     * trailing-slash handling, so callers building paths must account for that.
     */
    @SerializedName("url_api")
    @Expose
    private String url_api;
    @SerializedName("codigo_pais")
    @Expose
    private String codigo_pais;
    /**
     * bandera is a String as delivered by the JSON, with no decoding done here.
     */
    @SerializedName("bandera")
    @Expose
    private String bandera;
    @SerializedName("url_reservas")
    @Expose
    private String url_reservas;
    @SerializedName("url_crm")
    @Expose
    private String url_crm;
    /**
     * moneda here is separate from ConfiguracionTicket's moneda; each is filled from its own JSON.
     */
    @SerializedName("moneda")
    @Expose
    private String moneda;
    @SerializedName("url_destino_av")
    @Expose
    private String url_destino_av;

    public String getCodigo_pais() {
        return codigo_pais;
    }

    public void setCodigo_pais(String codigo_pais) {
        this.codigo_pais = codigo_pais;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getUrl_api() {
        return url_api;
    }

    public void setUrl_api(String url_api) {
        this.url_api = url_api;
    }

    public String getBandera() {
        return bandera;
    }

    public void setBandera(String bandera) {
        this.bandera = bandera;
    }

    public String getUrl_reservas() {
        return url_reservas;
    }

    public void setUrl_reservas(String url_reservas) {
        this.url_reservas = url_reservas;
    }

    public String getUrl_crm() {
        return url_crm;
    }

    public void setUrl_crm(String url_crm) {
        this.url_crm = url_crm;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getUrl_destino_av() {
        return url_destino_av;
    }

    public void setUrl_destino_av(String url_destino_av) {
        this.url_destino_av = url_destino_av;
    }
}
