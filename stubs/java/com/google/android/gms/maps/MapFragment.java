// Stand-in for Google Maps (a renderer and a service that can't be had here): a plain android.app.Fragment in place of the rendered map; it
// answers getMapAsync with its one GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = new View(inflater.getContext());
        vista.setBackgroundColor(0xFFE0E0E0);
        return vista;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
