/*
 * Gson model for a client visit record, with the keys nickname, fecha_visita and tiene_sintomas,
 * each read through a plain getter and setter.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientesSpot {
    @SerializedName("nickname")
    @Expose
    private String nickname;
    /**
     * The visit date stays as the raw JSON text; nothing here parses or checks its format.
     */
    @SerializedName("fecha_visita")
    @Expose
    private String fecha_visita;
    /**
     * Kept as a String, so callers must compare its text rather than test a boolean.
     */
    @SerializedName("tiene_sintomas")
    @Expose
    private String tiene_sintomas;

    public String getNickname(){
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFecha_visita() {
        return fecha_visita;
    }

    public void setFecha_visita(String fecha_visita) {
        this.fecha_visita = fecha_visita;
    }

    public String getTiene_sintomas() {
        return tiene_sintomas;
    }

    public void setTiene_sintomas(String tiene_sintomas) {
        this.tiene_sintomas = tiene_sintomas;
    }
}
