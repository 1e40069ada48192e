/*
 * Binds SpotActivity's view fields and click handlers to the views of a given source, and clears
 * those fields again. inject looks up each id through the Finder, which fails with the quoted
 * field or method description when a required view is absent. It then casts and assigns each view,
 * and gives the two buttons debouncing listeners that call back into the target. reset nulls only
 * the four field bindings, and the click listeners stay on their views.
 */
package com.dradaren.spotbogota.gestion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaren.spotbogota.R;

public class SpotActivity$$ViewInjector<T extends com.dradaren.spotbogota.gestion.SpotActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.todo, "field 'todo'");
    target.todo = finder.castView(view, R.id.todo, "field 'todo'");
    view = finder.findRequiredView(source, R.id.aforo_tienda, "field 'aforo_tienda'");
    target.aforo_tienda = finder.castView(view, R.id.aforo_tienda, "field 'aforo_tienda'");
    view = finder.findRequiredView(source, R.id.aforo_maximo, "field 'aforo_maximo'");
    target.aforo_maximo = finder.castView(view, R.id.aforo_maximo, "field 'aforo_maximo'");
    view = finder.findRequiredView(source, R.id.barcode_scanner, "field 'barcodeView'");
    target.barcodeView = finder.castView(view, R.id.barcode_scanner, "field 'barcodeView'");
    // The lineas view is looked up only to attach a listener and no field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lineas, "method 'pulsar_lineas'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pulsar_lineas();
        }
      });
    view = finder.findRequiredView(source, R.id.salida, "method 'pulsar_salida'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pulsar_salida();
        }
      });
  }

  @Override public void reset(T target) {
    target.todo = null;
    target.aforo_tienda = null;
    target.aforo_maximo = null;
    target.barcodeView = null;
  }
}
