package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.common.SparseBitSet;

/**
 * The set of rule indexes that matched one element, reused from element to element. It serves as
 * a hash key for the style built from those rules, which an {@link IndexArrayKey} copied from it
 * equals.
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
}
