/*
 * Spinner adapter that lists Pais entries, each row showing the country name and a flag image
 * loaded by Picasso from its getBandera value. getView and getDropDownView build rows the same
 * way, inflating a fresh fila_pais row on each call, and the position is used as the id.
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
import com.dradaren.spotbogota.modelos.Pais;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class AdapterPais extends BaseAdapter implements SpinnerAdapter {
    ArrayList<Pais> paises;
    Context context;

    public AdapterPais(Context p_context, ArrayList<Pais> p_paises) {
        this.paises = p_paises;
        this.context = p_context;
    }




    @Override
    public int getCount() {
        return paises.size();
    }

    @Override
    public Object getItem(int position) {
        return paises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(context, R.layout.fila_pais, null);
        TextView nombre = (TextView) v.findViewById(R.id.nombre);
        nombre.setText(paises.get(position).getPais());
        ImageView bandera = (ImageView) v.findViewById(R.id.bandera);
        // A null or empty flag value skips Picasso, so the image keeps the layout's default.
        if (paises.get(position).getBandera() != null) {
            if (!paises.get(position).getBandera().equalsIgnoreCase("")) {
                // Picasso fetches the image in the background and fills this newly inflated row's
                // ImageView.
                Picasso.with(context).load(paises.get(position).getBandera()).into(bandera);
            }
        }

        return v;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows repeat the getView steps, including skipping a null or empty flag value.
        View v = View.inflate(context, R.layout.fila_pais, null);
        TextView nombre = (TextView) v.findViewById(R.id.nombre);
        nombre.setText(paises.get(position).getPais());
        ImageView bandera = (ImageView) v.findViewById(R.id.bandera);
        if (paises.get(position).getBandera() != null) {
            if (!paises.get(position).getBandera().equalsIgnoreCase("")) {
                Picasso.with(context).load(paises.get(position).getBandera()).into(bandera);
            }

        }

        return v;
    }

}
