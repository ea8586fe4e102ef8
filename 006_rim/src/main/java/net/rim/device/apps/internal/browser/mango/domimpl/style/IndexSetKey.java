package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.common.SparseBitSet;

/**
 * The set of rule indexes that matched one element, reused from element to element. It serves as
 * a hash key for the style built from those rules, and equals an {@link IndexArrayKey} copied from
 * it.
 */
final class IndexSetKey {
    /**
     * Set when a selector with a dynamic pseudo-class was tested against the element.
     */
    boolean hasDynamicPseudoClass;

    boolean important;

    private final SparseBitSet indexSet = new SparseBitSet();

    final void addIndex(int index) {
        indexSet.set(index);
    }

    final SparseBitSet getIndexSet() {
        return indexSet;
    }

    final void reset() {
        indexSet.reset();
        hasDynamicPseudoClass = false;
        important = false;
    }

    public final int hashCode() {
        int hash = important ? 1 : 0;
        for (int i = 0, n = indexSet.getNumSet(); i < n; i++) {
            hash = 31 * hash + indexSet.getIndex(i);
        }
        return hash;
    }

    public final boolean equals(Object other) {
        if (other instanceof IndexArrayKey) {
            return other.equals(this);
        }
        if (!(other instanceof IndexSetKey)) {
            return false;
        }
        IndexSetKey key = (IndexSetKey) other;
        int n = indexSet.getNumSet();
        if (key.important != important || key.indexSet.getNumSet() != n) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            if (key.indexSet.getIndex(i) != indexSet.getIndex(i)) {
                return false;
            }
        }
        return true;
    }
}
