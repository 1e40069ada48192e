/*
 * Holds the bank name Gson reads from the banco key; it has no setter.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Banco de la tienda
 */
public class Banco {
    @SerializedName("banco")
    @Expose
    private String banco;

    public String getBanco() {
        return banco;
    }
}
