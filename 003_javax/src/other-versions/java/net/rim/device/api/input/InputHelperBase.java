package net.rim.device.api.input;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;

/**
 * Base class for Input Helper fields. It provides the base for the two input
 * helper fields - InputHelper and AutoTextInputHelper - and introduces 
 * several methods that can be used when creating new
 * input helpers. Those methods are: 
 * setInputStyle, isFocusable,
 * getAssocScreen,
 * getCharVariants,
 * isScreenInput, setScreenInput,
 * getTextInputConnector, setTextInputConnector,
 * setLookupPosition
 */
public class InputHelperBase extends Field 
{
	/**
	 * Constructs an InputHelperBase.
	 */
	
	public InputHelperBase(){}
	
	/**
	 * Constructs an InputHelperBase with the specified style.
	 * @param style
	 * Style to apply to the input helper.
	 */
	public InputHelperBase(long style){}
	
	/**
	 * Constructs an InputHelperBase that resides near the given screen.
	 * @param scrn
	 * Reference to the screen this helper resides near.
	 */
	public InputHelperBase(Screen scrn){}
	
	/**
	 * Constructs an InputHelperBase with the specified style 
	 * that resides near the given screen.
	 * @param scrn
	 * Reference to the screen this helper resides near.
	 * @param style
	 * Style to apply to the input helper.
	 */
	public InputHelperBase(Screen scrn, long style){}
	
	/**
	 * Sets an input style to this helper. 
	 * @param style
	 * A combination of the input style options.
	 */
	public native void setInputStyle(long style);
	
	/**
	 * Returns whether this field can take focus.
	 */
	public native boolean isFocusable();
	
	/**
	 * Returns a reference to the screen this helper is near.
	 * @return
	 * Reference to the screen.
	 */
	public native Screen getAssocScreen();
	
	/**
	 * Returns the variants of a given base character.
	 * @param baseChar
	 * A specific character to find variants for.
	 * @return 
	 * The variations for a given base character.
	 */
	public static native StringBuffer getCharVariants(int baseChar);
	
	/**
	 * Returns whether characters are passed to the screen or to the connector. 
	 * @return 
	 * true in case characters are passed to the screen, false if to the connector.
	 */
	public native boolean isScreenInput();
	
	/**
	 * Sets whether characters will be passed to the screen (true) or to the
	 * connector (false). 
	 * @return 
	 * The old stream direction.
	 */
	public native boolean setScreenInput(boolean flag);
	
	/**
	 * Returns the ITextInputConnector being used by the input helper.
	 * @return 
	 * The current ITextInputConnector instance used by this helper.
	 */
	public native ITextInputConnector getTextInputConnector();
	
	/**
	 * Sets the ITextInputConnector to be used by the input helper.
	 * @param connector
	 * The new ITextInputConnector to be used by the input helper.
	 */
	public native void setTextInputConnector(ITextInputConnector connector);
	
	/**
	 * Sets the on-screen position used for the lookup field.   
	 * @param left
	 * Left X coordinate.
	 * @param top
	 * Top Y coordinate.
	 * @param width
	 * Width of the field.
	 * @param height
	 * Height of the field.
	 */
	public native void setLookupPosition(int left, int top, int width, int height);
	
	/**
	 * Not implemented here; always throws AbstractMethodError. 
	 */
	protected void layout(int width, int height){
		// InputHelper and AutoTextInputHelper repeat this override, so every class in this
		// hierarchy throws here. A concrete helper must set its own extent in its layout, for
		// example through setExtent, and must not chain to super.layout, which would throw from
		// inside the layout pass.
		throw new AbstractMethodError();
	}
	
	/**
	 * Not implemented here; always throws AbstractMethodError. 
	 */
	protected void paint(Graphics graphics){
		// A subclass paint must draw without calling super.paint. Because AbstractMethodError is
		// an Error rather than an Exception, handlers that catch Exception do not stop it, and it
		// propagates out of the paint pass.
		throw new AbstractMethodError();
	}
	
}
