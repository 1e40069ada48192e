/*
 * Starts a Places autocomplete search from the options menu and shows the chosen place. onCreate
 * sets up the Places SDK with the api_key string resource once per process and wires nextButton to
 * open PlacePredictionProgrammatically. onSearchCalled launches the full-screen autocomplete
 * activity. onActivityResult matches the request code and either reads the returned Place or reads
 * the error Status.
 */
package com.dradaren.spotbogota.mapas;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.dradaren.spotbogota.R;

import java.util.Arrays;
import java.util.List;

/**
 * Activity demonstrating Autocomplete from an intent.
 */
public class AutocompleteFromIntentActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result that does
     * not carry this value.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 22;
    private static final String TAG = AutocompleteFromIntentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autocomplete_from_intent);
        final Button nextButton = (Button) findViewById(R.id.nextButton);
        // The key comes from a string resource, so changing it needs no code change.
        String apiKey = getString(R.string.api_key);

/*
         Initialize the SDK
*/
        if (!Places.isInitialized()) {
            // The isInitialized guard means a recreated activity, such as after rotation, does not
            // initialize the SDK again.
            Places.initialize(getApplicationContext(), apiKey);
        }


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutocompleteFromIntentActivity.this,
                        PlacePredictionProgrammatically.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes this activity and the search item starts autocomplete; any other
        // item returns false so the framework keeps handling it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.search:
                onSearchCalled();
                return true;
        }
        return false;
    }

    // Called when the user taps the Search button.
    public void onSearchCalled() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("CO")
                .build(this);
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            // RESULT_CANCELED, sent when the user backs out, matches neither branch and is
            // ignored.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i(TAG, "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());
                // getLatLng is shown here because LAT_LNG is in the requested fields.
                Toast.makeText(this, "ID: " + place.getId() + "address:" + place.getAddress() + "Name:" + place.getName() + " latlong: " + place.getLatLng(), Toast.LENGTH_LONG).show();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On RESULT_ERROR the result intent carries a Status rather than a Place.
                Status status = Autocomplete.getStatusFromIntent(data);
                Toast.makeText(this, "Error: " + status.getStatusMessage(), Toast.LENGTH_LONG).show();
                Log.i(TAG, status.getStatusMessage());
            }
        }
    }

}
