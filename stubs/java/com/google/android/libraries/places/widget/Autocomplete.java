// Stand-in for Google Places (a server that can't be had here): the search screen's intent, and its answer: the chosen
// place, or a Status when nothing was found.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String COUNTRY = "places.country";

    public static final class IntentBuilder {
        private String country;

        /**
         * Mode and fields are ignored here, so every place comes back with all four fields; the
         * library honours both.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(COUNTRY, country);
        }
    }

    static Intent placeIntent(Place place) {
        return new Intent().putExtra("places.id", place.getId()).putExtra("places.name", place.getName())
                .putExtra("places.address", place.getAddress())
                .putExtra("places.lat", place.getLatLng().latitude).putExtra("places.lng", place.getLatLng().longitude);
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra("places.id"), intent.getStringExtra("places.name"),
                intent.getStringExtra("places.address"),
                new LatLng(intent.getDoubleExtra("places.lat", 0), intent.getDoubleExtra("places.lng", 0)));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra("places.status");
    }
}
