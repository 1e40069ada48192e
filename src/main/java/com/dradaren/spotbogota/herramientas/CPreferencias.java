/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters.
 * Missing keys read as null, false or 0. Each setter commits its own edit with apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.dradaren.spotbogota.herramientas;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase para leer y guardar las preferencias de la aplicacion
 */
public class CPreferencias {
    private final SharedPreferences preferencias;

    public CPreferencias(Context context, String nombre) {
        preferencias = context.getSharedPreferences(nombre, Context.MODE_PRIVATE);
    }

    public String getString(String clave) {
        return preferencias.getString(clave, null);
    }

    public void setString(String clave, String valor) {
        preferencias.edit().putString(clave, valor).apply();
    }

    public boolean getBoolean(String clave) {
        return preferencias.getBoolean(clave, false);
    }

    public void setBoolean(String clave, boolean valor) {
        preferencias.edit().putBoolean(clave, valor).apply();
    }

    public int getInt(String clave) {
        return preferencias.getInt(clave, 0);
    }

    public void setInt(String clave, int valor) {
        preferencias.edit().putInt(clave, valor).apply();
    }

    /**
     * Borra todas las preferencias
     */
    public void eliminarPrefALL() {
        // Removes every key in this one file; other preference files are untouched.
        preferencias.edit().clear().apply();
    }
}
