package expiry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A set of keys that each expire after their own time to live.
 */
public final class ExpiringKeys {
    public final ConcurrentHashMap<String, TimedEntry> entries = new ConcurrentHashMap<>();

    /**
     * Whether the key is in the set and has not expired; an expired key is dropped.
     */
    public boolean contains(String key) {
        TimedEntry entry = entries.get(key);
        if (entry == null) {
            return false;
        }
        // A key is alive while its age is below ttl: created 1000 with ttl 500 is alive until 1499
        // and expired at 1500.
        if (System.currentTimeMillis() - entry.created < entry.ttl) {
            return true;
        }
        // Removed only if the entry is still the same one, so a key re-added meanwhile is kept.
        entries.remove(key, entry);
        return false;
    }
}
