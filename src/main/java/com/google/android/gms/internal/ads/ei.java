package com.google.android.gms.internal.ads;

import expiry.TimedEntry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Merged holder; kind picks the role. Kind 0: a set of keys that each expire after their own time
 * to live. Kind 7: the badge of a settings item, its text and colour.
 */
public final class ei {
    public final ConcurrentHashMap<String, TimedEntry> p = new ConcurrentHashMap<>();
    public CharSequence text;
    public android.content.res.ColorStateList color;

    public ei(int kind) {
    }

    public ei(CharSequence text, int kind, android.content.res.ColorStateList color) {
        this.text = text;
        this.color = color;
    }

    /**
     * The library's badge of a kind 7 holder, or null.
     */
    public static de.Maxr1998.modernpreferences.preferences.Badge badge(ei holder) {
        return holder == null ? null : new de.Maxr1998.modernpreferences.preferences.Badge(holder.text, holder.color);
    }

    /**
     * Whether the key is in the set and has not expired; an expired key is dropped.
     */
    public boolean t(String key) {
        TimedEntry entry = p.get(key);
        if (entry == null) {
            return false;
        }
        if (System.currentTimeMillis() - entry.created < entry.ttl) {
            return true;
        }
        p.remove(key, entry);
        return false;
    }
}
