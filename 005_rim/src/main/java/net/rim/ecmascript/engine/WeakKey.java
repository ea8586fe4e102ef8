package net.rim.ecmascript.engine;

import java.lang.ref.WeakReference;

/**
 * A weak key is a weak reference to an object whose hash code is preserved even
 * after the object has been garbage collected.
 *
 * @see java.lang.ref.WeakReference
 */
final class WeakKey extends WeakReference {
	/**
	 * Holds the original referencee's hash code.
	 */
	private final int hash;

	/**
	 * Constructs a weak key to reference specified object.
	 */
	WeakKey(Object reference) {
		// Construct parent's reference
		super(reference);

		// Compute and cache referencee's hash code
		hash = reference.hashCode();
	}

	/**
	 * Gets hash code of referencee.
	 */
	@Override
	public final int hashCode() {
		// The hash is fixed when the key is built, so a key keeps the same hash after its referent
		// is collected.
		return hash;
	}

	/**
	 * Compares two weak keys or a weak key with a reference.
	 */
	@Override
	public final boolean equals(Object obj) {
		// Keys compare by referent, so a key matches the plain object or another key for it; a
		// cleared key equals null and any other cleared key.
		if (obj instanceof WeakKey) {
			obj = ((WeakKey) obj).get();
		}
		if (get() == obj) {
			return true;
		}
		return false;
	}
}
