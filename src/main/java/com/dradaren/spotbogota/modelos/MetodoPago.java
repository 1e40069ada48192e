/*
 * Gson model for a payment method: id, title and description, plus solicitar, especial and flujo,
 * which stay as the raw JSON strings.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetodoPago {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * solicitar, especial and flujo are not turned into booleans or enums here, so callers read
     * and compare their text themselves.
     */
    @SerializedName("solicitar")
    @Expose
    private String solicitar;
    @SerializedName("especial")
    @Expose
    private String especial;
    @SerializedName("flujo")
    @Expose
    private String flujo;

    public String getFlujo() {
        return flujo;
    }

    public void setFlujo(String flujo) {
        this.flujo = flujo;
    }

    public String getEspecial() {
        return especial;
    }

    public void setEspecial(String especial) {
        this.especial = especial;
    }

    public String getSolicitar() {
        return solicitar;
    }

    public void setSolicitar(String solicitar) {
        this.solicitar = solicitar;
    }

    /**
     * The id is a String, so two ids match only by text equality.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
