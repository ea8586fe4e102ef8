/*
 * Enumerates the int values of a hash table. An int slot can't be null, so liveness is judged from
 * the parallel keys array: a slot counts only when its key is neither null nor the deletion
 * marker. hasMoreElements only positions the cursor, and nextElement returns the value and
 * advances past it.
 */
package net.rim.device.api.util;

import java.util.NoSuchElementException;

final class IntValueEnumerator implements IntEnumeration {
    private int[] values;
    private Object[] keys;
    private Object deletedMarker;
    private int _index;
    
    IntValueEnumerator(final int[] values, final Object[] keys, final Object deletedMarker) {
        this.values = values;
        this.keys = keys;
        this.deletedMarker = deletedMarker;
        this._index = 0;
    }
    
    /**
     * keys must be at least as long as values because both arrays are indexed with the same
     * cursor, which stops at values.length.
     */
    private boolean getNextElement() {
        int index = this._index;
        for (int valuesLength = this.values.length; index < valuesLength; ++index) {
            if (this.keys[index] != null && this.keys[index] != this.deletedMarker) {
                this._index = index;
                return true;
            }
        }
        this._index = index;
        return false;
    }

    @Override
    public final boolean hasMoreElements() {
        return this.getNextElement();
    }

    @Override
    public final int nextElement() {
        if (this.getNextElement()) {
            return this.values[this._index++];
        }
        throw new NoSuchElementException();
    }
}
