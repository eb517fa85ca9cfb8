package textinput;

import android.widget.EditText;

/**
 * The clear-text end icon of a text field: ClickDispatcher kind 3 empties editText.
 */
public class TextInputHolder {
    /**
     * This is null until set; the clear icon empties this field.
     */
    public EditText editText;

    /**
     * Shows the icon only while the field holds text.
     */
    public void refreshIconState() {
    }
}
