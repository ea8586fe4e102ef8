package net.rim.device.apps.internal.browser.mango.common;

import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;

/**
 * Wrapper for updatable (possibly external) character array.
 */
public final class CharacterArrayWrapper {
	private char[] chars;

	public CharacterArrayWrapper(final char[] chars) {
		this.chars = chars;
	}

	/**
	 * Returns the live array, not a copy, so callers see later changes and can make them. clone
	 * needs chars to be non-null.
	 */
	public final synchronized char[] getChars() {
		return this.chars;
	}

	public final synchronized void setChars(final char[] chars) {
		this.chars = chars;
	}

	/**
	 * Creates a duplicate of this CharacterArrayWrapper with a clone of the chars as its array.
	 */
	@Override
	public final synchronized CharacterArrayWrapper clone() {
		// Clone needs to be a deep copy since the chars array can change
		return new CharacterArrayWrapper(ArrayUtils.clone(this.chars, 0, this.chars.length));
	}
}
