package net.rim.blackberry.api.phone.phonegui;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.XYEdges;
import net.rim.device.api.ui.container.VerticalFieldManager;

/**
 * Manages vertical layout of fields contained in it.
 * 
 */
public class PhoneScreenVerticalManager extends VerticalFieldManager {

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
	 * Add a field.
	 * 
	 * @param field
	 *            The field to add.
	 */
	public native void add(Field field);

	/**
	 * Remove a range of the fields in the manager.
	 * 
	 * @param from
	 *            The index of the first element to remove.
	 * @param to
	 *            The index of the last element to remove.
	 */
	public native void deleteRange(int from, int to);

	/**
	 * Remove a field from the manager.
	 * 
	 * @param field
	 *            The field to delete.
	 */
	public native void delete(Field field);

	/**
	 * Replaces the specified a field with the specified b field.
	 * 
	 * @param a
	 *            The field to be replaced.
	 * @param b
	 *            The field to replace a.
	 */
	public native void replace(Field a, Field b);

	/**
	 * Inserts the specified field at the specified position in this manager.
	 * 
	 * @param e
	 *            The element to be inserted.
	 * @param index
	 *            The index at which the specified element is to be inserted.
	 */
	public native void insert(Field e, int index);

	/**
	 * Returns the Field at the specified position in this manager.
	 * 
	 * @param index
	 *            The index of the Field.
	 * @return The field found at the specified position.
	 */
	public native Field getField(int index);

	/**
	 * Returns number of fields in this manager.
	 * 
	 * @return The number of fields in this manager.
	 */
	public native int getFieldCount();
}
