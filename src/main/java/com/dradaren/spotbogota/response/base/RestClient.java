/*
 * Builds Retrofit service proxies over OkHttp with two-minute connect, read and write timeouts and
 * a Basic Authorization header from fixed credentials. The three-argument overload also copies
 * session tokens from preferences into static fields and sends them as headers. It adds
 * x-access-token only when the endpoint contains the Omniturno base URL. Every call replaces the
 * static client and builder. The interceptors read the static tokens when each request runs, not
 * when the service is built.
 */
package com.dradaren.spotbogota.response.base;

import android.app.Activity;
import android.util.Base64;

import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Clase para consumir los servicios de retrofit
 */

public class RestClient {

    /* CREDENCIALES DE AUTENTICACION BASICA */
    private static String USER_AUTH = "<USER_AUTH>", PASSWORD_AUTH = "<PASSWORD_AUTH>";

    /* CREAR EL HTTP CLIENT */
    private static OkHttpClient okHttpClient;

    /* CREAR EL ADAPTADOR */
    private static RestAdapter.Builder restAdapter;

    /* TOKEN*/
    static String token = "", tokenShiWallet, tokenOmniturno;

    /* CREAR EL SERVICIO */
    public static <S> S createService(Class<S> serviceClass, String endPoint) {
        // A fresh client on every call; services built earlier keep the client they were created
        // with.
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(2, TimeUnit.MINUTES);
        okHttpClient.setReadTimeout(2, TimeUnit.MINUTES);
        okHttpClient.setWriteTimeout(2, TimeUnit.MINUTES);

        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(endPoint);

        // This local array hides the static token field. The colon-joined pair, Base64-encoded
        // with NO_WRAP so no newline gets into the header, forms the HTTP Basic value.
        byte[] token = (USER_AUTH + ":" + PASSWORD_AUTH).getBytes();
        final String basic = "Basic " + Base64.encodeToString(token, Base64.NO_WRAP);

        restAdapter.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", basic);
            }
        });

        // create returns a proxy implementing serviceClass whose methods perform the annotated
        // requests.
        return restAdapter.build().create(serviceClass);
    }

    /* CREAR EL SERVICIO */
    public static <S> S createService(Class<S> serviceClass, final String endPoint, final Activity mContext) {
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(2, TimeUnit.MINUTES);
        okHttpClient.setReadTimeout(2, TimeUnit.MINUTES);
        okHttpClient.setWriteTimeout(2, TimeUnit.MINUTES);

        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(endPoint);

        byte[] token = (USER_AUTH + ":" + PASSWORD_AUTH).getBytes();
        final String basic = "Basic " + Base64.encodeToString(token, Base64.NO_WRAP);


        // With a null Activity nothing is read from preferences, and the headers use whatever
        // earlier calls stored: token starts as an empty string, the other two as null.
        if (mContext != null) {
            CPreferencias preferencias = new CPreferencias(mContext, MisPreferencias.NOMBREPREFERENCIAS);
            // A missing stored value keeps the previous static value instead of clearing it.
            if (preferencias.getString(MisPreferencias.TOKEN) != null) {
                RestClient.token = preferencias.getString(MisPreferencias.TOKEN);
            }


            if (preferencias.getString(MisPreferencias.TOKEN_SHIWALLET) != null) {
                RestClient.tokenShiWallet = preferencias.getString(MisPreferencias.TOKEN_SHIWALLET);
            }

            if (preferencias.getString(MisPreferencias.TOKEN_OMNITURNO) != null) {
                RestClient.tokenOmniturno = preferencias.getString(MisPreferencias.TOKEN_OMNITURNO);
            }
        }

        restAdapter.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", basic);
                request.addHeader("token", RestClient.token);

                // This is a substring test, so any endpoint that begins with the Omniturno base
                // URL also gets the header.
                if (endPoint.contains(OmniturnoApiService.BASE_URL)) {
                    request.addHeader("x-access-token", tokenOmniturno);
                }

            }
        });

        return restAdapter.build().create(serviceClass);
    }
}
