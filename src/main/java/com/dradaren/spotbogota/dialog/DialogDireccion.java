/*
 * Lets the user choose an address by typing with place suggestions, picking a suggestion or
 * tapping a map, and hands the result to RegistroActivity on save. onCreate checks the location
 * permission, which leads to reading the current position and loading the map asynchronously;
 * onMapReady then centers the map and installs the tap listener. Picks and taps set the shared
 * latitudDireccion, longitudDireccion and ciudad from geocoding and write the address text without
 * triggering filterTextWatcher, while typing resets those three. pulsar_guardar geocodes the typed
 * text when no point is set, then passes text, city and coordinates on.
 */
package com.dradaren.spotbogota.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.snackbar.Snackbar;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.activity.RegistroActivity;
import com.dradaren.spotbogota.adapter.PlacesAutoCompleteAdapter;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.modelos.Mapa;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the map callback through onMapReady and as the suggestion list's click listener
 * through click(Place).
 */
public class DialogDireccion extends Activity implements OnMapReadyCallback, PlacesAutoCompleteAdapter.ClickListener {
    @InjectView(R.id.todo)
    LinearLayout todo;
    @InjectView(R.id.places_recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.direccion)
    EditText direccion;
    @InjectView(R.id.observaciones)
    EditText observaciones;
    String ciudad ="";
    /**
     * A value of 0 in either coordinate means no point has been chosen; pulsar_guardar and
     * onMapReady both test for it.
     */
    double latitudDireccion = 0;
    double longitudDireccion = 0;
    /**
     * Holds the text passed to RegistroActivity; on save it becomes either the address alone or
     * the address, "--sil--" and the observations.
     */
    String direccionText = "";
    String observacionesText = "";

    /**
     * Set to this in onCreate and used as the Context for geocoding, permissions, the suggestion
     * adapter and messages.
     */
    static Activity activity;

    GoogleMap mapaGeneral;
    private LatLng miPosicion, clickMap;
    /**
     * Current position written by comprobarLocalizacion, or 0 and 0 when no position was found.
     */
    static double latitud, longitud;
    boolean entrega;
    ArrayList<Mapa> direcciones;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the location
     * permission request.
     */
    private static final int REQUEST_LOCATION = 0;
    Utils utils;
    static RegistroActivity registroActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_direccion);

        // Must run before any view field is used, since the setText calls below rely on the bound
        // fields.
        ButterKnife.inject(this);
        activity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));

        }

        direcciones = new ArrayList<>();

        // Starts the chain that ends in the map: permission, then current position, then the map
        // fragment.
        verifyPermissionLocation();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity,R.color.colorPrimaryDark));

        }

        direccion.setText(direccionText);
        if (observacionesText != null) {
            observaciones.setText(observacionesText);
        }

        Places.initialize(activity, "YOUR_PLACES_API_KEY");
        // Added after the initial setText, so filling in the starting text neither resets the
        // point nor filters suggestions.
        direccion.addTextChangedListener(filterTextWatcher);
        mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Picks in the suggestion list come back to click(Place).
        mAutoCompleteAdapter.setClickListener(this);

        recyclerView.setAdapter(mAutoCompleteAdapter);
        mAutoCompleteAdapter.notifyDataSetChanged();

    }

    /**
     * Closes without writing anything to RegistroActivity.
     */
    public void pulsar_cancelar(){
        finish();
    }
    /**
     * Empty address text shows a message and keeps the screen open; observations alone are not
     * enough to save.
     */
    public void pulsar_guardar(){
        if (!direccion.getText().toString().equalsIgnoreCase("")) {
            // A missing coordinate or city means no point was picked, or the text was edited after
            // the last pick, because filterTextWatcher resets them. The text is geocoded forward for
            // coordinates and then reverse for the city. If geocoding finds nothing, 0 and "" are
            // passed on unchanged.
            if (latitudDireccion == 0 || longitudDireccion == 0 || ciudad.equalsIgnoreCase("")) {
                String direccionTexto = direccion.getText().toString();
                LatLng latLng = getLocationFromAddress(direccionTexto);
                if (latLng != null) {
                    latitudDireccion = latLng.latitude;
                    longitudDireccion = latLng.longitude;
                    List<Address> fromLocation = getDireccion(latLng);
                    if (fromLocation != null) {
                        if (fromLocation.size() > 0) {
                            ciudad = fromLocation.get(0).getLocality();
                        }
                    }
                }
            }

            // Observations are appended after a "--sil--" separator: "Calle 10" and "Piso 2" give
            // "Calle 10--sil--Piso 2".
            if (!observaciones.getText().toString().equalsIgnoreCase("")) {
                direccionText = direccion.getText().toString() + "--sil--" + observaciones.getText().toString();
            } else {
                direccionText = direccion.getText().toString();
            }

            // The result reaches RegistroActivity through its static method and fields before this
            // screen closes.
            RegistroActivity.ponerDireccion(direccionText, ciudad);
            RegistroActivity.latitudEnviar = latitudDireccion;
            RegistroActivity.longitudEnviar = longitudDireccion;

            finish();
        }else{
            Utils.mostrarMensaje(activity, getString(R.string.debe_direccion));
        }
    }



    /**
     * Forward geocodes free text, asking for up to five matches and keeping only the first;
     * returns null when the list is null or empty or the lookup throws IOException.
     */
    public LatLng getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(activity);
        List<Address> address;
        LatLng p1 = null;


        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            if (address != null) {
                if (address.size()>0){
                    Address location = address.get(0);
                    p1 = new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return p1;
    }


    /**
     * Below API 23 (M) the permission is granted at install. A check result other than
     * PERMISSION_GRANTED asks for it.
     */
    private void verifyPermissionLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int permissionCheck = activity.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissionMap();
            }else{
                comprobarLocalizacion();
            }
        }else {
            comprobarLocalizacion();
        }

    }

    /**
     * When the system says a rationale should be shown, a snackbar pointing to settings appears
     * instead of a new request; otherwise the system dialog opens and its answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermissionMap() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            showSnackBarMapa();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }


    /**
     * Other request codes are ignored; an empty result array, as when the request is interrupted,
     * counts as a denial and shows the settings snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                comprobarLocalizacion();

            } else {
                showSnackBarMapa();
            }
        }
    }

    /**
     * Shows a long snackbar over the content view whose action opens this app's settings page,
     * where the permission can be granted by hand.
     */
    private void showSnackBarMapa() {

        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                R.string.permission_write_storage, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings();
            }
        });
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.gris));
        snackbar.show();
    }

    /**
     * The package: URI selects this app's details page in the system settings.
     */
    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        startActivity(intent);
    }


    /**
     * Stores the current position in miPosicion and the static latitud and longitud, using 0 for
     * both when none is found, then loads the map; an exception is logged and the map is then not
     * loaded.
     */
    protected void comprobarLocalizacion() {

        try {
            miPosicion = Utils.getPosicionActual(activity);
            if (miPosicion != null) {
                latitud = miPosicion.latitude;
                longitud = miPosicion.longitude;
            }else{
                latitud = 0;
                longitud = 0;
            }
            setUpMapIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the map fragment placed in the layout and asks for its map; onMapReady is called
     * once the map is ready.
     */
    private void setUpMapIfNeeded() {
        MapFragment mapFragment = null;
        try {
            mapFragment = ((MapFragment)  getFragmentManager().findFragmentById(R.id.mapaDireccion));


        }catch (InflateException e){
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept so click(Place) and pintarPuntoMapa can draw on it; both check it for null because
        // a pick can come before the map is ready.
        this.mapaGeneral = googleMap;

        // Centramos el mapa en la dirección elegida o en la posición actual
        if(miPosicion != null){
            clickMap = miPosicion;
            // A chosen point wins over the current position, and both use zoom 15; with no current
            // position neither branch runs and the camera stays where it is.
            if (latitudDireccion != 0 && longitudDireccion != 0) {
                LatLng latLng = new LatLng(latitudDireccion, longitudDireccion);
                mapaGeneral.addMarker(new MarkerOptions()
                        .position(latLng));


                mapaGeneral.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }else {
                mapaGeneral.moveCamera(CameraUpdateFactory.newLatLngZoom(miPosicion, 15));
            }
        }


        // A tap sets the chosen point, reverse geocodes it and, when an address is found, sets the
        // city, replaces the marker and fills in the text.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                clickMap = latLng;
                Log.v("Click en MapaActivity", "clicado");
                List<Address> fromLocation = getDireccion(clickMap);
                // The coordinates are set even when reverse geocoding finds nothing.
                latitudDireccion = clickMap.latitude;
                longitudDireccion = clickMap.longitude;

                if (fromLocation != null) {
                    if (fromLocation.size() > 0) {
                        String direccion = fromLocation.get(0).getAddressLine(0);
                        ciudad = fromLocation.get(0).getLocality();
                        pintarPuntoMapa(direccion, clickMap);
                    }
                }

            }
        });

        // Tapping a marker's info window only logs its snippet, the address line set by
        // pintarPuntoMapa.
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                String info = marker.getSnippet();
                Log.v("CLICANDO en INFO", "direccion "+info);

            }
        });

    }

    /**
     * A change to the address text by the user discards the chosen coordinates and city; the code
     * sets the text of a chosen point with this watcher removed. Non-empty text filters the
     * suggestions and shows the list; empty text hides it.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            latitudDireccion = 0;
            longitudDireccion = 0;
            ciudad = "";
            if (!s.toString().equals("")) {
                // Each change refilters the suggestions with the whole current text.
                mAutoCompleteAdapter.getFilter().filter(s.toString());
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }

            } else {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Called when a suggestion is picked. The address text is set with filterTextWatcher removed,
     * so the coordinates and city set here are kept.
     */
    @Override
    public void click(Place place) {
        Toast.makeText(activity, place.getAddress() + ", " + place.getLatLng().latitude
                + place.getLatLng().longitude, Toast.LENGTH_SHORT).show();
        // The coordinates come from the place itself; reverse geocoding only supplies the city and
        // the marker text, and when it finds nothing the city keeps its previous value.
        LatLng latLng = place.getLatLng();
        latitudDireccion = latLng.latitude;
        longitudDireccion = latLng.longitude;
        List<Address> fromLocation = getDireccion(latLng);
        if (fromLocation != null) {
            if (fromLocation.size() > 0) {
                String direccion = fromLocation.get(0).getAddressLine(0);
                ciudad = fromLocation.get(0).getLocality();
                pintarPuntoMapa(direccion, latLng);
                if (mapaGeneral != null)
                    mapaGeneral.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        }

        // Runs after pintarPuntoMapa, so the field ends with the place's own address rather than
        // the geocoder's line; it also runs when no address was found.
        ponerTextoDireccion(place.getAddress());

    }

    /**
     * Reverse geocodes a single result in the default locale; any exception is logged and null is
     * returned, which callers treat as no address.
     */
    private List<Address> getDireccion(LatLng latLng) {
        List<Address> direcciones = null;
        try {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            direcciones = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return direcciones;
    }

    /**
     * Clears every marker before adding one, so the map shows only the latest point; with a null
     * address line or no map yet, nothing is drawn and the text is left unchanged.
     */
    private void pintarPuntoMapa(String direccion, LatLng latLng) {
        if (direccion != null) {
            if (mapaGeneral != null) {
                mapaGeneral.clear();
                mapaGeneral.addMarker(new MarkerOptions()
                        .position(latLng).snippet(direccion));
                ponerTextoDireccion(direccion);
            }
        }
    }

    /**
     * Sets the address text with filterTextWatcher removed, so the chosen point and city are kept.
     */
    private void ponerTextoDireccion(String texto) {
        direccion.removeTextChangedListener(filterTextWatcher);
        direccion.setText(texto);
        direccion.addTextChangedListener(filterTextWatcher);
    }

}
