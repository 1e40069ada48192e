/*
 * Spinner adapter that lists Negocio entries by their tipo text, reusing the country row layout
 * with its flag image hidden. The closed spinner and its drop-down list build rows the same way.
 */
package com.dradaren.spotbogota.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.modelos.Negocio;

import java.util.ArrayList;

public class AdapterNegocio extends BaseAdapter implements SpinnerAdapter {
    ArrayList<Negocio> negocios;
    Context context;

    public AdapterNegocio(Context p_context, ArrayList<Negocio> p_negocios) {
        this.negocios = p_negocios;
        this.context = p_context;
    }




    @Override
    public int getCount() {
        return negocios.size();
    }

    @Override
    public Object getItem(int position) {
        return negocios.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row with no parent on each call, ignoring convertView.
        View v = View.inflate(context, R.layout.fila_pais, null);
        TextView nombre = (TextView) v.findViewById(R.id.nombre);
        nombre.setText(negocios.get(position).getTipo());
        ImageView bandera = (ImageView) v.findViewById(R.id.bandera);
        // INVISIBLE keeps the flag's space, so the text sits where it does in country rows.
        bandera.setVisibility(View.INVISIBLE);

        return v;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Builds drop-down rows exactly as getView builds the closed row.
        View v = View.inflate(context, R.layout.fila_pais, null);
        TextView nombre = (TextView) v.findViewById(R.id.nombre);
        nombre.setText(negocios.get(position).getTipo());
        ImageView bandera = (ImageView) v.findViewById(R.id.bandera);
        bandera.setVisibility(View.INVISIBLE);

        return v;
    }

}
