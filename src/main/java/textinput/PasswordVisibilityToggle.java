package textinput;

import android.widget.EditText;

/**
 * The show-password end icon of a text field: ClickDispatcher's default kind toggles textView.
 */
public class PasswordVisibilityToggle {
    public EditText textView;

    /**
     * This does nothing here; a subclass may override it.
     */
    public void refreshIconState() {
    }
}
