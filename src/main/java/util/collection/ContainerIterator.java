/*
 * Provides one index-based iterator for three sources, chosen by mode: 0 yields an ArrayMap's
 * keys, 1 its values, and any other value an ArrayContainer's array elements (the ArrayContainer
 * constructor uses 2). size is copied at construction and afterwards changes only through this
 * iterator's own remove. The container must therefore not be changed by other means during
 * iteration.
 */
package util.collection;

import markers.CollectionMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ContainerIterator implements Iterator, CollectionMarker {
    public Object container;
    public boolean hasCurrent;
    public int index;
    public int mode;
    public int size;

    public final Object elementAt(int i) {
        int currentMode = this.mode;
        if (currentMode == 0) {
            return ((ArrayMap) this.container).keyAt(i);
        }
        if (currentMode != 1) {
            return ((ArrayContainer) this.container).array[i];
        }
        return ((ArrayMap) this.container).valueAt(i);
    }

    /**
     * In key and value modes, removal deletes the whole map entry at that index, not just the key
     * or value.
     */
    public final void removeAt(int i) {
        int currentMode = this.mode;
        if (currentMode == 0) {
            ((ArrayMap) this.container).removeAt(i);
        } else if (currentMode != 1) {
            ((ArrayContainer) this.container).removeAt(i);
        } else {
            ((ArrayMap) this.container).removeAt(i);
        }
    }

    public final boolean hasNext() {
        return this.index < this.size;
    }

    public final Object next() {
        if (hasNext()) {
            Object element = elementAt(this.index);
            this.index++;
            this.hasCurrent = true;
            return element;
        }
        throw new NoSuchElementException();
    }

    /**
     * Example: after next() returned slot 2, index is 3; slot 2 is removed and index and size drop
     * by one, so the following next() reads slot 2 again, now holding the next element. Clearing
     * hasCurrent makes a second remove without next() fail.
     */
    public final void remove() {
        if (this.hasCurrent) {
            removeAt(this.index - 1);
            this.index--;
            this.size--;
            this.hasCurrent = false;
            return;
        }
        throw new IllegalStateException("Call next() before removing an element.".toString());
    }

    public ContainerIterator(int size) {
        this.size = size;
    }

    public ContainerIterator(ArrayMap arrayMap, int mode) {
        this(arrayMap.size);
        this.mode = mode;
        this.container = arrayMap;
    }

    public ContainerIterator(ArrayContainer arrayContainer) {
        this(arrayContainer.size);
        this.mode = 2;
        this.container = arrayContainer;
    }
}
