// Stand-in for Google Maps (a renderer and a service that can't be had here): a marker kept by its GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String snippet;

    public Marker(MarkerOptions options) {
        position = options.position;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getSnippet() {
        return snippet;
    }
}
