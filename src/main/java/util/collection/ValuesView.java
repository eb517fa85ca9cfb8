/*
 * Provides a live Collection of an ArrayMap's values, backed by the map in the same way as the key
 * set. Reads go through indexOfValue or valueAt, and every removal deletes the whole entry whose
 * value matched. add and addAll always throw UnsupportedOperationException. equals and hashCode
 * are not overridden, so two views compare only by identity.
 */
package util.collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesView implements Collection {
    public final ArrayMap map;

    public ValuesView(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object obj) {
        // A negative index from indexOfValue means no entry holds the value.
        if (this.map.indexOfValue(obj) >= 0) {
            return true;
        }
        return false;
    }

    public final boolean containsAll(Collection collection) {
        // Stops at the first element not found; an empty collection gives true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Iterator iterator() {
        return new ContainerIterator(this.map, 1);
    }

    /**
     * Removes one entry per call, even when several keys map to the same value.
     */
    public final boolean remove(Object obj) {
        ArrayMap arrayMap = this.map;
        int index = arrayMap.indexOfValue(obj);
        if (index >= 0) {
            arrayMap.removeAt(index);
            return true;
        }
        return false;
    }

    public final boolean removeAll(Collection collection) {
        boolean matches;
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        int index = 0;
        boolean changed = false;
        while (index < count) {
            if (true == collection.contains(arrayMap.valueAt(index))) {
                matches = true;
            } else {
                matches = false;
            }
            if (matches) {
                arrayMap.removeAt(index);
                // Stepping index back re-examines the same slot, which now holds the following
                // entry. For values [x, y, x] and collection {x}: slot 0 is removed, y is kept,
                // then the last x is removed, leaving [y] and returning true. Every entry with a
                // matching value goes, not just one.
                index--;
                count--;
                changed = true;
            }
            index++;
        }
        return changed;
    }

    public final boolean retainAll(Collection collection) {
        boolean matches;
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        int index = 0;
        boolean changed = false;
        while (index < count) {
            // Uses the same walk as removeAll with the test inverted, so entries whose value is
            // absent from collection are removed; values [a, b] with collection {b} leave [b] and
            // return true.
            if (false == collection.contains(arrayMap.valueAt(index))) {
                matches = true;
            } else {
                matches = false;
            }
            if (matches) {
                arrayMap.removeAt(index);
                index--;
                count--;
                changed = true;
            }
            index++;
        }
        return changed;
    }

    public final int size() {
        return this.map.size;
    }

    public final Object[] toArray() {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        Object[] array = new Object[count];
        for (int index = 0; index < count; index++) {
            array[index] = arrayMap.valueAt(index);
        }
        return array;
    }

    public final Object[] toArray(Object[] array) {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        // Uses the same sizing rule as Collection.toArray(T[]): a short array is replaced, and a
        // longer one gets null right after the last value.
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }
        for (int index = 0; index < count; index++) {
            array[index] = arrayMap.valueAt(index);
        }
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }
}
