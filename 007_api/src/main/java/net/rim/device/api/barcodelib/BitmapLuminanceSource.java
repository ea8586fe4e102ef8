package net.rim.device.api.barcodelib;

import com.google.zxing.LuminanceSource;

import net.rim.device.api.system.Bitmap;

/**
 * Represents a grayscale image by offsetting the top and left positions and
 *  <br>clockwise direction of the image.
 */ 
final public class BitmapLuminanceSource extends LuminanceSource
{
    /**
     * Creates a new <code>BitmapLuminanceSource</code> object.
     *
     * @param image The image for this <code>BitmapLuminanceSource</code> object
     */
    public BitmapLuminanceSource(Bitmap image)
    {
        // ZXing's LuminanceSource takes a width and a height, and this passes 0 for both, so the
        // base class records a 0 by 0 size rather than the bitmap's.
        super(0, 0);
    }
    
    /**
     * Creates a new <code>BitmapLuminanceSource</code> object with the specified offset, 
     * width, and height.
     *
     * @param image Represents the image for the <code>BitmapLuminanceSource</code> object.
     * @param top Represents the vertical offset from the top of the image at the <code>BitmapLuminanceSource</code> object.
     * @param left Represents the horizontal offset from the left of the image at the <code>BitmapLuminanceSource</code> object.
     * @param width Represents the width of the image at the <code>BitmapLuminanceSource</code> object.
     * @param height Represents the height of the image at the <code>BitmapLuminanceSource</code> object.
     *
     * @throws IllegalArgumentException
     */
    public BitmapLuminanceSource(Bitmap image, int top, int left, int width, int height) // example bitmapluminance(image,0,0,40,40)
    {
        // The base size is 0 by 0 here too, whatever region is requested. The argument order is
        // top before left, the reverse of PlanarYUVLuminanceSource, so code moving between the two
        // classes must swap those arguments.
        super(0, 0);
    }
    
    /**
     * A row of data from this source. Implementations may throw exceptions if
     * this function is not supported (<code>net.rim.device.api.barcodelib.BitmapLuminanceSource.isRotateSupported()</code>
     * returns <b>false</b>).
     *
     * @param x The top-most (x=0) position of the current row
     * @param row The <code>LuminanceSouce</code> for the current row
     *
     * @return Returns the <b>LuminanceSouce</b> for the previous row
     */
    native public byte[] getRow(int x, byte[] row);
    
    /**
     * Returns a two-dimentional representation of the matrix of this source.
     *
     * @return Returns a two-dimentional representation of the matrix of this source
     */
    native public byte[] getMatrix();

}
