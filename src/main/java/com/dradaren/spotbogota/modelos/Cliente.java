package com.dradaren.spotbogota.modelos;

/**
 * Cliente anonimo de la tienda; el primero se guarda en preferencias como JSON
 */
public class Cliente {
}
