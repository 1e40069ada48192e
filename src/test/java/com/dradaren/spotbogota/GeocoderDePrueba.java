/*
 * Replaces Geocoder in tests that list it in @Config shadows. isPresent always reports a geocoder,
 * and both forward and reverse lookups return a copy of the static direcciones list, whatever the
 * query, coordinates or maxResults.
 */
package com.dradaren.spotbogota;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The device's geocoder in tests: every lookup answers with the addresses a test sets here. */
@Implements(Geocoder.class)
public class GeocoderDePrueba {
    /**
     * Shared by every instance and test, so callers clear it before each test.
     */
    static final List<Address> direcciones = new ArrayList<>();

    /**
     * Replaces any earlier answer with a single address whose first line, locality and coordinates
     * are the given values.
     */
    static void responder(String linea, String ciudad, double latitud, double longitud) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, linea);
        address.setLocality(ciudad);
        address.setLatitude(latitud);
        address.setLongitude(longitud);
        direcciones.clear();
        direcciones.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // A copy, so code that changes the returned list leaves the prepared answer intact.
        return new ArrayList<>(direcciones);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return new ArrayList<>(direcciones);
    }
}
