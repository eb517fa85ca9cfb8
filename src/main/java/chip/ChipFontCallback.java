/*
 * Font-load callback that serves one of two targets, chosen by kind. With kind 0 the target is a
 * Chip whose text is re-applied once a typeface arrives. With any other kind it is a TextHelper,
 * whose ChipContentDrawable is told to restyle and redraw.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import textstyle.TextDelegate;
import textstyle.TextHelper;

public final class ChipFontCallback extends com.bumptech.glide.c_2 {
    public final int kind;
    public final Object target;

    public ChipFontCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void handleFontFailure(int reason) {
    }

    @Override
    public final void u(int reason) {
        // For kind 0 a failure is ignored. Other kinds still mark the helper dirty and refresh its
        // drawable, if the delegate reference still yields one.
        switch (kind) {
            case 0:
                break;
            default: {
                TextHelper font = (TextHelper) target;
                font.dirty = true;
                TextDelegate callback = (TextDelegate) font.delegateRef.get();
                if (callback != null) {
                    ChipContentDrawable drawable = (ChipContentDrawable) callback;
                    drawable.onTextStyleChanged();
                    drawable.invalidateSelf();
                }
                break;
            }
        }
    }

    @Override
    public final void v(Typeface typeface, boolean fallback) {
        switch (kind) {
            case 0: {
                Chip chip = (Chip) target;
                ChipContentDrawable drawable = chip.s;
                // Expects chip.s to be set. It re-applies the drawable's own text when useOwnText
                // is true, and otherwise the chip's current text, then requests a layout and a
                // redraw.
                chip.setText(drawable.useOwnText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default:
                // A fallback typeface is ignored. Only a non-fallback one marks the helper dirty
                // and refreshes the drawable.
                if (!fallback) {
                    TextHelper font = (TextHelper) target;
                    font.dirty = true;
                    TextDelegate callback = (TextDelegate) font.delegateRef.get();
                    if (callback != null) {
                        ChipContentDrawable drawable = (ChipContentDrawable) callback;
                        drawable.onTextStyleChanged();
                        drawable.invalidateSelf();
                    }
                    break;
                }
                break;
        }
    }
}
