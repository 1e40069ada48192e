/*
 * Retrofit declarations for the Omniturno API: one GET reads venue occupancy by branch, section
 * and row, and three POSTs send raw TypedInput bodies. Each call is asynchronous and reports
 * through its Callback.
 */
package com.dradaren.spotbogota.response.base;

import com.dradaren.spotbogota.response.GenteLocalResponse;
import com.dradaren.spotbogota.response.LiberarHuecoResponse;
import com.dradaren.spotbogota.response.LoginOmniturnoResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedInput;

public interface OmniturnoApiService {
    /**
     * RestClient tests endpoints against this exact string to decide whether to add the
     * x-access-token header, so editing it changes which requests carry that header.
     */
    String BASE_URL = "https://api.service.example/api";

    @GET("/dentroLocal/{sucursal_id}/{seccion_id}/{fila_id}")
    void getGenteLocal(@Path("sucursal_id") String varSucursal, @Path("seccion_id") String varSeccion, @Path("fila_id") String varFila, Callback<GenteLocalResponse> callback);

    @POST("/checkTicketLocal")
    void postPuedePasar(@Body TypedInput parametros, Callback<BaseResponse> callback);

    @POST("/cambiarContadorLocal")
    void postLiberarHueco(@Body TypedInput parametros, retrofit.Callback<LiberarHuecoResponse> callback);

    @POST("/loginEmpleado")
    void postLoginEmpleado(@Body TypedInput parametros, retrofit.Callback<LoginOmniturnoResponse> callback);

}
