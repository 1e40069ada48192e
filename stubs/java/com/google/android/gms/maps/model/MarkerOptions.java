// Stand-in for Google Maps (a renderer and a service that can't be had here): what a marker is drawn with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
