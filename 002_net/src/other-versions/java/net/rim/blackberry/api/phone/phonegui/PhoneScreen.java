package net.rim.blackberry.api.phone.phonegui;

import net.rim.device.api.system.Application;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.XYRect;
import net.rim.device.api.ui.container.FullScreen;

/**
 * Displays full screen contact information during an active or incoming phone
 * call.
 * 
 * Using the <code>getDimensions</code> methods, you can retrieve the
 * dimensions of the screen for portrait and landscape orientation and for
 * the different call states.
 * 
 * When adding bitmaps/images or text fields on the <code>PhoneScreen</code>,
 * a maximum count of <code>MAX_FIELD_COUNT</code> elements is available.
 * 
 */

public class PhoneScreen extends FullScreen {

	/**
	 * For symbolic literals used for orientation
	 */
	public static final int PORTRAIT = 1;

	/**
	 * LANDSCAPE equals OUTGOING and ACTIVECALL (2), and PORTRAIT equals INCOMING (1). Swapping the
	 * two arguments of getDimensions still compiles unnoticed.
	 */
	public static final int LANDSCAPE = 2;

	/**
	 * For symbolic literals used for call states
	 */
	public static final int INCOMING = 1;

	/**
	 * WAITING equals INCOMING (1), so the two states cannot be told apart by value, for example in
	 * getDimensions.
	 */
	public static final int WAITING = 1;

	public static final int OUTGOING = 2;

	/**
	 * ACTIVECALL equals OUTGOING, so both pass the same value 2 to getDimensions.
	 */
	public static final int ACTIVECALL = 2;

	/**
	 * Creates a phone screen for the given call state and application.
	 */
	public PhoneScreen(int orientation, final Application app) {
		// Passes a null delegate and style 0. Neither orientation nor app is kept by this
		// constructor.
		super(null, 0);
	}

	public native void addImage(EncodedImage image);

	public native void addImage(Bitmap image);

	public native void add(Field field);

	public native void deleteRange(int fromIndex, int numFields);

	public native void delete(Field field);

	public native void replace(Field lhs, Field rhs);

	public native void insert(Field field, int index);

	public native Field getField(int index);

	public native int getFieldCount();

	/**
	 * Sets the screen background color.
	 * 
	 * @param color
	 */
	public native void setScreenBackground(int color);

	public native void setScreenForeground(int color);

	public native int getScreenForeground();

	public native int getScreenBackground();

	/**
	 * Returns <code>True/False</code> based on availability of the
	 * <code>PhoneScreen</code>.
	 * 
	 * @return
	 */
	public native static boolean isSupported();

	/**
	 * Sends the changes made to this screen to the phone screen.
	 */
	public native void sendDataToScreen();

	/**
	 * Gets the screen dimensions for the given call state.
	 * 
	 * @param call
	 *            Provide an X index.
	 * @return returned dimensions are of type <code>XYRect</code>
	 */
	public static native XYRect getDimensions(int call);

	/**
	 * Gets the screen dimensions for the given call state and orientation.
	 * 
	 * @param call
	 *            Provide an X index.
	 * @param orientation
	 *            Provide a Y index.
	 * @return returned dimensions are of type <code>XYRect</code>
	 */
	public static native XYRect getDimensions(int call, int orientation);

	/**
	 * Restricts the number of elements that can be added to the
	 * <code>PhoneScreen</code> to five.
	 */
	public static final int MAX_FIELD_COUNT = 5;

}
