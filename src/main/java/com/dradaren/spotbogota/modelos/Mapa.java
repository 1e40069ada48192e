package com.dradaren.spotbogota.modelos;

/**
 * Direccion elegida en el mapa; DialogDireccion guarda una lista de ellas
 */
public class Mapa {
}
