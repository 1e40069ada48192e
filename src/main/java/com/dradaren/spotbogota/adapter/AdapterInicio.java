package com.dradaren.spotbogota.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.herramientas.RecyclerListener;
import com.dradaren.spotbogota.modelos.Opcion;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class AdapterInicio extends RecyclerView.Adapter<AdapterInicio.MyViewHolder> {
    Context context;
    private ArrayList<Opcion> dataModels;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    public RecyclerListener.OnItemClickListener mItemClickListener;


    public AdapterInicio(Context context, ArrayList<Opcion> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        dataModels = data;
    }

    /**
     * Looks up each of the row's views once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nombre, subnombre;
        ImageView imagen, icono;
        RelativeLayout todo;

        public MyViewHolder(View itemView) {
            super(itemView);
            nombre = (TextView) itemView.findViewById(R.id.nombre);
            subnombre = (TextView) itemView.findViewById(R.id.subnombre);
            imagen = (ImageView) itemView.findViewById(R.id.imagen);
            icono = (ImageView) itemView.findViewById(R.id.icono);
            todo = (RelativeLayout) itemView.findViewById(R.id.todo);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view;
        // API 21 and above get fila_inicio, and older devices get fila_inicio_lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view = inflater.inflate(R.layout.fila_inicio, parent, false);
        } else {
            view = inflater.inflate(R.layout.fila_inicio_lollipop, parent, false);
        }
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Opcion opcion = dataModels.get(position);
        // Picasso loads in the background and shows the app logo mipmap if the image load fails;
        // the icon below works the same way from getCirculo.
        Picasso.with(context).load(opcion.getImagen()).error(R.mipmap.logo_app)
                .into(holder.imagen);
        Picasso.with(context).load(opcion.getCirculo()).error(R.mipmap.logo_app)
                .into(holder.icono);
        if (opcion.getNombre() != null) {
            holder.nombre.setText(opcion.getNombre());
            // setTextSize(float) is in sp, and it is only applied to non-null names, so a recycled
            // row whose name is null keeps whatever size it had before.
            holder.nombre.setTextSize(9);
        } else {
            holder.nombre.setText("");
        }
        if (opcion.getSubnombre() != null) {
            holder.subnombre.setText(opcion.getSubnombre());
        } else {
            holder.subnombre.setText("");
        }

        holder.todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return dataModels.size();
    }

    public void SetOnItemClickListener(final RecyclerListener.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
