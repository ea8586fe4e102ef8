package net.rim.device.api.ui;

/**
 * Encapsulates a 2D dimension consisting of width (x) and height (y) values.
 */
public final class XYDimension {
	/**
	 * Creates a new XYDimension object
	 */
	public XYDimension() {
		
	}
	
	/**
	 * Creates a new XYDimension object
	 * @param width Width.
	 * @param height Height.
	 */
	public XYDimension(int width, int height) {
		// Values are stored as given, with no range check, so negative or zero width and height
		// are kept unchanged.
		this.width = width;
		this.height = height;
	}

	/**
	 * Creates a new XYDimension object
	 * @param dim Dimension to duplicate.
	 */
	public XYDimension(XYDimension dim) {
		// Reading dim's fields directly means a null dim throws NullPointerException. Both fields
		// are ints, so later changes to dim do not affect this copy.
		this.width = dim.width;
		this.height = dim.height;
	}

	/**
	 * Sets the width and height of this XYDimension.
	 * @param width Width.
	 * @param height Height.
	 */
	public native void set(int width, int height);
	
	/**
	 * Sets the height and width from an existing XYDimension.
	 * @param dim Dimension to duplicate.
	 */
	public native void set(XYDimension dim);
	
	/**
	 * Resets the width and height of this XYDimension to zero.
	 */
	public native void reset();
	
	/**
	 * Gets a String representation of this XYDimension.
	 * @return A String representation of this dimension.
	 */
	public native String toString();

	/**
	 * A value indicating a dimension's width.
	 */
	public int width;
	
	/**
	 * A value indicating a dimension's height.
	 */
	public int height;
}
