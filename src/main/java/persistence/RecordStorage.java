package persistence;

/**
 * Where a notification store keeps its entries, by key.
 */
public interface RecordStorage {
    Object get(String key);

    /**
     * The value comes before the key, unlike Map.put.
     */
    void put(Object value, String key);

    void remove(String key);
}
