/*
 * Shows Places autocomplete predictions for typed text in a RecyclerView and turns a tapped row
 * into a full Place. A caller gets the Filter and calls filter with the text. performFiltering
 * sends the query, and on success the prediction list is replaced and the adapter notified, so
 * rows are redrawn from mResultList. A tap on a row fetches that prediction's place and hands it
 * to the listener stored by setClickListener.
 */
package com.dradaren.spotbogota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.dradaren.spotbogota.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lista de sugerencias de Places para el texto filtrado. Al pulsar una fila se pide el lugar con
 * su direccion y coordenadas y se entrega al ClickListener.
 */
public class PlacesAutoCompleteAdapter extends RecyclerView.Adapter<PlacesAutoCompleteAdapter.PredictionHolder> implements Filterable {
    /**
     * Backing list for every row. It is replaced as a whole on each successful query and never
     * edited in place, so row positions always refer to the latest answer.
     */
    private ArrayList<AutocompletePrediction> mResultList = new ArrayList<>();
    private final PlacesClient placesClient;
    private ClickListener clickListener;

    public PlacesAutoCompleteAdapter(Context context) {
        // One client per adapter, used for both the prediction query and the place fetch.
        placesClient = Places.createClient(context);
    }

    public interface ClickListener {
        void click(Place place);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // La respuesta llega por el listener en el hilo principal y alli se muestra
                if (constraint != null) {
                    // Each call sends one request and the Filter's own result is not used. A null
                    // constraint sends nothing and leaves the current rows showing.
                    placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder()
                            .setQuery(constraint.toString()).build())
                            .addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                                @Override
                                public void onSuccess(FindAutocompletePredictionsResponse response) {
                                    mResultList = new ArrayList<>(response.getAutocompletePredictions());
                                    notifyDataSetChanged();
                                }
                            });
                }
                // Always empty: publishResults does nothing with it, and the rows are filled by
                // the success listener above instead.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        };
    }

    @Override
    public PredictionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_place, parent, false);
        return new PredictionHolder(v);
    }

    @Override
    public void onBindViewHolder(PredictionHolder holder, int position) {
        // getFullText with null gives the prediction's whole text as plain characters, with no
        // styled spans applied.
        holder.lugar.setText(mResultList.get(position).getFullText(null));
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    public class PredictionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView lugar;

        PredictionHolder(View v) {
            super(v);
            lugar = (TextView) v.findViewById(R.id.lugar);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row's current adapter position picks the prediction, so the place fetched
            // matches the text that row shows.
            AutocompletePrediction prediccion = mResultList.get(getAdapterPosition());
            // Only these four fields are requested, so the Place delivered has id, name, address
            // and lat/lng filled; other Place fields are not asked for.
            FetchPlaceRequest request = FetchPlaceRequest.newInstance(prediccion.getPlaceId(),
                    Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
            placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse response) {
                    // Runs only when the fetch succeeds; a failed fetch reaches no listener, so
                    // the tap then has no visible effect.
                    clickListener.click(response.getPlace());
                }
            });
        }
    }
}
