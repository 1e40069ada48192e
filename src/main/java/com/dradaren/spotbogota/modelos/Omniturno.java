/*
 * Gson model for one settings record. It holds aforo, menu URL and type, qr, the sucursal, fila,
 * seccion and entidad ids, employee credentials and triage_medico, all as Strings with plain
 * getters and setters. The aforo here is a single String and is unrelated to the Aforo class.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Omniturno {

    @SerializedName("aforo")
    @Expose
    private String aforo;

    @SerializedName("url_menu_pdf")
    @Expose
    private String url_menu_pdf;

    @SerializedName("qr")
    @Expose
    private String qr;

    @SerializedName("tipo_menu")
    @Expose
    private String tipo_menu;

    @SerializedName("sucursal_id")
    @Expose
    private String sucursal_id;

    @SerializedName("fila_id")
    @Expose
    private String fila_id;

    @SerializedName("seccion_id")
    @Expose
    private String seccion_id;

    @SerializedName("emplado_usu")
    @Expose
    private String emplado_usu;

    /**
     * The password is held as a plain String and returned unchanged by its getter.
     */
    @SerializedName("emplado_pwd")
    @Expose
    private String emplado_pwd;

    @SerializedName("entidad_id")
    @Expose
    private String entidad_id;

    /**
     * Kept as raw text; nothing here reads it as a flag.
     */
    @SerializedName("triage_medico")
    @Expose
    private String triage_medico;

    public String getEntidad_id() {
        return entidad_id;
    }

    public void setEntidad_id(String entidad_id) {
        this.entidad_id = entidad_id;
    }

    public String getEmplado_usu() {
        return emplado_usu;
    }

    public void setEmplado_usu(String emplado_usu) {
        this.emplado_usu = emplado_usu;
    }

    public String getEmplado_pwd() {
        return emplado_pwd;
    }

    public void setEmplado_pwd(String emplado_pwd) {
        this.emplado_pwd = emplado_pwd;
    }

    public String getAforo() {
        return aforo;
    }

    public void setAforo(String aforo) {
        this.aforo = aforo;
    }

    public String getSucursal_id() {
        return sucursal_id;
    }

    public void setSucursal_id(String sucursal_id) {
        this.sucursal_id = sucursal_id;
    }

    public String getFila_id() {
        return fila_id;
    }

    public void setFila_id(String fila_id) {
        this.fila_id = fila_id;
    }

    public String getSeccion_id() {
        return seccion_id;
    }

    public void setSeccion_id(String seccion_id) {
        this.seccion_id = seccion_id;
    }

    public String getUrl_menu_pdf() {
        return url_menu_pdf;
    }

    public void setUrl_menu_pdf(String url_menu_pdf) {
        this.url_menu_pdf = url_menu_pdf;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getTipo_menu() {
        return tipo_menu;
    }

    public void setTipo_menu(String tipo_menu) {
        this.tipo_menu = tipo_menu;
    }

    public String getTriage_medico() {
        return triage_medico;
    }

    public void setTriage_medico(String triage_medico) {
        this.triage_medico = triage_medico;
    }
}
