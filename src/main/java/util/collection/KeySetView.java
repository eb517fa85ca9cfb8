/*
 * Provides a live Set of an ArrayMap's keys with no storage of its own, so every query and removal
 * goes straight to the map. add and addAll always throw UnsupportedOperationException. Iteration
 * uses ContainerIterator in key mode. equals and hashCode follow the Set rules, so the view
 * compares equal to any Set holding the same keys.
 */
package util.collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {
    public final ArrayMap map;

    public KeySetView(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Clearing the view empties the whole map, values included.
     */
    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            same = true;
        } else {
            same = false;
        }
        // Equal when the sizes match and every element of the other set is a key here; a
        // NullPointerException or ClassCastException raised during that check counts as not equal.
        if (!same && (obj instanceof Set)) {
            Set set = (Set) obj;
            try {
                if (size() != set.size() || !containsAll(set)) {
                    return false;
                }
                return true;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        } else if (same) {
            return true;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        ArrayMap arrayMap = this.map;
        int hash = 0;
        // Sum of key hashes, with null counted as 0, so the order of keys does not matter; keys
        // with hashes 4 and 7 give 11. Overflow wraps silently in int arithmetic.
        for (int index = arrayMap.size - 1; index >= 0; index--) {
            Object key = arrayMap.keyAt(index);
            if (key != null) {
                hash += key.hashCode();
            } else {
                hash += 0;
            }
        }
        return hash;
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Iterator iterator() {
        // Removing through this iterator deletes the whole entry, value included.
        return new ContainerIterator(this.map, 0);
    }

    public final boolean remove(Object obj) {
        ArrayMap arrayMap = this.map;
        // Finds the index once and removes by index, returning whether the key was present.
        int index = arrayMap.indexOfKey(obj);
        if (index >= 0) {
            arrayMap.removeAt(index);
            return true;
        }
        return false;
    }

    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    public final boolean retainAll(Collection collection) {
        return this.map.retainAllKeys(collection);
    }

    public final int size() {
        return this.map.size;
    }

    public final Object[] toArray() {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        Object[] array = new Object[count];
        for (int index = 0; index < count; index++) {
            array[index] = arrayMap.keyAt(index);
        }
        return array;
    }

    public final Object[] toArray(Object[] array) {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        // Follows Collection.toArray(T[]): a short array is replaced by a new one of the same
        // component type and exact size. A longer one is filled from 0 and gets null right after
        // the last key; for length 5 and 3 keys, slots 0 to 2 hold keys, slot 3 is null and slot 4
        // is untouched.
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }
        for (int index = 0; index < count; index++) {
            array[index] = arrayMap.keyAt(index);
        }
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }
}
