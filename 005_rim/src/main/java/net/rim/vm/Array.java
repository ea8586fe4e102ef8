/*
 * Copies primitive and object arrays into new arrays of a requested length, keeping the leading
 * elements and leaving any added positions at their default values. The extend methods add n to
 * the current length and hand off to the matching resize. The Object overload routes only byte and
 * char arrays to their typed versions.
 */
package net.rim.vm;

/**
 * This class provides a few utility methods to resize arrays.
 */
public class Array {
	public static int[] J2SE_resize(int[] old, int newSize) {
		int[] newArray = new int[newSize];
		// Copies only the overlap, so shrinking 5 elements to 3 keeps the first 3, and growing 5
		// to 8 keeps all 5 and leaves 3 zeros; a negative size makes the allocation above throw.
		System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
		return newArray;
	}

	public static long[] J2SE_resize(long[] old, int newSize) {
		long[] newArray = new long[newSize];
		System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
		return newArray;
	}

	public static short[] J2SE_resize(short[] old, int newSize) {
		short[] newArray = new short[newSize];
		System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
		return newArray;
	}

	public static char[] J2SE_resize(char[] old, int newSize) {
		char[] newArray = new char[newSize];
		System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
		return newArray;
	}

	public static byte[] J2SE_resize(byte[] old, int newSize) {
		byte[] newArray = new byte[newSize];
		System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
		return newArray;
	}

	public static boolean[] J2SE_resize(boolean[] old, int newSize) {
		boolean[] newArray = new boolean[newSize];
		System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
		return newArray;
	}

	public static float[] J2SE_resize(float[] old, int newSize) {
		float[] newArray = new float[newSize];
		System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
		return newArray;
	}

	public static Object[] J2SE_resize(Object[] old, int newSize) {
		try {
			String className;

			// Obtain name of old Array's class
			className = old.getClass().getName();
			// Drops the leading '[' of the runtime class name, so "[Ljava.lang.String;" becomes
			// "Ljava.lang.String;".
			className = className.substring(1);

			// Is this an array of object references?
			if (className.charAt(0) == 'L') {
				// Strips the 'L' and trailing ';' to leave "java.lang.String"; for a nested array
				// such as "[[I" the remainder "[I" is already a loadable array class name.
				className = className.substring(1, className.length() - 1);
			}
			// Building the array reflectively keeps the old component type, so the result can be
			// cast back to the caller's concrete array type.
			Object[] newArray = (Object[]) java.lang.reflect.Array.newInstance(Class.forName(className), newSize);
			System.arraycopy(old, 0, newArray, 0, Math.min(newSize, old.length));
			return newArray;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached only after an exception was printed, so callers get null instead.
		return null;
	}

	public static Object J2SE_resize( Object old, int newSize) {
		// Any other type, including int or Object arrays passed as Object, throws
		// UnsupportedOperationException.
		if (old instanceof byte[])
			return J2SE_resize( (byte[])old, newSize);
		else if (old instanceof char[])
			return J2SE_resize( (char[])old, newSize);
		else
			throw new UnsupportedOperationException();
	}
	
	public static int[] J2SE_extend( int[] old, int n) {
		// The new length is old.length + n, so a negative n shrinks the array.
		return J2SE_resize( old, old.length+n);
	}

	public static long[] J2SE_extend( long[] old, int n) {
		return J2SE_resize( old, old.length+n);
	}
	
	public static char[] J2SE_extend( char[] old, int n) {
		return J2SE_resize( old, old.length+n);
	}
	
	public static byte[] J2SE_extend( byte[] old, int n) {
		return J2SE_resize( old, old.length+n);
	}

	public static boolean[] J2SE_extend( boolean[] old, int n) {
		return J2SE_resize( old, old.length+n);
	}

	public static float[] J2SE_extend( float[] old, int n) {
		return J2SE_resize( old, old.length+n);
	}

	public static Object[] J2SE_extend( Object[] old, int n) {
		return J2SE_resize( old, old.length+n);
	}

	/**
	 * No-op.
	 */
	public static void setSectionSize(Object arr, int nelems) {
	}
}
