/*
 * Enumerates the live slots of a hash table's array, skipping null slots and the table's deletion
 * marker, which is matched by reference rather than by equals.
 */
package net.rim.device.api.util;

final class HashtableKeyEnumerator extends ObjectEnumerator {
    private Object deletedMarker;
    
    HashtableKeyEnumerator(final Object[] elements, final Object deletedMarker) {
        super(elements);
        this.setElements(elements, deletedMarker);
    }
    
    final void setElements(final Object[] keys, final Object deletedMarker) {
        this.resetEnumeration(keys);
        this.deletedMarker = deletedMarker;
    }
    
    /**
     * Leaves _index on the next slot that is neither null nor the marker, or at the array length
     * when none is left.
     */
    @Override
    protected final boolean getNextElement() {
        int index = this._index;
        for (int elementsLength = this._elements.length; index < elementsLength; ++index) {
            if (this._elements[index] != null && this._elements[index] != this.deletedMarker) {
                this._index = index;
                return true;
            }
        }
        this._index = index;
        return false;
    }
}
