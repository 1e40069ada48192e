// Stand-in for Google Places (a server that can't be had here): the search screen. Text typed and confirmed (IME done)
// is matched by the Places client within the intent's country; the first prediction is fetched
// and returned as RESULT_OK, or RESULT_ERROR with a Status when nothing matches.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText busqueda = new EditText(this);
        busqueda.setSingleLine(true);
        busqueda.setImeOptions(EditorInfo.IME_ACTION_DONE);
        busqueda.setOnEditorActionListener((v, actionId, event) -> {
            buscar(busqueda.getText().toString());
            return true;
        });
        setContentView(busqueda);
    }

    private void buscar(String texto) {
        PlacesClient client = Places.createClient(this);
        List<AutocompletePrediction> predicciones = client.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder()
                .setQuery(texto).setCountry(getIntent().getStringExtra(Autocomplete.COUNTRY)).build())
                .getResult().getAutocompletePredictions();
        if (predicciones.isEmpty()) {
            setResult(RESULT_ERROR, new Intent().putExtra("places.status",
                    new Status(CommonStatusCodes.ERROR, "No se encontraron lugares para \"" + texto + "\"")));
        } else {
            setResult(RESULT_OK, Autocomplete.placeIntent(client.fetchPlace(
                    FetchPlaceRequest.newInstance(predicciones.get(0).getPlaceId(), null)).getResult().getPlace()));
        }
        finish();
    }
}
