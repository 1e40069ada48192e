/*
 * Shows ClientesSpot records in a RecyclerView, one fila_cliente_spot row each with nickname,
 * visit date, visit time and a symptom-state button. The adapter works directly on the list it was
 * given: setDataLista swaps its contents and redraws every row, and clearData empties it with a
 * single range-removal notice. A tap on a row is passed, with its position, to the listener stored
 * by SetOnItemClickListener.
 */
package com.dradaren.spotbogota.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.RecyclerListener;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.modelos.ClientesSpot;

import java.util.ArrayList;
import java.util.List;

public class AdapterClienteSpot extends RecyclerView.Adapter<AdapterClienteSpot.ListaViewHolder> {
    /**
     * Built in the constructor from the preferences named by MisPreferencias.NOMBREPREFERENCIAS.
     */
    CPreferencias cp;
    double latitud = 0, longitud = 0;
    public RecyclerListener.OnItemClickListener mItemClickListener;
    /**
     * This is the caller's list itself, so setDataLista and clearData change that list as well.
     */
    private ArrayList<ClientesSpot> dataLista;
    private Activity context;
    Utils utils;

    public AdapterClienteSpot(ArrayList<ClientesSpot> dataLista, Activity p_context) {
        this.dataLista = dataLista;
        context = p_context;
        utils = new Utils();
        cp = new CPreferencias(p_context, MisPreferencias.NOMBREPREFERENCIAS);
    }

    /**
     * Clears first and then copies, so passing this adapter's own list leaves it empty, because
     * clear has already emptied it before addAll runs.
     */
    public void setDataLista(List<ClientesSpot> p_dataLista) {
        this.dataLista.clear();
        dataLista.addAll(p_dataLista);
        notifyDataSetChanged();
    }

    @Override
    public ListaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row XML's layout params take effect.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_cliente_spot, parent, false);
        return new ListaViewHolder(v);

    }


    @Override
    public void onBindViewHolder(ListaViewHolder holder, int position) {
        // A null name, date or time empties its view, so a recycled holder shows none of the
        // previous row's; a null symptom state leaves the button untouched.
        ClientesSpot modelo = dataLista.get(position);
        if (modelo.getNickname() != null) {
            holder.nombre.setText(modelo.getNickname());
        } else {
            holder.nombre.setText("");
        }
        holder.fecha.setText("");
        holder.hora.setText("");
        if (modelo.getTiene_sintomas() != null) {
            // Only "no", in any letter case, gives the green button; any other value, such as
            // "si", gives the red one.
            if (modelo.getTiene_sintomas().equalsIgnoreCase("no")) {
                holder.estado.setBackgroundResource(R.drawable.boton_redondeado_verde);
                holder.estado.setText(context.getString(R.string.no_sintomas));
            } else {
                holder.estado.setBackgroundResource(R.drawable.boton_redondeado_rojo);
                holder.estado.setText(context.getString(R.string.tiene_sintomas));
            }
        }
        if(modelo.getFecha_visita() != null){
            String fecha_hora = modelo.getFecha_visita();
            // Text before the first space becomes the date and the next token becomes the time.
            // Later tokens are dropped, and with no space both views stay empty.
            String [] arr = fecha_hora.split(" ");
            // The length check guards arr[1]; a leading space yields an empty first token, so " x
            // y" shows an empty date and "x" as the time.
            if(arr.length>1){
                String fecha = arr[0];
                String hora = arr[1];
                holder.fecha.setText(fecha);
                holder.hora.setText(hora);
            }
        }
        // A tap on a row reaches the listener given to SetOnItemClickListener, if any.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, and a null listener makes taps do
                // nothing.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataLista.size();

    }

    /**
     * Finds the four views once per inflated row, so each later bind reuses them without searching
     * the tree again.
     */
    public class ListaViewHolder extends RecyclerView.ViewHolder {
        TextView nombre, fecha, hora;
        Button estado;
        ListaViewHolder(View v) {
            super(v);
            nombre = (TextView) v.findViewById(R.id.nombre);
            fecha = (TextView) v.findViewById(R.id.fecha);
            hora = (TextView) v.findViewById(R.id.hora);
            estado = v.findViewById(R.id.estado);
        }
    }


    /**
     * Removes index 0 once for each of the original size entries, then sends one notice covering
     * rows 0 to size-1; an empty list sends none.
     */
    public void clearData() {
        int size = this.dataLista.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.dataLista.remove(0);//remuevo el primero
            }
            this.notifyItemRangeRemoved(0, size);
        }

    }

    /**
     * Replaces any earlier listener, and null stops rows from reporting taps.
     */
    public void SetOnItemClickListener(final RecyclerListener.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
