/*
 * The clear click empties editText and then calls refresh; when editText is unset, nothing
 * happens.
 */
package input;

import android.widget.EditText;

/**
 * A text field whose clear control empties it, handed in by its screen.
 */
public abstract class ClearTextDelegate {
    public EditText editText;

    public abstract void refresh();
}
