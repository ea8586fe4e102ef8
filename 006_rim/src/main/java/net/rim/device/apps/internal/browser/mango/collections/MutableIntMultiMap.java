package net.rim.device.apps.internal.browser.mango.collections;

import java.util.Enumeration;

import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;
import net.rim.device.apps.internal.browser.mango.platform.Platform;
import net.rim.vm.Array;
import net.rim.vm.WeakReference;

/**
 * Sorted map that allows multiple values with the same numeric key. (This class does not allow multiple identical
 * values with identical keys.)
 */
public final class MutableIntMultiMap {
	/**
	 * Shared by every map and guarded by its own lock. This head node is never handed out; only
	 * the free enumerators chained from its next field are.
	 */
	private final static ValueEnumeration enumeratorPool = new ValueEnumeration(); // head node of linked list
	/**
	 * Keys stay sorted ascending, with values kept parallel. keys[size] always holds a key
	 * different from the last real key, and removeValue relies on that to stop at the end of a
	 * run.
	 */
	private int[] keys = new int[5];
	private Object[] values = new Object[5];
	private int size;
	private int compactedSize;
	private ValueEnumeration activeEnumerations;

	/** Construct a new Int multi-hash. */
	public MutableIntMultiMap() {
		// Sentinel for the empty map, because keys[size] is keys[0] while size is 0.
		this.keys[0] = 1;
	}

	/**
	 * Find the first index with the given key.
	 * @return a non-negative index if found, a negative insertion hint otherwise
	 */
	private int findFirstIndex(final int key) {
		// obtain the first element
		int index = ArrayUtils.binarySearch(this.keys, key, 0, this.size);
		// if found, potentially shift back to earlier element
		for (; (index > 0 && this.keys[index - 1] == key); index--) {
			// nop
		}
		// binarySearch may land on any duplicate, and the loop above walks back to the first one.
		// A miss stays negative as -1 - insertionPoint, so -3 means insert at 2.
		return index;
	}

	/**
	 * Add a value to this hash.
	 */
	public final synchronized void add(final int key, final Object value) {
		// once the map has grown well past its last compaction, drop entries whose weak references were cleared
		if (this.size > this.compactedSize + 256) {
			// With compactedSize 0, the first sweep runs when size is 257 on entry. recoverMemory
			// runs before the scan for cleared weak references.
			Platform.recoverMemory();
			int removed = 0;
			final int[] keys = this.keys;
			final Object[] values = this.values;
			int size = this.size;
			for (int i = 0; i < size; i++) {
				if (values[i] instanceof WeakReference && ((WeakReference) (values[i])).get() == null) {
					// adjust element counters in our open enumerators
					for (ValueEnumeration e = this.activeEnumerations; e != null; e = e.next) {
						e.shiftIndices(i - removed + 1, -1);
					}
					removed++;
				} else {
					keys[i - removed] = keys[i];
					values[i - removed] = values[i];
				}
			}
			// Null the vacated tail so the array no longer holds the dropped entries.
			for (; removed-- > 0;) {
				values[--size] = null;
			}
			keys[size] = size > 0 ? keys[size - 1] + 1 : 1;
			this.size = size;
			this.compactedSize = size;
		}
		// obtain the insertion index
		final int foundIndex = findFirstIndex(key);
		int index;
		if (foundIndex < 0) {
			index = -1 - foundIndex;
		} else {
			// Scan the run for this key; an equal value leaves the map unchanged. Otherwise index
			// ends just past the run, so a new value goes after older ones with the same key.
			for (index = foundIndex; (index < this.size && this.keys[index] == this.keys[foundIndex]); index++) {
				if (value.equals(this.values[index])) {
					return;
				}
			}
		}
		this.size++;
		// Grow while one slot is still free so keys[size] exists for the sentinel. For example,
		// length 5 doubles to 10 when size reaches 5.
		if (this.size == this.keys.length) {
			final int newSize = this.keys.length << 1;
			this.keys = Array.J2SE_resize(this.keys, newSize);
			this.values = Array.J2SE_resize(this.values, newSize);
		}
		// Copying size - index entries also moves the sentinel from keys[size - 1] to keys[size].
		System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
		System.arraycopy(this.values, index, this.values, index + 1, this.size - index);

		this.keys[index] = key;
		this.values[index] = value;
		// make sure to always have a key available past the end of the
		// array, so we know when to stop enumerating
		if (index == this.size - 1) {
			this.keys[this.size] = key + 1;
		}
		// adjust element counters in our open enumerators
		for (ValueEnumeration i = this.activeEnumerations; i != null; i = i.next) {
			i.shiftIndices(index, 1);
		}
	}

	/**
	 * Remove a value from this hash.
	 */
	public final synchronized void removeValue(final int key, final Object value) {
		// obtain the index
		final int foundIndex = findFirstIndex(key);
		if (foundIndex < 0) {
			return;
		}
		// remove the specified element
		for (int index = foundIndex;; index++) {
			if (this.values[index].equals(value)) {
				// Copying size - index entries pulls the sentinel at keys[size] down with the
				// tail.
				System.arraycopy(this.keys, index + 1, this.keys, index, this.size - index);
				System.arraycopy(this.values, index + 1, this.values, index, this.size - index);
				this.size--;
				// adjust element counters in our open enumerators
				for (ValueEnumeration i = this.activeEnumerations; i != null; i = i.next) {
					// Enumerators past the removed slot step back by one.
					i.shiftIndices(index + 1, -1);
				}
				break;
			} else if (this.keys[index + 1] != key) {
				// The sentinel ends the scan when the value is not in the run.
				break;
			}
		}
	}

	/**
	 * Get an enumeration of all values that have the given key.
	 */
	public final synchronized Enumeration elements(final int key) {
		// try to obtain one of our enumerator objects
		ValueEnumeration enumerator;
		// Pop a free enumerator from the shared pool, or make one. The pool lock is taken inside
		// the map lock.
		synchronized (MutableIntMultiMap.enumeratorPool) {
			if (MutableIntMultiMap.enumeratorPool.next == null) {
				enumerator = new ValueEnumeration();
			} else {
				enumerator = MutableIntMultiMap.enumeratorPool.next;
				MutableIntMultiMap.enumeratorPool.next = enumerator.next;
			}
		}
		// The enumerator joins the front of this map's active list. add and removeValue keep
		// shifting it until it is passed to dispose.
		return this.activeEnumerations = enumerator.reset(this, key, this.activeEnumerations);
	}

	/**
	 * Disassociate a Enumerator from this map and add it to the enumerator pool. You should call this method only once
	 * on every Enumerator instance obtained from MutableIntMultimap.elements(int). This method will always return null,
	 * so that you may obtain and dispose an Enumerator using a single statement: iterator =
	 * map.dispose(map.elements(key));
	 */
	public final synchronized Enumeration dispose(final Enumeration object) {
		// Anything not obtained from elements is ignored.
		if (!(object instanceof ValueEnumeration)) {
			return null;
		}
		final ValueEnumeration enumeration = (ValueEnumeration) object;
		// unlink from list of open enumerations
		if (this.activeEnumerations == enumeration) {
			this.activeEnumerations = enumeration.next;
		} else {
			// enumeration may or may not be in the list
			for (ValueEnumeration i = this.activeEnumerations; i != null; i = i.next) {
				if (i.next == enumeration) {
					i.next = enumeration.next;
					break;
				}
			}
		}
		// return to pool
		synchronized (MutableIntMultiMap.enumeratorPool) {
			// relinkFree drops the map reference before requeueing. Disposing the same enumerator
			// twice would put it on the free list twice.
			MutableIntMultiMap.enumeratorPool.next = enumeration.relinkFree(MutableIntMultiMap.enumeratorPool.next);
		}
		return null;
	}

	public final synchronized boolean hasKey(final int key) {
		if (ArrayUtils.binarySearch(this.keys, key, 0, this.size) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An Enumeration that enumerates over the subset of the parent MutableIntMultiMap's values with the specified key.
	 */
	static final class ValueEnumeration implements Enumeration {

		private MutableIntMultiMap map;
		private int key;
		private int index;
		private int end;
		ValueEnumeration next;

		final ValueEnumeration reset(final MutableIntMultiMap map, final int key, final ValueEnumeration next) {
			this.map = map;
			this.key = key;
			// obtain the beginning index of the matched elements
			this.index = map.findFirstIndex(key);
			// key not present: start at the end so the enumeration is empty
			if (this.index < 0) {
				// With the key missing, start and end both sit at size, so the enumeration is
				// empty.
				this.index = map.size;
			}
			// obtain the ending index of the matched elements
			this.end = this.index;
			for (; (this.end < map.size && map.keys[this.end] == key); this.end++) {
				// nop
			}
			this.next = next;
			return this;
		}

		final ValueEnumeration relinkFree(final ValueEnumeration next) {
			this.map = null;
			this.next = next;
			return this;
		}

		final void shiftIndices(final int index, final int delta) {
			if (this.index >= index) {
				this.index += delta;
				this.end += delta;
			} else if (delta < 0 && this.end >= index) {
				this.end += delta;
			}
		}

		@Override
		public final boolean hasMoreElements() {
			// Locks the map, the same monitor its synchronized methods use, so indices cannot
			// shift mid-read.
			synchronized (this.map) {
				return this.index < this.end;
			}
		}

		@Override
		public final Object nextElement() {
			synchronized (this.map) {
				// The key check covers a removal inside this range: end stays put, so it can reach
				// the next key's value.
				if (this.index < this.end && this.map.keys[this.index] == this.key) {
					return this.map.values[this.index++];
				} else {
					return null;
				}
			}
		}
	}
}
