/*
 * Gson model for a user profile with an id, a name and a set of per-area String values. Several
 * Java field names differ from their JSON keys: nombre maps to name, configuracion to
 * configuration, utilidades to utilities, reportes to reports, shop_tiendas_id to shopStoresId,
 * bloqueado to locked and devoluciones to returns. Renaming a field is harmless, but changing its
 * @SerializedName value breaks the mapping.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Perfil {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nombre")
    @Expose
    private String name;
    /**
     * The per-area values from venta through devoluciones stay as raw strings, so any permission
     * check compares their text.
     */
    @SerializedName("venta")
    @Expose
    private String venta;
    @SerializedName("maestros")
    @Expose
    private String maestros;
    @SerializedName("configuracion")
    @Expose
    private String configuration;
    @SerializedName("mkt")
    @Expose
    private String mkt;
    @SerializedName("elaboracion")
    @Expose
    private String elaboracion;
    @SerializedName("descuentos")
    @Expose
    private String descuentos;
    @SerializedName("utilidades")
    @Expose
    private String utilities;
    @SerializedName("reportes")
    @Expose
    private String reports;
    @SerializedName("shop_tiendas_id")
    @Expose
    private String shopStoresId;
    /**
     * locked holds the bloqueado text as received, with no boolean conversion.
     */
    @SerializedName("bloqueado")
    @Expose
    private String locked;
    @SerializedName("devoluciones")
    @Expose
    private String returns;

    public String getDescuentos() {
        return descuentos;
    }

    public void setDescuentos(String descuentos) {
        this.descuentos = descuentos;
    }

    public String getElaboracion() {
        return elaboracion;
    }

    public void setElaboracion(String elaboracion) {
        this.elaboracion = elaboracion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public String getMaestros() {
        return maestros;
    }

    public void setMaestros(String maestros) {
        this.maestros = maestros;
    }

    public String getVenta() {
        return venta;
    }

    public void setVenta(String venta) {
        this.venta = venta;
    }

    public String getMkt() {
        return mkt;
    }

    public void setMkt(String mkt) {
        this.mkt = mkt;
    }

    public String getReports() {
        return reports;
    }

    public void setReports(String reports) {
        this.reports = reports;
    }

    public String getUtilities() {
        return utilities;
    }

    public void setUtilities(String utilities) {
        this.utilities = utilities;
    }

    public String getReturns() {
        return returns;
    }

    public void setReturns(String returns) {
        this.returns = returns;
    }

    public String getLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public String getShopStoresId() {
        return shopStoresId;
    }

    public void setShopStoresId(String shopStoresId) {
        this.shopStoresId = shopStoresId;
    }
}
