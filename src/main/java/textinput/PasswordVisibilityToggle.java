package textinput;

import android.widget.TextView;

/**
 * The show-password end icon of a text field: ClickDispatcher's default kind toggles textView.
 */
public class PasswordVisibilityToggle {
    public TextView textView;

    public void refreshIconState() {
    }
}
