/*
 * Gson model for login data: employee, id, credentials, sucursal, socket, mesa and token values,
 * all kept as Strings. Unlike the other models, none of its fields carry @Expose.
 */
package com.dradaren.spotbogota.modelos;

import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("empleado")
    private String empleado;

    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    /**
     * pwd and token are plain String fields with public getters, so the values are readable by any
     * holder of the object.
     */
    @SerializedName("pwd")
    private String pwd;
    /**
     * The omni_ ids and nmesa are kept as text and are not checked to be numeric.
     */
    @SerializedName("omni_sucursal_id")
    private String omni_sucursal_id;
    @SerializedName("socket_id")
    private String socket_id;
    @SerializedName("omni_mesa_id")
    private String omni_mesa_id;
    @SerializedName("nmesa")
    private String nmesa;
    @SerializedName("token")
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmpleado() {
        return empleado;
    }

    public void setEmpleado(String empleado) {
        this.empleado = empleado;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getOmni_sucursal_id() {
        return omni_sucursal_id;
    }

    public void setOmni_sucursal_id(String omni_sucursal_id) {
        this.omni_sucursal_id = omni_sucursal_id;
    }

    public String getSocket_id() {
        return socket_id;
    }

    public void setSocket_id(String socket_id) {
        this.socket_id = socket_id;
    }

    public String getOmni_mesa_id() {
        return omni_mesa_id;
    }

    public void setOmni_mesa_id(String omni_mesa_id) {
        this.omni_mesa_id = omni_mesa_id;
    }

    public String getNmesa() {
        return nmesa;
    }

    public void setNmesa(String nmesa) {
        this.nmesa = nmesa;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
