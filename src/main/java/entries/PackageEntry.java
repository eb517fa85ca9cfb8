package entries;

/**
 * A key and its value, for building the package tables.
 */
public final class PackageEntry {
    public final String key;
    public final Object value;

    public PackageEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
