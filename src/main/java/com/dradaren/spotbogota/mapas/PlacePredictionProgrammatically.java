/*
 * Screen with a text field and a list that shows Places predictions as the user types. Each text
 * change passes the whole text to the adapter's filter, which queries Places and refreshes the
 * list. Tapping a row makes the adapter fetch the place and call click here, which toasts the
 * place's name and address.
 */
package com.dradaren.spotbogota.mapas;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.Place;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.adapter.PlacesAutoCompleteAdapter;

/**
 * Predicciones de Places pedidas desde el codigo: el texto escrito lista sus sugerencias.
 */
public class PlacePredictionProgrammatically extends AppCompatActivity implements PlacesAutoCompleteAdapter.ClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_prediction);
        final PlacesAutoCompleteAdapter adapter = new PlacesAutoCompleteAdapter(this);
        // Set before any row can be tapped, since the adapter calls this listener when a fetch
        // succeeds.
        adapter.setClickListener(this);
        RecyclerView lista = (RecyclerView) findViewById(R.id.lista);
        lista.setLayoutManager(new LinearLayoutManager(this));
        lista.setAdapter(adapter);
        EditText texto = (EditText) findViewById(R.id.texto);
        texto.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke sends a new query.
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void click(Place place) {
        // Name and address are among the fields the adapter requests, so both are filled here.
        Toast.makeText(this, place.getName() + ", " + place.getAddress(), Toast.LENGTH_SHORT).show();
    }
}
