/*
 * Extends TextFieldBase with native controls for input style, the associated screen, screen-input
 * mode, a text input connector and the lookup placement rectangle. Paint and layout throw
 * AbstractMethodError when called.
 */
package net.rim.device.api.input;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.component.TextFieldBase;

/**
 * InputHelper provide a way to perform clause and variant lookup for IME.
 * 
 *  
 */

public class InputHelperBase extends TextFieldBase
{
	public InputHelperBase()
	{
	}

	public InputHelperBase(long style)
	{
	}

	public InputHelperBase(Screen screen)
	{
	}

	public InputHelperBase(Screen screen, long style)
	{
	}

	public native void setInputStyle(long style);

	public native boolean isFocusable();

	public native Screen getAssocScreen();

	public native boolean isScreenInput();

	/**
	 * Unlike the other setters here, this one returns a boolean, which is computed natively.
	 */
	public native boolean setScreenInput(boolean screenInput);

	/**
	 * Static, so it can be called without a helper instance; it takes one character code and
	 * returns a StringBuffer.
	 */
	public static native StringBuffer getCharVariants(int ch);

	public native ITextInputConnector getTextInputConnector();

	public native void setTextInputConnector(ITextInputConnector connector);

	/**
	 * The rectangle is given as x, y, width and height.
	 */
	public native void setLookupPosition(int x, int y, int width, int height);

	protected void paint(Graphics graphics)
	{
		throw new AbstractMethodError();
	}

	protected void layout(int width, int height)
	{
		throw new AbstractMethodError();
	}

}
