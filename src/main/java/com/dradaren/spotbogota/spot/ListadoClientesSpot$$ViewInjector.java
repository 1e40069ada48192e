/*
 * Binds ListadoClientesSpot's views. inject looks up R.id.lista and stores it in the activity's
 * lista field, and routes clicks on R.id.lineas to pulsar_lineas through a debouncing listener.
 * reset only clears lista.
 */
package com.dradaren.spotbogota.spot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaren.spotbogota.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
@SuppressWarnings("unchecked")
public class ListadoClientesSpot$$ViewInjector<T extends com.dradaren.spotbogota.spot.ListadoClientesSpot> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lista, "field 'lista'");
    target.lista = finder.castView(view, R.id.lista, "field 'lista'");
    // findRequiredView throws with the given description when the layout lacks the id, so both
    // R.id.lista and R.id.lineas must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.lineas, "method 'pulsar_lineas'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pulsar_lineas();
        }
      });
  }

  @Override public void reset(T target) {
    target.lista = null;
  }
}
