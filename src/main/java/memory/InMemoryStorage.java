package memory;

import persistence.RecordStorage;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entries kept in memory for the life of the process: one table per name, shared by every
 * storage of that name.
 */
public final class InMemoryStorage implements RecordStorage {
    /**
     * Keyed by storage name; the inner tables are plain HashMaps, so each access locks the table
     * itself.
     */
    public static final ConcurrentHashMap<String, HashMap<String, Object>> tables = new ConcurrentHashMap<>();
    public final String name;

    public InMemoryStorage(String name) {
        this.name = name;
        // putIfAbsent keeps a table that already exists, so a second storage of the same name
        // shares its entries.
        tables.putIfAbsent(name, new HashMap<>());
    }

    @Override
    public Object get(String key) {
        HashMap<String, Object> table = tables.get(name);
        synchronized (table) {
            return table.get(key);
        }
    }

    @Override
    public void put(Object value, String key) {
        HashMap<String, Object> table = tables.get(name);
        synchronized (table) {
            table.put(key, value);
        }
    }

    @Override
    public void remove(String key) {
        HashMap<String, Object> table = tables.get(name);
        synchronized (table) {
            table.remove(key);
        }
    }
}
