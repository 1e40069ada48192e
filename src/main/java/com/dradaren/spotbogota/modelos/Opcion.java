/*
 * Immutable data for one start-menu tile. InicioActivity fills it with resource ids for the image
 * and the circle icon, and with already-resolved strings for the name and subtitle.
 */
package com.dradaren.spotbogota.modelos;

/**
 * Opcion del menu de inicio: imagen, icono del circulo, nombre y subnombre
 */
public class Opcion {
    /**
     * Drawable resource id, such as R.drawable.opcion_spot, not a bitmap.
     */
    private int imagen;
    private int circulo;
    private String nombre;
    private String subnombre;

    public Opcion(int imagen, int circulo, String nombre, String subnombre) {
        this.imagen = imagen;
        this.circulo = circulo;
        this.nombre = nombre;
        this.subnombre = subnombre;
    }

    public int getImagen() {
        return imagen;
    }

    public int getCirculo() {
        return circulo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getSubnombre() {
        return subnombre;
    }
}
