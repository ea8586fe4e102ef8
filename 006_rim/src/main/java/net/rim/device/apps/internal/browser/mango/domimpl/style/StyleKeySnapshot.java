/*
 * Frozen copy of a StyleKey's false indices and values, held in arrays of exactly the right size.
 * Its equals and hashCode mirror the false-set logic of StyleKey. A snapshot and a key with the
 * same false entries are therefore equal whichever side calls equals, and their hash codes match.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.SparseBitSet;

/**
 * Copy of the false indices and values of a StyleKey.
 */
final class StyleKeySnapshot {
	/**
	 * Both arrays stay null until copyFrom runs. Since equals, hashCode and toString all read
	 * them, copyFrom must be called first.
	 */
	private int[] indices;
	private int[] values;

	@Override
	public final boolean equals (Object object)
	{
		if (object instanceof StyleKeySnapshot) {
			StyleKeySnapshot other = (StyleKeySnapshot) object;
			if (other.indices.length != indices.length) {
				return false;
			}
			int i = 0;
			while (i < indices.length) {
				if (indices[i] != other.indices[i]) {
					return false;
				}
				if (values[i] != other.values[i]) {
					return false;
				}
				i++;
			}
			return true;
		} else if (object instanceof StyleKey) {
			StyleKey key = (StyleKey) object;
			SparseBitSet keyIndices = key.getFalseIndices();
			int[] keyValues = key.getFalseValues();
			if (keyIndices.getNumSet() != indices.length) {
				return false;
			}
			int i = 0;
			while (i < indices.length) {
				if (indices[i] != keyIndices.getIndex(i)) {
					return false;
				}
				if (values[i] != keyValues[i]) {
					return false;
				}
				i++;
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode ()
	{
		int i = 0;
		for (int j = 0; j < indices.length; j++) {
			i += indices[j];
			i += values[j];
		}
		return i;
	}

	@Override
	public final String toString ()
	{
		StringBuffer buffer = ObjectCache.getStringBuffer();
		try {
			int length = indices.length;
			for (int j = 0; j < length; j++) {
				// Each pair prints as the index, then the value in parentheses, then a space.
				// Indices {3, 8} with values {5, 0} give "3 (5) 8 (0) ".
				buffer.append(indices[j]).append(" (").append(values[j]).append(") ");
			}
			return buffer.toString();
		} finally {
			ObjectCache.recycle(buffer);
		}
	}

	final int[] getIndices ()
	{
		return indices;
	}

	final int[] getValues ()
	{
		return values;
	}

	final void copyFrom (StyleKey key)
	{
		SparseBitSet keyIndices = key.getFalseIndices();
		int count = keyIndices.getNumSet();
		int[] keyValues = key.getFalseValues();
		indices = new int[count];
		values = new int[count];
		keyIndices.copyIndicesInto(indices);
		System.arraycopy(keyValues, 0, values, 0, count);
	}
}
