/*
 * Builds a compound key from two index sets, each index paired with an int value in a parallel
 * array. The value sits at the same position that the set gives its index. The expected order is
 * reset, then setPendingValue before each addIndex, which stores the pending value beside a new
 * index in either the true set or the false set. equals and hashCode let a key compare against
 * another key, or against a frozen StyleKeySnapshot, by content.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.common.SparseBitSet;
import net.rim.vm.Array;

/**
 * Key made of two sparse index sets, each set index paired with a value. Only the
 * false set takes part in hashing and in comparison with a StyleKeySnapshot.
 *
 */
final class StyleKey {
	private SparseBitSet trueIndices;
	private SparseBitSet falseIndices;
	/**
	 * This is the value attached to the next index added. reset makes it -1 and every addIndex
	 * sets it back to 0, so each later index carries 0 unless setPendingValue runs first.
	 */
	private int pendingValue;
	private int[] trueValues;
	private int[] falseValues;

	StyleKey ()
	{
		trueIndices = new SparseBitSet();
		falseIndices = new SparseBitSet();
		// Both value arrays start with room for 10 entries and only grow; reset leaves them as
		// they are. Only the first getNumSet() entries count.
		trueValues = new int[10];
		falseValues = new int[10];
	}

	@Override
	public final boolean equals (Object object)
	{
		if (object instanceof StyleKey) {
			StyleKey other = (StyleKey) object;
			if (trueIndices.getNumSet() != other.trueIndices.getNumSet()) {
				return false;
			}
			if (falseIndices.getNumSet() != other.falseIndices.getNumSet()) {
				return false;
			}
			for (int i = falseIndices.getNumSet() - 1; i >= 0; i--) {
				if (falseIndices.getIndex(i) != other.falseIndices.getIndex(i)) {
					return false;
				}
				if (falseValues[i] != other.falseValues[i]) {
					return false;
				}
			}
			for (int j = trueIndices.getNumSet() - 1; j >= 0; j--) {
				if (trueIndices.getIndex(j) != other.trueIndices.getIndex(j)) {
					return false;
				}
				if (trueValues[j] != other.trueValues[j]) {
					return false;
				}
			}
			return true;
		} else if (object instanceof StyleKeySnapshot) {
			StyleKeySnapshot snapshot = (StyleKeySnapshot) object;
			int[] indices = snapshot.getIndices();
			int[] values = snapshot.getValues();
			if (indices.length != falseIndices.getNumSet()) {
				return false;
			}
			int i = indices.length;
			while ((--i) >= 0) {
				if (falseIndices.getIndex(i) != indices[i]) {
					return false;
				}
				if (falseValues[i] != values[i]) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode ()
	{
		int i = 0;
		for (int j = falseIndices.getNumSet() - 1; j >= 0; j--) {
			i += falseIndices.getIndex(j);
			i += falseValues[j];
		}
		return i;
	}

	final void reset ()
	{
		trueIndices.reset();
		falseIndices.reset();
		pendingValue = -1;
	}

	final int getPendingValue ()
	{
		return pendingValue;
	}

	final void setPendingValue (int i)
	{
		pendingValue = i;
	}

	final void addIndex (int index, boolean usingTrueValue)
	{
		if (usingTrueValue) {
			int position = trueIndices.set(index);
			// Only a negative result inserts a value; it is decoded as slot = -result - 1, so -2
			// gives slot 1. A non-negative result leaves the stored value untouched and only
			// clears pendingValue.
			if (position < 0) {
				position = -position - 1;
				int count = trueIndices.getNumSet();
				if (count > trueValues.length) {
					trueValues = Array.J2SE_extend(trueValues, count - trueValues.length);
				}
				// Shift the values from the slot upward by one so each stays beside its index.
				// With indices {2, 7}, adding 5 at slot 1 makes count 3, and the value for 7 moves
				// to slot 2.
				if (count - 1 > position) {
					System.arraycopy(trueValues, position, trueValues, position + 1, count - 1 - position);
				}
				trueValues[position] = pendingValue;
			}
		} else {
			int position = falseIndices.set(index);
			if (position < 0) {
				position = -position - 1;
				int count = falseIndices.getNumSet();
				if (count > falseValues.length) {
					falseValues = Array.J2SE_extend(falseValues, count - falseValues.length);
				}
				if (count - 1 > position) {
					System.arraycopy(falseValues, position, falseValues, position + 1, count - 1 - position);
				}
				falseValues[position] = pendingValue;
			}
		}
		pendingValue = 0;
	}

	final SparseBitSet getFalseIndices ()
	{
		return falseIndices;
	}

	final SparseBitSet getTrueIndices ()
	{
		return trueIndices;
	}

	final int[] getFalseValues ()
	{
		return falseValues;
	}

	final int[] getTrueValues ()
	{
		return trueValues;
	}
}
