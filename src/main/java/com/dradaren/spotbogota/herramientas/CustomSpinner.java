package com.dradaren.spotbogota.herramientas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Spinner que muestra un texto de ayuda en la posicion 0 y los valores despues
 */
public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Carga los valores del registro con el texto de ayuda delante
     *
     * @param values valores a mostrar
     * @param prompt texto de la posicion 0
     */
    public void initializeStringValuesRegistro(String[] values, String prompt) {
        String[] filas = new String[values.length + 1];
        filas[0] = prompt;
        System.arraycopy(values, 0, filas, 1, values.length);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, filas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }
}
