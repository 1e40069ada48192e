/*
 * Binds ConfiguacionSpotActivity for ButterKnife. inject stores the aforo and url EditTexts in the
 * target's fields and wires the lineas, guardar and descargar_qr views to the matching methods
 * through debouncing click listeners. reset clears only the two fields.
 */
package com.dradaren.spotbogota.spot;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaren.spotbogota.R;

public class ConfiguacionSpotActivity$$ViewInjector<T extends com.dradaren.spotbogota.spot.ConfiguacionSpotActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws, naming the field in its message, when the id is absent from the
    // layout, so the layout must keep these ids.
    target.aforo = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.aforo, "field 'aforo'"), R.id.aforo, "field 'aforo'"));
    target.url = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.url, "field 'url'"), R.id.url, "field 'url'"));
    ((View)finder.findRequiredView(source, R.id.lineas, "method 'pulsar_lineas'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The debouncing listener ignores clicks that arrive before the previous one has been
      // handled, so a quick double tap calls the handler once.
      public void doClick(View view)
      {
        target.pulsar_lineas();
      }
    });
    ((View)finder.findRequiredView(source, R.id.guardar, "method 'pulsar_guardar'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.pulsar_guardar();
      }
    });
    ((View)finder.findRequiredView(source, R.id.descargar_qr, "method 'descargar_qr'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.descargar_qr();
      }
    });
  }
  
  public void reset(T target)
  {
    // The click listeners stay attached to the views; only the field references are dropped.
    target.aforo = null;
    target.url = null;
  }
}
