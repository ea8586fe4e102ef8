/*
 * Walks an int array and yields only the entries whose byte in the parallel flag array equals 1.
 * hasMoreElements moves the cursor to the next flagged slot without consuming it, and nextElement
 * returns that slot and steps past it.
 */
package net.rim.device.api.util;

import java.util.NoSuchElementException;

final class FlaggedIntEnumerator implements IntEnumeration {
    private int[] values;
    private byte[] flags;
    private int _index;
    
    FlaggedIntEnumerator(final int[] values, final byte[] flags) {
        this.values = values;
        this._index = 0;
        this.flags = flags;
    }
    
    /**
     * Leaves _index on the first flagged slot at or after it, or at values.length when none
     * remain; flags must be at least as long as values.
     */
    private boolean getNextElement() {
        int index = this._index;
        for (int valuesLength = this.values.length; index < valuesLength; ++index) {
            if (this.flags[index] == 1) {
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
