package ads;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The premium offer dialog.
 */
public final class AdsHolder extends AlertDialog {
    /**
     * Uses the context's default dialog theme. No content is set here.
     */
    public AdsHolder(Context context) {
        super(context);
    }
}
