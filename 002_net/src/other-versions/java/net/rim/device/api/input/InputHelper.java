/*
 * Adds native access to the lookup properties, a change notification and a variant iterator on top
 * of InputHelperBase. Its own paint and layout throw AbstractMethodError.
 */
package net.rim.device.api.input;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;

/**
 * InputHelper provide a way to perform clause and variant lookup for IME.
 * 
 *  
 */

public class InputHelper extends InputHelperBase
{
	public InputHelper()
	{
	}

	public InputHelper(long style)
	{
	}

	public InputHelper(Screen screen)
	{
	}

	public InputHelper(Screen screen, long style)
	{
	}

	public native LookupProperties getLookupProperties();

	public native void notifyLookupPropertiesChanged();

	public native LookupVariantIterator getVariantIterator();

	/**
	 * The inherited versions also throw, so a subclass that is drawn or laid out has to override
	 * both methods.
	 */
	protected void paint(Graphics graphics)
	{
		throw new AbstractMethodError();
	}

	protected void layout(int width, int height)
	{
		throw new AbstractMethodError();
	}

}
