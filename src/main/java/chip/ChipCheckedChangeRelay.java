/*
 * Forwards each checked-state change of a compound button to the listener in chip.w, or does
 * nothing when that field is null. The field is read at every call, so a listener set later is
 * still used.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeRelay(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener wrappedListener = chip.w;
        if (wrappedListener != null) {
            wrappedListener.onCheckedChanged(view, isChecked);
        }
    }
}
