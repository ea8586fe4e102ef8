package net.rim.device.api.input;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;

/**
 * An Input Helper field intended to be used for text input in conjunction with text capable fields.
 */
public class InputHelper extends InputHelperBase 
{
	/**
	 * Constructs an InputHelper.
	 */
	public InputHelper(){}
	
	/**
	 * Constructs an InputHelper with the specified style.
	 * @param style
	 * Style to apply to the input helper.
	 */
	public InputHelper(long style){}
	
	/**
	 * Constructs an InputHelper that resides near the given screen.
	 * @param screen
	 * Reference to the screen this helper resides near.
	 */
	public InputHelper(Screen screen){}
	
	/**
	 * Constructs an InputHelper with the specified style 
	 * that resides near the given screen.
	 * @param screen
	 * Reference to the screen this helper resides near.
	 * @param style
	 * Style to apply to the input helper.
	 */
	public InputHelper(Screen screen, long style){}
	
	/**
	 * Returns the LookupProperties instance describing the current
	 * lookup functionality needed. 
	 * @return 
	 * The Lookup Properties object instance in use.
	 */
	public native LookupProperties getLookupProperties();
	
	/**
	 * Tells the input helper that lookup properties have changed and that a
	 * new lookup request should be issued.
	 */
	public native void notifyLookupPropertiesChanged();
	
	/**
	 * Returns the LookupVariantIterator used by the input helper to get
	 * variants to display. 
	 * @return 
	 * A LookupVariantIterator to be used for retrieving supplied variants.
	 */
	public native LookupVariantIterator getVariantIterator();

	/**
	 * Not implemented here; always throws AbstractMethodError.
	 * @param width
	 * The desired width.
	 * @param height
	 * The desired height.
	 */
	protected void layout(int width, int height){
		// Field needs layout and paint bodies, so this concrete class supplies ones that only
		// throw. The error surfaces when the UI first lays out the field, not at construction.
		throw new AbstractMethodError();
	}
	
	/**
	 * Not implemented here; always throws AbstractMethodError.
	 * @param g
	 * Graphics context with which to render the field.
	 */
	protected void paint(Graphics g){
		// A subclass must paint itself without calling super.paint, or the error escapes from the
		// paint pass.
		throw new AbstractMethodError();
	}
}
