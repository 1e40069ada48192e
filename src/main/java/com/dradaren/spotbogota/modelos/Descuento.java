package com.dradaren.spotbogota.modelos;

/**
 * Descuento de la tienda; la lista se guarda en preferencias como JSON
 */
public class Descuento {
}
