package c3;

import android.widget.Toast;

import app.ui3.GatedClickListener;

/**
 * Merged callback; kind picks the body. Kind 16: tells the user whether the premium purchase went
 * through.
 */
public final class d_2 {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void s(Boolean premium) {
        GatedClickListener loader = (GatedClickListener) target;
        // premium must not be null: it is unboxed to choose between the two messages.
        Toast.makeText(loader.activity, premium ? 2131886423 : 2131886191, Toast.LENGTH_LONG).show();
    }
}
