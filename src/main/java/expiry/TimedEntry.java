package expiry;

/**
 * A key remembered from created for ttl milliseconds.
 */
public final class TimedEntry {
    /**
     * Milliseconds, compared against System.currentTimeMillis by ExpiringKeys.
     */
    public final long created;
    public final long ttl;
    public final String key;

    public TimedEntry(long created, long ttl, String key) {
        this.created = created;
        this.ttl = ttl;
        this.key = key;
    }
}
