/*
 * Holds display settings for the on-screen lookup list through paired native getters and setters.
 * These cover normal and selected foreground colours, the font, normal and selected backgrounds,
 * the border, the indent, the margin and the padding.
 */
package net.rim.device.api.input;

import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.XYEdges;
import net.rim.device.api.ui.decor.Background;
import net.rim.device.api.ui.decor.Border;

/**
 * The properties to be used for on-screen variant/clause list. It maps to
 * Swing's UIDefault class.
 *  
 *  
 */

public class LookupProperties
{
	public native void setPreferredForegroundColor(int color);

	public native int getPreferredForegroundColor();

	public native void setPreferredSelectedForegroundColor(int color);

	public native int getPreferredSelectedForegroundColor();

	public native void setPreferredFont(Font font);

	/**
	 * Takes the typeface and height together; the two setters that follow take each one alone.
	 */
	public native void setPreferredFontAttributes(String typeface, int height);

	public native void setPreferredFontTypeface(String typeface);

	public native void setPreferredFontHeight(int height);

	public native Font getPreferredFont();

	public native String getPreferredFontTypeface();

	public native int getPreferredFontHeight();

	public native void setPreferredBackground(Background background);

	public native Background getPreferredBackground();

	public native void setPreferredSelectedBackground(Background background);

	public native Background getPreferredSelectedBackground();

	public native void setPreferredBorder(Border border);

	/**
	 * This is the only final accessor, so a subclass may override every other getter and setter
	 * but not this one.
	 */
	public final native Border getPreferredBorder();

	public native void setPreferredIndent(int indent);

	public native int getPreferredIndent();

	/**
	 * The edges are passed in top, right, bottom, left order and read back as a single XYEdges.
	 */
	public native void setPreferredMargin(int top, int right, int bottom, int left);

	public native XYEdges getPreferredMargin();

	/**
	 * Uses the same top, right, bottom, left order as setPreferredMargin.
	 */
	public native void setPreferredPadding(int top, int right, int bottom, int left);

	public native XYEdges getPreferredPadding();
}
