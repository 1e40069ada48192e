package com.dradaren.spotbogota.herramientas;

/**
 * Valores fijos que comparten la aplicacion y la api
 */
public class Enumerados {
    /* CODIGO DE LA API CUANDO EL TOKEN HA CADUCADO */
    public static final String ERROR_TOKEN = "401";

    /* PERFILES DEL USUARIO */
    public static final String PERFIL_MKT = "1";
    public static final String PERFIL_VENDEDOR = "2";
    public static final String PERFIL_ADMINISTRADOR = "3";

    /* MONEDA POR DEFECTO, LA DEL PAIS DE LA TIENDA */
    public static String MONEDA_DEFECTO = "$";
}
