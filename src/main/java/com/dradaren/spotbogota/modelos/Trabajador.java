/*
 * The logged-in worker as Gson reads it: id, pin, username and tiene_impresoras as strings, plus a
 * nested perfil object. It has only getters, so a parsed instance is not changed afterwards.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Trabajador que ha iniciado sesion, con su perfil
 */
public class Trabajador {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pin")
    @Expose
    private String pin;
    /**
     * A string, not a boolean, so callers compare its text.
     */
    @SerializedName("tiene_impresoras")
    @Expose
    private String tiene_impresoras;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("perfil")
    @Expose
    private Perfil perfil;

    public String getId() {
        return id;
    }

    public String getPin() {
        return pin;
    }

    public String getTiene_impresoras() {
        return tiene_impresoras;
    }

    public String getUsername() {
        return username;
    }

    public Perfil getPerfil() {
        return perfil;
    }
}
