/*
 * Retrofit declaration of the paged client listing. Page number, page size, merchant id and branch
 * id go as query parameters, and results arrive asynchronously as ClientesSpotResponse.
 */
package com.dradaren.spotbogota.response.base;

import com.dradaren.spotbogota.response.ClientesSpotResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SpotApiService {
    String BASE_URL = "https://clientes.example/servicio/";

    @GET("/servicios/getDatosClientes")
    void getClientes(@Query("pagina") String pagina, @Query("nregistro") String nregistro, @Query("id_comercio") String id_comercio, @Query("id_sucursal") String id_sucursal, Callback<ClientesSpotResponse> clientesSpotResponseCallback);

}
