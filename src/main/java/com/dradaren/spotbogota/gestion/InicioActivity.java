/*
 * Builds the start menu: a two-column grid of three options, where a tap opens the screen at the
 * same index in pantallas. onCreate sets the layout, then declararVariables colors the status bar,
 * builds the options, wires the click listener and attaches the adapter.
 */
package com.dradaren.spotbogota.gestion;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.adapter.AdapterInicio;
import com.dradaren.spotbogota.herramientas.RecyclerListener;
import com.dradaren.spotbogota.modelos.Opcion;
import com.dradaren.spotbogota.spot.ConfiguacionSpotActivity;
import com.dradaren.spotbogota.spot.ListadoClientesSpot;

import java.util.ArrayList;

/**
 * Menu de inicio: una opcion por pantalla, en el mismo orden que pantallas
 */
public class InicioActivity extends AppCompatActivity {
    RecyclerView lista;
    /**
     * Each index must match the order the options are added below. Position 0 opens SpotActivity,
     * 1 opens ListadoClientesSpot and 2 opens ConfiguacionSpotActivity.
     */
    Class<?>[] pantallas = {SpotActivity.class, ListadoClientesSpot.class, ConfiguacionSpotActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);
        declararVariables();
    }

    private void declararVariables() {
        // setStatusBarColor exists from API 21 on. For the color to show, drawing the bar
        // background must be on and translucent status off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        ArrayList<Opcion> opciones = new ArrayList<>();
        opciones.add(new Opcion(R.drawable.opcion_spot, R.mipmap.logo_app, getString(R.string.opcion_spot), getString(R.string.opcion_spot_sub)));
        opciones.add(new Opcion(R.drawable.opcion_visitantes, R.mipmap.logo_app, getString(R.string.opcion_visitantes), getString(R.string.opcion_visitantes_sub)));
        opciones.add(new Opcion(R.drawable.opcion_configuracion, R.mipmap.logo_app, getString(R.string.opcion_configuracion), getString(R.string.opcion_configuracion_sub)));

        AdapterInicio adapter = new AdapterInicio(this, opciones);
        adapter.SetOnItemClickListener(new RecyclerListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes pantallas directly, so a new option needs its screen
                // added at the same index.
                startActivity(new Intent(InicioActivity.this, pantallas[position]));
            }
        });
        lista = (RecyclerView) findViewById(R.id.lista);
        // Two columns: the three options fill one row of two and a second row with one.
        lista.setLayoutManager(new GridLayoutManager(this, 2));
        lista.setAdapter(adapter);
    }
}
