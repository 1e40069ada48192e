/*
 * Binds LoginActivity's views and handlers under ButterKnife's injector contract. inject takes the
 * views from the source by required id lookups, casts each to its field type and assigns it. It
 * then attaches listeners that forward to the activity's annotated methods. LoginActivity calls
 * ButterKnife.inject after setContentView, which must come first because these lookups need the
 * inflated layout. reset clears the four view fields.
 */
package com.dradaren.spotbogota.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaren.spotbogota.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.usuario = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.usuario, "field 'usuario'"), R.id.usuario, "field 'usuario'");
        target.password = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
        target.ocultar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ocultar, "field 'ocultar'"), R.id.ocultar, "field 'ocultar'");
        // A single lookup serves both the field and the selection listener, so the description
        // names both uses.
        View view = (View) finder.findRequiredView(source, R.id.pais, "field 'pais' and method 'spinnerItemSelected'");
        target.pais = (Spinner) finder.castView(view, R.id.pais, "field 'pais'");
        ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // Only the parent, cast to Spinner, and the position are forwarded; the selected
                // view and row id are dropped.
                target.spinnerItemSelected((Spinner) finder.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0), position);
            }

            // Clearing the selection leaves whatever base URL was stored last unchanged.
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.registrar, "method 'pulsar_registrar'");
        // ButterKnife's debouncing listener drops rapid repeat taps, so one burst triggers
        // registration once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.pulsar_registrar();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siguiente, "method 'pulsar_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.pulsar_login();
            }
        });
    }

    /**
     * Only the field references are nulled; listeners already attached to the views stay in place.
     */
    public void reset(T target) {
        target.usuario = null;
        target.password = null;
        target.ocultar = null;
        target.pais = null;
    }
}
