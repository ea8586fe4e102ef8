package net.rim.device.api.input;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;

/**
 * Automatic text combining input helper implementation.
 */
public class AutoTextInputHelper extends InputHelper {

	/**
	 * Constructs an AutoTextInputHelper.
	 */
	public AutoTextInputHelper() {
	}

	/**
	 * Constructs an AutoTextInputHelper with the specified style.
	 * 
	 * @param style
	 *            Style to apply to the input helper.
	 */
	public AutoTextInputHelper(long style) {
	}

	/**
	 * Constructs an AutoTextInputHelper that resides near the given screen.
	 * 
	 * @param screen
	 *            Reference to the screen this helper resides near.
	 */
	public AutoTextInputHelper(Screen screen) {
	}

	/**
	 * Constructs an AutoTextInputHelper with the specified style that resides
	 * near the given screen.
	 * 
	 * @param screen
	 *            Reference to the screen this helper resides near.
	 * @param style
	 *            Style to apply to the input helper.
	 */
	public AutoTextInputHelper(Screen screen, long style) {
	}

	/**
	 * Not implemented here; always throws AbstractMethodError.
	 * 
	 * @param width
	 *            The desired width.
	 * @param height
	 *            The desired height.
	 */
	protected void layout(int width, int height) {
		// A subclass shown on screen must override layout without calling super.layout, since this
		// body, like the one in InputHelper, always throws.
		throw new AbstractMethodError();
	}

	/**
	 * Not implemented here; always throws AbstractMethodError.
	 * 
	 * @param graphics
	 *            Graphics context with which to render the field.
	 */
	protected void paint(Graphics graphics) {
		// The same rule applies to paint: an override must draw on its own and never delegate
		// here.
		throw new AbstractMethodError();
	}
}
