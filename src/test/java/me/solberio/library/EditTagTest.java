/*
 * Drives EditTag directly inside an activity. Its first child is the flow container, where tag
 * views come first and, while editing is on, the input field sits last. Typing followed by
 * IME_ACTION_DONE adds a tag. A delete key on an empty input first marks the last tag, and a
 * second press removes it. Touching a tag toggles its selection. Further tests check addTag,
 * setTagList, read-only mode, and how the flow wraps tags into rows inside its padding.
 */
package me.solberio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The tag view: typing, deleting, selecting, the public calls and wrapping. */
@RunWith(RobolectricTestRunner.class)
public class EditTagTest {
    EditTag editTag;
    ViewGroup flow;

    @Before
    public void crear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editTag = new EditTag(activity);
        activity.setContentView(editTag);
        flow = (ViewGroup) editTag.getChildAt(0);
    }

    private EditText entrada() {
        // The input is looked up again on each call as the last child, because adding tags shifts
        // its index.
        return (EditText) flow.getChildAt(flow.getChildCount() - 1);
    }

    private void escribir(String texto) {
        entrada().setText(texto);
        entrada().onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private void borrar() {
        // Only ACTION_DOWN is sent; each call counts as one delete press.
        entrada().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Test
    public void escribirYConfirmarAnadeLaEtiquetaAntesDeLaEntrada() {
        escribir("café");
        escribir("wifi");
        assertEquals(Arrays.asList("café", "wifi"), editTag.getTagList());
        // The children are café, wifi, then the input, so index 1 is the newest tag, placed before
        // the input.
        assertEquals("wifi", ((TextView) flow.getChildAt(1)).getText().toString());
        assertEquals("", entrada().getText().toString());
        // Confirming empty text adds no tag.
        escribir("");
        assertEquals(2, editTag.getTagList().size());
    }

    @Test
    public void borrarConLaEntradaVaciaMarcaYLuegoQuitaLaUltima() {
        escribir("uno");
        escribir("dos");
        TextView dos = (TextView) flow.getChildAt(1);
        android.graphics.drawable.Drawable normal = dos.getBackground();
        borrar();
        assertEquals(2, editTag.getTagList().size());
        // A different background drawable is how the mark shows, while the list is still
        // unchanged.
        assertNotSame(normal, dos.getBackground());
        borrar();
        assertEquals(Arrays.asList("uno"), editTag.getTagList());
        // One tag plus the input remain.
        assertEquals(2, flow.getChildCount());
    }

    @Test
    public void unaMarcaQueSeSueltaNoDejaBorrarSinMarcarDeNuevo() {
        escribir("uno");
        escribir("dos");
        borrar();
        // Tapping the input releases the mark, so the next delete marks the tag again instead of
        // removing it.
        entrada().performClick();
        borrar();
        assertEquals("a released mark is not a mark", 2, editTag.getTagList().size());
        // Switching to read-only and back also drops the mark, so two more presses are needed to
        // remove dos.
        editTag.setEditable(false);
        editTag.setEditable(true);
        borrar();
        assertEquals(2, editTag.getTagList().size());
        borrar();
        assertEquals(Arrays.asList("uno"), editTag.getTagList());
    }

    @Test
    public void borrarMientrasSeEscribeQuitaUnaSolaLetra() {
        entrada().setText("bar");
        entrada().setSelection(3);
        // With text in the input, delete acts on the text: bar loses one letter and no tag is
        // marked.
        borrar();
        assertEquals("ba", entrada().getText().toString());
        assertEquals(0, editTag.getTagList().size());
    }

    @Test
    public void tocarUnaEtiquetaLaSeleccionaYOtroToqueLaSuelta() {
        editTag.addTag("uno");
        editTag.addTag("dos");
        View uno = flow.getChildAt(0);
        android.graphics.drawable.Drawable normal = uno.getBackground();
        uno.performClick();
        assertNotSame(normal, uno.getBackground());
        flow.getChildAt(1).performClick();
        // Selecting dos releases uno and restores the very same normal drawable instance.
        assertSame(normal, uno.getBackground());
        flow.getChildAt(1).performClick();
        // A second tap on the selected tag releases it.
        assertSame(normal, flow.getChildAt(1).getBackground());
    }

    @Test
    public void laListaYElModoSoloLectura() {
        // Empty text is refused, and addTag returns false.
        assertTrue(!editTag.addTag(""));
        editTag.setTagList(Arrays.asList("x"));
        // setTagList replaces the earlier x, leaving a, b and the input: 3 children.
        editTag.setTagList(Arrays.asList("a", "b"));
        assertEquals(3, flow.getChildCount());
        editTag.setEditable(false);
        // Read-only mode removes the input and leaves plain TextViews.
        assertEquals(2, flow.getChildCount());
        assertTrue(flow.getChildAt(1) instanceof TextView && !(flow.getChildAt(1) instanceof EditText));
        editTag.addTag("c");
        // addTag still works in read-only mode and appends after b.
        assertEquals("c", ((TextView) flow.getChildAt(2)).getText().toString());
        editTag.setEditable(true);
        // Turning editing back on puts the input after all three tags.
        assertTrue(flow.getChildAt(3) instanceof EditText);
    }

    @Test
    public void lasEtiquetasPasanALaSiguienteFilaSiNoCaben() {
        for (String tag : new String[]{"restaurante", "terraza", "mascotas", "domicilio", "parqueadero"}) {
            editTag.addTag(tag);
        }
        // The padding is set after the tags exist and before measuring, so 10 left, 20 top and 10
        // right bound the rows.
        flow.setPadding(10, 20, 10, 0);
        flow.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 120, flow.getMeasuredHeight());
        View primera = flow.getChildAt(0);
        View ultima = flow.getChildAt(flow.getChildCount() - 1);
        assertEquals(10, primera.getLeft());
        assertEquals(20, primera.getTop());
        assertTrue(ultima.getTop() > primera.getTop());
        for (int i = 0; i < flow.getChildCount(); i++) {
            // The exact width is 120 with 10 of right padding, so no child may end past 110; five
            // long tags cannot fit on one row, which puts the last child on a lower row.
            assertTrue(flow.getChildAt(i).getRight() <= 110);
        }
        assertTrue(flow.getMeasuredHeight() >= ultima.getBottom());
    }
}
