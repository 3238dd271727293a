/*
 * Runs the clear, plain-click and password-toggle kinds on one EditText, counting refresh calls in
 * a field that both delegate subclasses increment.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import input.ClearTextDelegate;
import input.ClickDelegate;
import input.PasswordToggleDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The text-field kinds 1 to 3 (kind 0, save, is tested with the config screen).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigClickListenerTest {
    private final EditText field = new EditText(RuntimeEnvironment.getApplication());
    /**
     * JUnit creates a new instance for each test, so each test starts the count at zero.
     */
    private int refreshes;

    private final class Clear extends ClearTextDelegate {
        @Override
        public void refresh() {
            refreshes++;
        }
    }

    private final class Toggle extends PasswordToggleDelegate {
        @Override
        public void refresh() {
            refreshes++;
        }
    }

    @Test
    public void clearClickAndPasswordToggle() {
        field.setText("secret");
        Clear clear = new Clear();
        clear.editText = field;
        new ConfigClickListener(1, clear).onClick(field);
        // Kind 1 empties the field and then refreshes once.
        assertEquals("", field.getText().toString());
        assertEquals(1, refreshes);

        boolean[] clicked = {false};
        new ConfigClickListener(2, (ClickDelegate) () -> clicked[0] = true).onClick(field);
        assertTrue(clicked[0]);

        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Putting the cursor at 3 lets the test see that the toggle keeps the selection.
        field.setSelection(3);
        Toggle toggle = new Toggle();
        toggle.textView = field;
        ConfigClickListener toggleClick = new ConfigClickListener(3, toggle);
        toggleClick.onClick(field);
        // The first toggle removes the masking, leaving a null transformation; the second restores
        // a PasswordTransformationMethod; the cursor stays at 3 both times.
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        toggleClick.onClick(field);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        // One refresh from clearing, plus one for each toggle.
        assertEquals(3, refreshes);
    }

    @Test
    public void delegatesWithoutAFieldDoNothing() {
        // These delegates never had their field set, so the clicks must neither throw nor refresh.
        new ConfigClickListener(1, new Clear()).onClick(field);
        new ConfigClickListener(3, new Toggle()).onClick(field);
        assertEquals(0, refreshes);
    }
}
