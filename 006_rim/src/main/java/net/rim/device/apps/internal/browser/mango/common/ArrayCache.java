package net.rim.device.apps.internal.browser.mango.common;

import java.util.Stack;

import net.rim.device.api.util.IntHashtable;

/**
 * Caches arrays of various sizes and component types.
 */
public final class ArrayCache {
	public static final int TYPE_CHAR_1D = 0;
	public static final int TYPE_CHAR_2D = 1;
	public static final int TYPE_BOOLEAN_1D = 2;
	public static final int TYPE_INT_1D = 3;
	public static final int TYPE_LONG_1D = 4;

	/**
	 * One table per TYPE_ constant, indexed by it, so typeIndex must be 0 to 4. Each table maps an
	 * exact length to a stack of arrays.
	 */
	private static IntHashtable[] caches = null;

	static {
		caches = new IntHashtable[5];
		for (int i = caches.length - 1; i >= 0; i--) {
			caches[i] = new IntHashtable();
		}
	}

	/**
	 * Gets a character array of <code>size</code>.
	 * @param size the size of an array
	 * @return non-null, char array of <code>size</code>
	 */
	public static char[] getChar1D(final int size) {
		// A cached array comes back with whatever contents it was recycled with; only a freshly
		// made one is zeroed.
		final char[] result = (char[]) getInstance(TYPE_CHAR_1D, size);
		if (null != result) {
			return result;
		} else {
			return new char[size];
		}
	}

	/**
	 * Add a character, one-dimensional char array to the cache.
	 * @param charArray non-null, char[]
	 */
	public static void recycle(final char[] charArray) {
		// The cache keeps the reference, so the caller must stop using the array. Recycling it
		// twice would hand it out twice.
		addInstance(TYPE_CHAR_1D, charArray, charArray.length);
	}

	/**
	 * Recycles before fetching, so tradein(a, a.length) returns a itself.
	 */
	public static char[] tradein(final char[] charArray, final int newSize) {
		recycle(charArray);
		return getChar1D(newSize);
	}

	/**
	 * Gets a character, two-dimensional array of <code>size</code>.
	 * @param size the size of an array
	 * @return non-null, char[][] array of <code>size</code>
	 */
	public static char[][] getChar2D(final int size) {
		// A reused char[][] still holds its old rows, while a new one has all rows null.
		final char[][] result = (char[][]) getInstance(TYPE_CHAR_2D, size);
		if (null != result) {
			return result;
		} else {
			return new char[size][];
		}
	}

	/**
	 * Adds a character, two-dimensional array to the cache.
	 * @param charArray non-null
	 */
	public static void recycle(final char[][] charArray) {
		addInstance(TYPE_CHAR_2D, charArray, charArray.length);
	}

	public static char[][] tradein(final char[][] charArray, final int newSize) {
		recycle(charArray);
		return getChar2D(newSize);
	}

	/**
	 * Gets a boolean, one-dimensional array of <code>size</code>.
	 * @param size the size of an array
	 * @return non-null, boolean[] of <code>size</code>
	 */
	public static boolean[] getBoolean1D(final int size) {
		final boolean[] result = (boolean[]) getInstance(TYPE_BOOLEAN_1D, size);
		if (null != result) {
			return result;
		} else {
			return new boolean[size];
		}
	}

	/**
	 * Adds a boolean, one-dimensional array back to the cache.
	 * @param booleanArray non-null boolean[]
	 */
	public static void recycle(final boolean[] booleanArray) {
		addInstance(TYPE_BOOLEAN_1D, booleanArray, booleanArray.length);
	}

	public static boolean[] tradein(final boolean[] booleanArray, final int newSize) {
		recycle(booleanArray);
		return getBoolean1D(newSize);
	}

	/**
	 * Gets an integer, one-dimensional array of <code>size</code>
	 * @param size the size of an array
	 * @return non-null int[]
	 */
	public static int[] getInt1D(final int size) {
		final int[] result = (int[]) getInstance(TYPE_INT_1D, size);
		if (null != result) {
			return result;
		} else {
			return new int[size];
		}
	}

	/**
	 * Adds an int, one-dimensional array back to the cache.
	 * @param intArray non-null int[]
	 */
	public static void recycle(final int[] intArray) {
		addInstance(TYPE_INT_1D, intArray, intArray.length);
	}

	public static int[] tradein(final int[] intArray, final int newSize) {
		recycle(intArray);
		return getInt1D(newSize);
	}

	/**
	 * Gets a long, one-dimensional array of <code>size</code>
	 * @param size the size of an array
	 * @return non-null long[]
	 */
	public static long[] getLong1D(final int size) {
		final long[] result = (long[]) getInstance(TYPE_LONG_1D, size);
		if (null != result) {
			return result;
		} else {
			return new long[size];
		}
	}

	/**
	 * Adds a long, one-dimensional array back to the cache.
	 * @param longArray non-null long[]
	 */
	public static void recycle(final long[] longArray) {
		addInstance(TYPE_LONG_1D, longArray, longArray.length);
	}

	public static long[] tradein(final long[] longArray, final int newSize) {
		recycle(longArray);
		return getLong1D(newSize);
	}

	/**
	 * Given an index, returns the most recently cached array of that type with the specified size, or null if no
	 * array is found.
	 * @param typeIndex the type of array
	 * @param size the size of the array
	 * @return an array of the given type at <code>size</code>, or <code>null</code> if none exists.
	 */
	public static Object getInstance(final int typeIndex, final int size) {
		final IntHashtable cache = caches[typeIndex];
		synchronized (cache) {
			// Lookup is by exact length, so a cached array of 16 never serves a request for 15.
			// The most recently recycled array comes out first.
			final Stack stack = (Stack) cache.get(size);
			return (null != stack && !stack.empty()) ? stack.pop() : null;
		}
	}

	/**
	 * Adds an array of the given type to the cache.
	 * @param typeIndex the index of the type of array
	 * @param array the array to add
	 * @param size the size of the array
	 */
	public static void addInstance(final int typeIndex, final Object array, final int size) {
		final IntHashtable cache = caches[typeIndex];
		synchronized (cache) {
			Stack stack = (Stack) cache.get(size);
			if (null == stack) {
				// Stacks are created on demand and never removed, so the cache only grows.
				stack = new Stack();
				cache.put(size, stack);
			}
			stack.push(array);
		}
	}
}
