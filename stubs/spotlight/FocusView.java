// Stand-in for FancyShowCaseView (the library is not served here): a dimmed overlay over the
// activity that shows the tip's text below the view it points at; a tap dismisses it.
package spotlight;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.popup.PopupConfig;
import app.popup.PopupProperties;

public class FocusView extends FrameLayout {
    private final Activity activity;
    private final PopupConfig config;

    public FocusView(Activity activity, PopupConfig config, PopupProperties properties) {
        super(activity);
        this.activity = activity;
        this.config = config;
        setBackgroundColor(0xB3000000);
        TextView text = new TextView(activity);
        text.setText(config.description);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(48, 48, 48, 48);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(view -> dismiss());
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (config.dismissListener != null) {
                config.dismissListener.onDismiss(config.description);
            }
        }
    }
}
