/*
 * Iterates an ArrayMap's entries without allocating entry objects: next() returns the iterator
 * itself, which then acts as the Map.Entry for the current index. getKey, getValue, setValue,
 * equals, hashCode and toString read or write the map at that index. They throw
 * IllegalStateException before the first next() and again after remove(). Because the same object
 * is returned every time, an entry kept past the following next() shows the newer entry's data.
 */
package util.collection;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator, Map.Entry {
    public boolean hasCurrent;
    public int index;
    /**
     * Holds the last valid index, not a count; for an empty map it starts at -1, so hasNext is
     * false at once.
     */
    public int lastIndex;
    public final ArrayMap map;

    public EntryIterator(ArrayMap arrayMap) {
        this.map = arrayMap;
        this.lastIndex = arrayMap.size - 1;
        // Starting at -1 makes the first next() land on index 0.
        this.index = -1;
    }

    public final boolean equals(Object obj) {
        if (this.hasCurrent) {
            boolean equal = false;
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            // Intrinsics.areEqual treats two nulls as equal, so entries with null keys or values
            // still compare correctly.
            if (Intrinsics.areEqual(entry.getKey(), this.map.keyAt(this.index)) && Intrinsics.areEqual(entry.getValue(), this.map.valueAt(this.index))) {
                equal = true;
            }
            return equal;
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    public final Object getKey() {
        if (this.hasCurrent) {
            return this.map.keyAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    public final Object getValue() {
        if (this.hasCurrent) {
            return this.map.valueAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    public final int hashCode() {
        int keyHash;
        if (this.hasCurrent) {
            ArrayMap arrayMap = this.map;
            Object key = arrayMap.keyAt(this.index);
            Object value = arrayMap.valueAt(this.index);
            int valueHash = 0;
            if (key != null) {
                keyHash = key.hashCode();
            } else {
                keyHash = 0;
            }
            if (value != null) {
                valueHash = value.hashCode();
            }
            // XOR of key and value hashes, with null counted as 0, as Map.Entry specifies; for
            // example, key hash 6 and value hash 3 give 5.
            return keyHash ^ valueHash;
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    public final Object next() {
        if (hasNext()) {
            this.index++;
            this.hasCurrent = true;
            return this;
        }
        throw new NoSuchElementException();
    }

    public final void remove() {
        if (this.hasCurrent) {
            // Stepping both bounds back makes the next next() land on the same index again; with
            // size 3 and index 1, remove leaves index 0 and lastIndex 1, and next() returns to
            // index 1.
            this.map.removeAt(this.index);
            this.index--;
            this.lastIndex--;
            this.hasCurrent = false;
            return;
        }
        throw new IllegalStateException();
    }

    public final Object setValue(Object obj) {
        if (this.hasCurrent) {
            // Writes through to the map at the current index.
            return this.map.setValueAt(this.index, obj);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
