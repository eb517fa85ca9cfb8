package com.google.android.gms.internal.ads;

import expiry.TimedEntry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A set of keys that each expire after their own time to live. Kind 0 is the only kind.
 */
public final class ei {
    public final ConcurrentHashMap<String, TimedEntry> p = new ConcurrentHashMap<>();

    public ei(int kind) {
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
