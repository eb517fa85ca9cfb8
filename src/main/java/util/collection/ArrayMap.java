/*
 * Implements Map on top of ContainerBase, delegating lookup, get and remove to the inherited
 * methods. It creates a key set, a values collection and an entry set lazily, caches each in a
 * field, and returns the same object on later calls. The key set and values collection are live
 * views that read and change this map; the entry set is a Yt built with this map and 2. It also
 * supplies the bulk key operations that KeySetView delegates to.
 */
package util.collection;

import com.google.android.gms.internal.ads.Yt;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends ContainerBase implements Map {
    public Yt entriesView;
    public KeySetView keysView;
    public ValuesView valuesView;

    public final boolean containsKey(Object obj) {
        return super.containsKey(obj);
    }

    public final boolean containsValue(Object obj) {
        return super.containsValue(obj);
    }

    public final Set entrySet() {
        Yt entries = this.entriesView;
        if (entries == null) {
            entries = new Yt(this, 2);
            this.entriesView = entries;
        }
        return entries;
    }

    public final Object get(Object obj) {
        return super.get(obj);
    }

    public final Set keySet() {
        KeySetView keySetView = this.keysView;
        if (keySetView == null) {
            keySetView = new KeySetView(this);
            this.keysView = keySetView;
        }
        return keySetView;
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Change is detected by comparing sizes, so absent keys and duplicates do not count; for a map
     * {a, b} and collection [a, a, c], a is removed once, size goes from 2 to 1, and the result is
     * true.
     */
    public final boolean removeAllKeys(Collection collection) {
        int oldSize = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        if (oldSize != this.size) {
            return true;
        }
        return false;
    }

    public final boolean retainAllKeys(Collection collection) {
        int oldSize = this.size;
        // Walking from the last index down means each removal only touches positions already
        // visited, so no entry is skipped.
        for (int index = oldSize - 1; index >= 0; index--) {
            if (!collection.contains(keyAt(index))) {
                removeAt(index);
            }
        }
        if (oldSize != this.size) {
            return true;
        }
        return false;
    }

    public final void putAll(Map map) {
        int oldSize = this.size;
        // Grows storage once for the case where no key is already present; put still replaces
        // existing keys, so the final size may be smaller.
        ensureCapacity(map.size() + oldSize);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public final Object remove(Object obj) {
        return super.remove(obj);
    }

    public final Collection values() {
        ValuesView valuesView2 = this.valuesView;
        if (valuesView2 == null) {
            valuesView2 = new ValuesView(this);
            this.valuesView = valuesView2;
        }
        return valuesView2;
    }

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(ContainerBase containerBase) {
        super(containerBase);
    }
}
