package net.rim.device.apps.internal.browser.mango.common;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Utility methods for mobile display capabilities.
 */
public final class DisplayUtilities {
	/**
	 * When set, this overrides the AWT screen size for getWidth and getHeight; null falls back to
	 * Toolkit.
	 */
	public static Dimension dimension = null;

	private DisplayUtilities() {
	}

	/**
	 * Display Width in pixels.
	 * @return int width of the display in pixel.
	 */
	public static int getWidth() {
		return DisplayUtilities.dimension != null ? DisplayUtilities.dimension.width
				: Toolkit.getDefaultToolkit().getScreenSize().width;
	}

	/**
	 * Display Height in pixels.
	 * @return int height of the display in pixel.
	 */
	public static int getHeight() {
		return DisplayUtilities.dimension != null ? DisplayUtilities.dimension.height
				: Toolkit.getDefaultToolkit().getScreenSize().height;
	}

	/**
	 * Returns the width in pixels of the available display area.
	 * @return width in pixels of the available display area
	 */
	public static int getAvailableWidth() {
		return DisplayUtilities.getWidth();
	}

	/**
	 * Returns the height in pixels of the available display area.
	 * @return height in pixels of the available display area
	 */
	public static int getAvailableHeight() {
		return DisplayUtilities.getHeight();
	}

	/**
	 * All colors are represented as combinations of red, green, and blue components. On many displays, the component
	 * values must fit in a byte. Some systems may allow for three independent values or maybe nine.
	 * @return the number of colors that may be displayed by the device
	 */
	public static int getNumColors() {
		// for example, 24 bit color: 8 bits per RGB component
		return (1 << 24);
	}

	/**
	 * @return Returns the color depth.
	 */
	public static int getColorDepth() {
		int numColors = DisplayUtilities.getNumColors();
		int result = -1;
		// Counts shifts until the value empties, starting from -1, so 1 << 24 yields 24.
		while (numColors > 0) {
			result++;
			numColors = numColors >> 1;
		}
		return result;
	}

	/**
	 * Returns the display orientation should return 0 if changing orientation is not supported.
	 * @return the display orientation
	 */
	public static int getOrientation() {
		// Fixed at 0, consistent with isOrientationChangeSupported returning false.
		return 0;
	}

	/**
	 * Returns the display vertical resolution.
	 * @return the vertical resolution of the display screen
	 */
	public static int getVerticalResolution() {
		return 2834;
	}

	/**
	 * Returns the display horizontal resolution.
	 * @return the horizontal resolution of the display screen
	 */
	public static int getHorizontalResolution() {
		return 2834;
	}

	/**
	 * Should return false if calling screenChangeOrientation(int changetype) method is not going to have any result.
	 * @return true if the display of the handheld device can change orientation
	 */
	public static boolean isOrientationChangeSupported() {
		return false;
	}
}
