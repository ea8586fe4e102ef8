package net.rim.blackberry.api.phone.phonegui;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.container.VerticalFieldManager;

/**
 * Used for adding a vertically laid out array of <code>Field</code>
 * elements. This manager can be matched with the <code>PhoneScreenHorizontalManager</code>.
 * 
 */
public class PhoneScreenVerticalManager extends VerticalFieldManager {

	/**
	 * Creates a vertical field manager.
	 */
	public PhoneScreenVerticalManager() {
		// Style 0 sets no style flags on the underlying vertical manager.
		super(0);
	}

	/**
	 * Images can be added directly as EncodedImage or Bitmap as well as Field. Every field
	 * operation here is native.
	 */
	public native void addImage(EncodedImage image);

	public native void addImage(Bitmap image);

	public native void add(Field field);

	public native void deleteRange(int fromIndex, int numFields);

	public native void delete(Field field);

	public native void replace(Field lhs, Field rhs);

	public native void insert(Field field, int index);

	public native Field getField(int index);

	public native int getFieldCount();

}
