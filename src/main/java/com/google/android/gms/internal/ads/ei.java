package com.google.android.gms.internal.ads;

/**
 * The badge of a settings item (kind 7), its text and colour.
 */
public final class ei {
    public CharSequence text;
    public android.content.res.ColorStateList color;

    public ei(CharSequence text, int kind, android.content.res.ColorStateList color) {
        this.text = text;
        this.color = color;
    }

    /**
     * The library's badge of a kind 7 holder, or null.
     */
    public static de.Maxr1998.modernpreferences.preferences.Badge badge(ei holder) {
        // A null holder means the item has no badge; otherwise its text and colour go into the
        // library's Badge.
        return holder == null ? null : new de.Maxr1998.modernpreferences.preferences.Badge(holder.text, holder.color);
    }
}
