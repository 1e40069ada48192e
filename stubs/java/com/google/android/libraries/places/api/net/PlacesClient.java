// Stand-in for Google Places (a server that can't be had here): the client. Predictions are the places of the shipped list
// (stubs/datos/lugares.json) whose name or address holds every word of the query, ignoring case
// and accents, within the requested country; answers come through the real play-services-tasks Task.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlacesClient {
    private static Map<String, JsonObject> lugares;

    private static synchronized Map<String, JsonObject> lugares() {
        if (lugares == null) {
            lugares = new LinkedHashMap<>();
            InputStreamReader lector = new InputStreamReader(
                    PlacesClient.class.getResourceAsStream("/lugares.json"), StandardCharsets.UTF_8);
            for (JsonObject lugar : new Gson().fromJson(lector, JsonObject[].class)) {
                lugares.put(lugar.get("id").getAsString(), lugar);
            }
        }
        return lugares;
    }

    private static String normalizar(String texto) {
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static Place place(JsonObject lugar) {
        return new Place(lugar.get("id").getAsString(), lugar.get("nombre").getAsString(),
                lugar.get("direccion").getAsString(),
                new LatLng(lugar.get("lat").getAsDouble(), lugar.get("lng").getAsDouble()));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predicciones = new ArrayList<>();
        String[] palabras = normalizar(request.query == null ? "" : request.query.trim()).split("\\s+");
        for (JsonObject lugar : lugares().values()) {
            if (request.country != null && !request.country.equalsIgnoreCase(lugar.get("pais").getAsString())) {
                continue;
            }
            String texto = normalizar(lugar.get("nombre").getAsString() + " " + lugar.get("direccion").getAsString());
            boolean todas = true;
            for (String palabra : palabras) {
                todas &= texto.contains(palabra);
            }
            if (todas) {
                predicciones.add(AutocompletePrediction.of(place(lugar)));
            }
        }
        // Returns an already completed task, while the library's completes later, after a server
        // call.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predicciones));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        JsonObject lugar = lugares().get(request.placeId);
        if (lugar == null) {
            // An unknown id fails with IllegalArgumentException here; the library fails the task
            // with an ApiException.
            return Tasks.forException(new IllegalArgumentException("Unknown place " + request.placeId));
        }
        // All four fields are filled whatever fields were requested; the library fills only the
        // requested ones.
        return Tasks.forResult(new FetchPlaceResponse(place(lugar)));
    }
}
