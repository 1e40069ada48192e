/*
 * Command-line entry that drives the app's screens under Robolectric and prints the last one
 * reached. main runs the Pantalla class through JUnit, prints each failure trace, and exits with 0
 * on success or 1 otherwise. arrancar starts the server through Apoyo.servidor and launches
 * MainActivity. It then keeps building whatever activity the current one starts until a screen
 * starts none, and dumps that screen's visible views.
 */
package com.dradaren.spotbogota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradaren.spotbogota.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (not a test, and not run with them): launches MainActivity under Robolectric
 * against the stub server, follows the screens it opens, and prints the one it reaches with what
 * it shows. Run with `mvn -q test-compile exec:exec`.
 */
public class Arranque {
    public static void main(String[] args) {
        Result resultado = new JUnitCore().run(Pantalla.class);
        for (Failure fallo : resultado.getFailures()) {
            System.err.println(fallo.getTrace());
        }
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Pantalla {
        @Test
        public void arrancar() {
            Apoyo.servidor();
            Activity actual = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent siguiente;
            // each screen may open the next one, at once or when the stub has answered
            while ((siguiente = siguiente(actual)) != null) {
                // The intent is passed on so the next screen receives its extras.
                actual = Robolectric.buildActivity(claseDe(siguiente), siguiente).setup().get();
            }
            System.out.println("Pantalla: " + actual.getClass().getSimpleName());
            imprimir(actual.getWindow().getDecorView(), "  ");
        }

        /** Runs the screen for up to 3 s; returns the screen it opens, if any. */
        private static Intent siguiente(Activity actual) {
            long limite = System.currentTimeMillis() + 3000;
            // Stops as soon as a start is queued or after 3 s. Each pass lets the main looper run
            // once, since esperar with an always-true condition idles once and returns.
            while (System.currentTimeMillis() < limite && shadowOf(actual).peekNextStartedActivity() == null) {
                Apoyo.esperar(() -> true);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Takes and removes the queued intent, or gives null when the screen started nothing,
            // which ends the loop in arrancar.
            return shadowOf(actual).getNextStartedActivity();
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> claseDe(Intent intent) {
            try {
                // Works only for an explicit intent, one that names its target class.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void imprimir(View vista, String sangria) {
            // Invisible and gone views are skipped, along with everything under them.
            if (vista.getVisibility() != View.VISIBLE) {
                return;
            }
            // Order matters here. EditText and buttons are TextViews, and Spinner is a ViewGroup,
            // so the narrower checks come first. A Spinner with nothing selected falls through to
            // the ViewGroup branch and prints its children.
            if (vista instanceof Spinner && ((Spinner) vista).getSelectedItem() != null) {
                View fila = ((Spinner) vista).getSelectedView();
                // The selected row may be a plain TextView or a layout holding a nombre text; any
                // other row prints an empty label.
                String texto = fila instanceof TextView ? ((TextView) fila).getText().toString()
                        : fila != null && fila.findViewById(R.id.nombre) != null
                        ? ((TextView) fila.findViewById(R.id.nombre)).getText().toString() : "";
                System.out.println(sangria + "[lista] " + texto + " (" + ((Spinner) vista).getCount() + " opciones)");
            } else if (vista instanceof EditText) {
                // Prints the hint, not the typed text.
                System.out.println(sangria + "[campo] " + ((EditText) vista).getHint());
            } else if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
                System.out.println(sangria + (vista.isClickable() ? "[botón] " : "") + ((TextView) vista).getText());
            } else if (vista instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                    // The indent never grows, so nested views print at the same level.
                    imprimir(((ViewGroup) vista).getChildAt(i), sangria);
                }
            }
        }
    }
}
