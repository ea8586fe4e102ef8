package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.common.SparseBitSet;

/**
 * A fixed copy of an {@link IndexSetKey}, kept as a hash key after the set key has moved on to
 * the next element. It equals a set key, with the same hash code, when both hold the same indexes
 * and flag.
 */
final class IndexArrayKey {
    private int[] indexes = new int[0];

    private boolean important;

    final void copyFrom(IndexSetKey key) {
        SparseBitSet set = key.getIndexSet();
        indexes = new int[set.getNumSet()];
        set.copyIndicesInto(indexes);
        important = key.important;
    }

    public final int hashCode() {
        int hash = important ? 1 : 0;
        for (int i = 0; i < indexes.length; i++) {
            hash = 31 * hash + indexes[i];
        }
        return hash;
    }

    public final boolean equals(Object other) {
        if (other instanceof IndexArrayKey) {
            IndexArrayKey key = (IndexArrayKey) other;
            return key.important == important && java.util.Arrays.equals(key.indexes, indexes);
        }
        if (!(other instanceof IndexSetKey)) {
            return false;
        }
        IndexSetKey key = (IndexSetKey) other;
        SparseBitSet set = key.getIndexSet();
        if (key.important != important || set.getNumSet() != indexes.length) {
            return false;
        }
        for (int i = 0; i < indexes.length; i++) {
            if (set.getIndex(i) != indexes[i]) {
                return false;
            }
        }
        return true;
    }
}
