/*
 * Retrofit declarations for the POS backend: catalogue reads for countries, business types,
 * localities and zones, plus registration, login, temperature report, password change and Spot
 * settings update. The write calls send form-encoded fields. Every method returns nothing and
 * delivers either the typed response or a RetrofitError to its Callback.
 */
package com.dradaren.spotbogota.response.base;

import com.dradaren.spotbogota.response.LocalidadResponse;
import com.dradaren.spotbogota.response.LoginResponse;
import com.dradaren.spotbogota.response.NegociosResponse;
import com.dradaren.spotbogota.response.PaisesResponse;
import com.dradaren.spotbogota.response.ZonaResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;

/**
 * Interface de retrofit para los servicios del POS
 */
public interface PosByDradarenApiService {
    /**
     * ConfiguacionSpotActivity does not use this constant; it takes the endpoint from the BASE_URL
     * preference.
     */
    String BASE_URL = "https://pos.example";

    /**
     * The listing GETs take no parameters; any authorization comes from the headers that
     * RestClient adds.
     */
    @GET("/registro/listarPaises")
    void getPaises(Callback<PaisesResponse> paisesResponse);

    @GET("/registro/listartiposnegocio")
    void getNegocios(Callback<NegociosResponse> negociosResponse);

    /* REGISTRAR EL NEGOCIO */
    @FormUrlEncoded
    @POST("/registro/newregistroapp")
    void postRegistrarNegocio(@Field("nit") String nit, @Field("nempresa") String nombreEmpresa, @Field("direccion") String direccion, @Field("email") String email, @Field("ciudad") String ciudad, @Field("ncontacto") String contacto, @Field("telefono") String telefono, @Field("password") String password, @Field("tipo") String tipo, @Field("latitude") String latitude, @Field("longitude") String longitud, @Field("delivery") String delivery, @Field("radio_km") String radio, @Field("pais_id") String pais, @Field("aforo") String aforo, @Field("etiquetas") String etiquetas, @Field("localidad_id") String localidad_id, @Field("zona_id") String zona_id, Callback<BaseResponse> respuesta);

    /* INICIAR LA SESION */
    @FormUrlEncoded
    @PUT("/pos/login")
    void putLoginUser(@Field("username") String usuario, @Field("password") String contrasena, @Field("gmcode") String token, Callback<LoginResponse> respuesta);

    /* AVISAR DE TEMPERATURA */
    @FormUrlEncoded
    @POST("/tienda/actualizarTemperaturaCliente")
    void postActualizarTemperatura(@Field("token") String token, @Field("conector_id") String idCliente, @Field("temperatura") String temperatura, Callback<BaseResponse> respuesta);

    /* OBTENER LOCALIDADES */
    @GET("/admin/listarLocalidades")
    void getLocalidades(Callback<LocalidadResponse> localidadResponseCallback);

    /* OBTENER ZONAS */
    @GET("/admin/listarZonas")
    void getZonas(Callback<ZonaResponse> zonaResponseCallback);

    /* CAMBIAR CONTRASENA */
    @FormUrlEncoded
    @POST("/registro/cambiarPwd")
    void postCambiarPwd(@Field("token") String token, @Field("antigua") String passwordAntigua, @Field("nueva") String passwordNueva, @Field("email") String email, @Field("admin") String admin, @Field("idEmpleado") String idEmpleado, Callback<BaseResponse> baseResponse);

    /* ACTUALIZAR LOS DATOS DEL SPOT */
    @FormUrlEncoded
    @POST("/tienda/actualizarDatosSmallshiSpot")
    void postActualizarDatosSmallshiSpot(@Field("token") String token, @Field("tipo_menu") String tipo_menu, @Field("triage_medico") String triage_medico, @Field("aforo") String aforo, @Field("url_menu_pdf") String url_menu_pdf, Callback<BaseResponse> baseResponse);



}
