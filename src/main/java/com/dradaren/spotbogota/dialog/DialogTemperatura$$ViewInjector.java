/*
 * Binds the temperature field of a DialogTemperatura from its inflated view and connects the
 * cancel and save buttons to pulsarCancelar and pulsarGuardar through debouncing click listeners;
 * reset clears the field.
 */
package com.dradaren.spotbogota.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaren.spotbogota.R;

public class DialogTemperatura$$ViewInjector<T extends DialogTemperatura> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the view lacks the id, so the layout must contain temperatura,
    // cancelar and guardar.
    target.temperatura = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.temperatura, "field 'temperatura'"), R.id.temperatura, "field 'temperatura'");
    ((View) finder.findRequiredView(source, R.id.cancelar, "method 'pulsarCancelar'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.pulsarCancelar();
        }
      });
    ((View) finder.findRequiredView(source, R.id.guardar, "method 'pulsarGuardar'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.pulsarGuardar();
        }
      });
  }

  /**
   * Only the field is cleared; the listeners stay on the buttons.
   */
  @Override public void reset(T target) {
    target.temperatura = null;
  }
}
