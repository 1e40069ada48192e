/*
 * Binds the views of a DialogDireccion's layout into its fields and connects two buttons to its
 * methods: inject looks up each id in the source, casts the view to the field's type and assigns
 * it, then sets click listeners that call pulsar_cancelar and pulsar_guardar; reset sets the four
 * view fields back to null.
 */
package com.dradaren.spotbogota.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaren.spotbogota.R;

public class DialogDireccion$$ViewInjector<T extends DialogDireccion> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the source, so the layout must hold all
    // four of these ids and both button ids.
    target.todo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.todo, "field 'todo'"), R.id.todo, "field 'todo'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.places_recycler_view, "field 'recyclerView'"), R.id.places_recycler_view, "field 'recyclerView'");
    target.direccion = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.direccion, "field 'direccion'"), R.id.direccion, "field 'direccion'");
    target.observaciones = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.observaciones, "field 'observaciones'"), R.id.observaciones, "field 'observaciones'");
    ((View) finder.findRequiredView(source, R.id.cancelar, "method 'pulsar_cancelar'")).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener ignores rapid repeat taps, so one tap cancels or saves once.
        @Override public void doClick(
          View view
        ) {
          target.pulsar_cancelar();
        }
      });
    ((View) finder.findRequiredView(source, R.id.guardar, "method 'pulsar_guardar'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.pulsar_guardar();
        }
      });
  }

  /**
   * Only the view fields are cleared; the listeners stay on the buttons.
   */
  @Override public void reset(T target) {
    target.todo = null;
    target.recyclerView = null;
    target.direccion = null;
    target.observaciones = null;
  }
}
