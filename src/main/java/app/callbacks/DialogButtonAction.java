package app.callbacks;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.valmevel.dmme.activities.SocialSelect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged dialog button callback; kind picks the body. Kind 25: a newly supported app is
 * installed, so the app chooser opens for the user to add it.
 */
public final class DialogButtonAction implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public DialogButtonAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object dialog) {
        // kind is not read, and target must be a Fragment.
        Fragment fragment = (Fragment) target;
        // requireContext throws IllegalStateException if the fragment is detached when the button
        // is pressed.
        fragment.startActivity(new Intent(fragment.requireContext(), SocialSelect.class));
        return Unit.INSTANCE;
    }
}
