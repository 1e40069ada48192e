/*
 * Gson model for the JSON keys aforo and dentro; only dentro has a getter and setter, and the
 * empty constructor lets Gson build it.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Aforo {
    @SerializedName("aforo")
    @Expose
    private String aforo;

    @SerializedName("dentro")
    @Expose
    private String dentro;

    public Aforo() {
    }

    public String getDentro(){
        return dentro;
    }

    public void setDentro(String dentro) {
        this.dentro = dentro;
    }

}
