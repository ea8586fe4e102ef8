package net.rim.blackberry.api.phone.phonegui;

import net.rim.device.api.system.Application;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.XYEdges;
import net.rim.device.api.ui.XYRect;
import net.rim.device.api.ui.container.FullScreen;

/**
 * Represents the phone call screen. The phone call screen is displayed while
 * the phone call first is initiated and during the entire time of the call.
 * 
 */
public class PhoneScreen extends FullScreen {

	/**
	 * This class can contain MAX_FIELD_COUNT field at most.
	 */
	public static final int MAX_FIELD_COUNT = 5;
	/**
	 * Screen orientation - portrait
	 */
	public static final int PORTRAIT = 1;
	/**
	 * Screen orientation - landscape
	 */
	public static final int LANDSCAPE = 2;
	/**
	 * Call type - incoming
	 */
	public static final int INCOMING = 1;
	/**
	 * Call type - outgoing
	 */
	public static final int OUTGOING = 2;
	/**
	 * Call state - waiting. Applicable only to single line phones.
	 */
	public static final int WAITING = 1;
	/**
	 * Call state - active
	 */
	public static final int ACTIVECALL = 2;

	/**
	 * Creates a phone screen.
	 * 
	 * @param style
	 * @param app
	 */
	public PhoneScreen(int style, Application app) {
	}

	/**
	 * Add new encoded image.
	 * 
	 * @param eim
	 *            The image to be added in EncodedImage format.
	 * @return The id of the added image. The id of the first added image is 0,
	 *         the next image has an id of 1, and so on. The id of each
	 *         subsequently added image is incremented by 1.
	 */
	public native int addImage(EncodedImage eim);

	/**
	 * Add new encoded image.
	 * 
	 * @param bitmap
	 *            Image to be added in Bitmap format.
	 * @return The id of the added image. The id of the first added image is 0,
	 *         the next image has an id of 1, and so on. The id of each
	 *         subsequently added image is incremented by 1.
	 */
	public native int addImage(Bitmap bitmap);

	/**
	 * Add new element into the screen.
	 * 
	 * @param e
	 *            PhoneScreen can contain PhoneScreen horizontal and vertical
	 *            managers.
	 */
	public native void add(Field e);

	/**
	 * Remove item
	 * 
	 * @param begin
	 *            Index of the first element to remove
	 * @param end
	 *            Index of the last element to remove
	 */
	public native void deleteRange(int begin, int end);

	/**
	 * Remove item
	 * 
	 * @param e
	 *            field to be deleted
	 */
	public native void delete(Field e);

	/**
	 * Replaces field
	 * 
	 * @param a
	 *            The field to be replaced
	 * @param b
	 *            Field to be placed instead old one
	 */
	public native void replace(Field a, Field b);

	/**
	 * Inserts new Field into Screen
	 * 
	 * @param e
	 *            Field to be added
	 * @param i
	 *            Position
	 */
	public native void insert(Field e, int i);

	/**
	 * Return field at given position.
	 * 
	 * @param index
	 *            Number of field.
	 * @return Field with specified number.
	 */
	public native Field getField(int index);

	/**
	 * Return number of fields assigned to screen.
	 * 
	 * @return Number of fields assigned to screen.
	 */
	public native int getFieldCount();

	/**
	 * Sets padding in pixels. Padding is distance between edge of the Field and
	 * drawable area of the Field.
	 * 
	 * @param top
	 *            Top padding in pixels.
	 * @param right
	 *            Right padding in pixels.
	 * @param bottom
	 *            Bottom padding in pixels.
	 * @param left
	 *            Left padding in pixels.
	 */
	public native void setPadding(int top, int right, int bottom, int left);

	/**
	 * Sets padding in pixels. Padding is distance between edge of the Field and
	 * drawable area of the Field.
	 * 
	 * @param padding
	 *            The edge insets that make up the padding.
	 */
	public native void setPadding(XYEdges padding);

	/**
	 * Set the background of the screen.
	 * 
	 * @param color
	 *            the color to use for the background
	 */
	public native void setScreenBackground(int color);

	/**
	 * Set the foreground of the screen.
	 * 
	 * @param color
	 *            the color to use for the foreground
	 */
	public native void setScreenForeground(int color);

	/**
	 * Get the foreground of the screen.
	 */
	public native int getScreenForeground();

	/**
	 * Get the background of the screen.
	 */
	public native int getScreenBackground();

	/**
	 * Returns true if the device has a PhoneScreen.
	 */
	public native static boolean isSupported();

	/**
	 * Cause changes of this class to take effect.
	 */
	public native void sendDataToScreen();

	/**
	 * Get the width and height of the PhoneGUI screen.
	 * 
	 * @param orientation
	 *            - one of the orientation PORTRAIT | LANDSCAPE.
	 * 
	 * @return XYRect with the height and width of the screen of the current
	 *         device.
	 */
	public native static XYRect getDimensions(int orientation);

	/**
	 * Get the width and height of the PhoneGUI screen.
	 * 
	 * @param orientation
	 *            - one of the orientation PORTRAIT | LANDSCAPE.
	 * @param context
	 *            - context of the screen
	 * 
	 * @return XYRect with the height and width of the screen of the current
	 *         device.
	 */
	public native static XYRect getDimensions(int orientation, int context);
}
