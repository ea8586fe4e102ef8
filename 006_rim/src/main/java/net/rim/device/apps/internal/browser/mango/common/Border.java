package net.rim.device.apps.internal.browser.mango.common;

/**
 * Represents four sides of a region of space surrounding a Fragment and inside of one or more of its margins. It also
 * can function as a margin, and is sometimes used this way inside of the layout engine.
 */
public final class Border {
	// A shared zero border exists for all to use.
	public static final Border ZERO = new Border(0, 0, 0, 0);

	private final int top;
	private final int bottom;
	private final int left;
	private final int right;

	/**
	 * Arguments follow CSS order top, right, bottom, left, unlike the field order. new Border(1,
	 * 2, 3, 4) gives horizontal 4 + 2 = 6 and vertical 1 + 3 = 4.
	 */
	public Border(final int top, final int right, final int bottom, final int left) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}

	public final int getTop() {
		return this.top;
	}

	public final int getBottom() {
		return this.bottom;
	}

	public final int getLeft() {
		return this.left;
	}

	public final int getRight() {
		return this.right;
	}

	public final int getHorizontal() {
		return this.left + this.right;
	}

	public final int getVertical() {
		return this.top + this.bottom;
	}
}
