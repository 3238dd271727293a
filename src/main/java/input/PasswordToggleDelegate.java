/*
 * The toggle click switches textView's password masking, keeping the cursor, and then calls
 * refresh.
 */
package input;

import android.widget.EditText;

/**
 * A password field whose toggle shows or hides the text, handed in by its screen.
 */
public abstract class PasswordToggleDelegate {
    public EditText textView;

    public abstract void refresh();
}
