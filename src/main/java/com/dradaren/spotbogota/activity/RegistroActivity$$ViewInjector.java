/*
 * Binds the registration screen's views to fields of a RegistroActivity and connects their
 * listeners. inject finds each view by id in source through the finder, casts it to the field's
 * type and stores it. For the four pickers and three tappable views it also installs listeners
 * that forward to the activity's handler methods. reset nulls each field that inject set, but
 * leaves the listeners on the views. inject needs the layout to be in place already, since every
 * lookup requires its view to exist.
 */
package com.dradaren.spotbogota.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaren.spotbogota.R;

/**
 * Bounding T by RegistroActivity lets each castView result be assigned straight to the activity's
 * fields with no explicit cast.
 */
public class RegistroActivity$$ViewInjector<T extends com.dradaren.spotbogota.activity.RegistroActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the binding for the error raised when the view is missing
    // or of the wrong type; the id alone selects the view.
    view = finder.findRequiredView(source, R.id.todo, "field 'todo'");
    target.todo = finder.castView(view, R.id.todo, "field 'todo'");
    view = finder.findRequiredView(source, R.id.nombre_negocio, "field 'nombre_negocio'");
    target.nombre_negocio = finder.castView(view, R.id.nombre_negocio, "field 'nombre_negocio'");
    view = finder.findRequiredView(source, R.id.nit, "field 'nit'");
    target.nit = finder.castView(view, R.id.nit, "field 'nit'");
    view = finder.findRequiredView(source, R.id.aforo, "field 'aforo'");
    target.aforo = finder.castView(view, R.id.aforo, "field 'aforo'");
    view = finder.findRequiredView(source, R.id.nombre_contacto, "field 'nombre_contacto'");
    target.nombre_contacto = finder.castView(view, R.id.nombre_contacto, "field 'nombre_contacto'");
    view = finder.findRequiredView(source, R.id.telefono_contacto, "field 'telefono_contacto'");
    target.telefono_contacto = finder.castView(view, R.id.telefono_contacto, "field 'telefono_contacto'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.contrasenia, "field 'contrasenia'");
    target.contrasenia = finder.castView(view, R.id.contrasenia, "field 'contrasenia'");
    view = finder.findRequiredView(source, R.id.confirmar_contrasenia, "field 'confirmar_contrasenia'");
    target.confirmar_contrasenia = finder.castView(view, R.id.confirmar_contrasenia, "field 'confirmar_contrasenia'");
    // The same view is both a field and a selection source: it is stored in pais, then cast to
    // AdapterView and given a listener that calls spinnerItemSelected.
    view = finder.findRequiredView(source, R.id.pais, "field 'pais' and method 'spinnerItemSelected'");
    target.pais = finder.castView(view, R.id.pais, "field 'pais'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          // castParam turns the listener's AdapterView argument into the Spinner the handler
          // expects; the position p2 is passed through unchanged, while the row view p1 and row id
          // p3 are dropped.
          target.spinnerItemSelected(
            (Spinner) finder.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0), p2);
        }
        // Losing the selection does nothing, so the activity keeps whatever id it last stored.
        @Override
        public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    // Same pattern as the country picker; how position 0 is treated is decided by the activity's
    // handler, not by this listener.
    view = finder.findRequiredView(source, R.id.spinner_negocio, "field 'spinner_negocio' and method 'spinnerNegocioSelected'");
    target.spinner_negocio = finder.castView(view, R.id.spinner_negocio, "field 'spinner_negocio'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          target.spinnerNegocioSelected(
            (Spinner) finder.castParam(p0, "onItemSelected", 0, "spinnerNegocioSelected", 0), p2);
        }
        @Override
        public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    view = finder.findRequiredView(source, R.id.link, "field 'link'");
    target.link = finder.castView(view, R.id.link, "field 'link'");
    view = finder.findRequiredView(source, R.id.switchRequiresCharging, "field 'switchRequiresCharging'");
    target.switchRequiresCharging = finder.castView(view, R.id.switchRequiresCharging, "field 'switchRequiresCharging'");
    view = finder.findRequiredView(source, R.id.delivery, "field 'delivery'");
    target.delivery = finder.castView(view, R.id.delivery, "field 'delivery'");
    // Field name and layout id differ here: the view with id zona is stored in spinner_zona, and
    // below, localidad goes to spinner_localidad.
    view = finder.findRequiredView(source, R.id.zona, "field 'spinner_zona' and method 'spinnerZonaSelected'");
    target.spinner_zona = finder.castView(view, R.id.zona, "field 'spinner_zona'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          target.spinnerZonaSelected(
            (Spinner) finder.castParam(p0, "onItemSelected", 0, "spinnerZonaSelected", 0), p2);
        }
        @Override
        public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    view = finder.findRequiredView(source, R.id.localidad, "field 'spinner_localidad' and method 'spinnerLocalidadSelected'");
    target.spinner_localidad = finder.castView(view, R.id.localidad, "field 'spinner_localidad'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          target.spinnerLocalidadSelected(
            (Spinner) finder.castParam(p0, "onItemSelected", 0, "spinnerLocalidadSelected", 0), p2);
        }
        @Override
        public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    view = finder.findRequiredView(source, R.id.texto_localidad, "field 'texto_localidad'");
    target.texto_localidad = finder.castView(view, R.id.texto_localidad, "field 'texto_localidad'");
    view = finder.findRequiredView(source, R.id.texto_zona, "field 'texto_zona'");
    target.texto_zona = finder.castView(view, R.id.texto_zona, "field 'texto_zona'");
    view = finder.findRequiredView(source, R.id.progress_etiquetas, "field 'progress_etiquetas'");
    target.progress_etiquetas = finder.castView(view, R.id.progress_etiquetas, "field 'progress_etiquetas'");
    // This view and the next two are looked up only to attach click listeners; no field keeps
    // them, so reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.direccion, "method 'pulsar_direccion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.pulsar_direccion();
        }
      });
    view = finder.findRequiredView(source, R.id.ciudad, "method 'pulsar_ciudad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.pulsar_ciudad();
        }
      });
    view = finder.findRequiredView(source, R.id.registrar, "method 'pulsar_registrar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.pulsar_registrar();
        }
      });
  }

  /**
   * Nulls the nineteen fields that inject assigned; the listeners stay on the views and still hold
   * target, so events reaching those views can still call into it.
   */
  @Override public void reset(T target) {
    target.todo = null;
    target.nombre_negocio = null;
    target.nit = null;
    target.aforo = null;
    target.nombre_contacto = null;
    target.telefono_contacto = null;
    target.email = null;
    target.contrasenia = null;
    target.confirmar_contrasenia = null;
    target.pais = null;
    target.spinner_negocio = null;
    target.link = null;
    target.switchRequiresCharging = null;
    target.delivery = null;
    target.spinner_zona = null;
    target.spinner_localidad = null;
    target.texto_localidad = null;
    target.texto_zona = null;
    target.progress_etiquetas = null;
  }
}
