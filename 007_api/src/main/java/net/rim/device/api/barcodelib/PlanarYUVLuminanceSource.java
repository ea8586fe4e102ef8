package net.rim.device.api.barcodelib;

import com.google.zxing.LuminanceSource;

/**
 * Represents a YUV image by offsetting the top and left position,
 * <br>clockwise direction of the image, and width and height. This
 * <br>class assumes that the Y U V planes are adjacent to one another
 * <br>in the byte array.
 */ 
final public class PlanarYUVLuminanceSource extends LuminanceSource
{
    /**
     * Creates a new <code>PlanarYUVLuminanceSource</code> using the given byte array as
     * the Y space with no offsets
     *
     * @param yuvData Represents raw YUV data
     * @param dataWidth Represents the full width of the image
     * @param dataHeight Represents the full height of the image
     *
     * @throws IllegalArgumentException
     */
    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight)
    {
        // The base class is given 0 by 0, not dataWidth by dataHeight. In planar YUV the Y plane
        // comes first with one byte per pixel, so a 640 by 480 frame has a 307200 byte Y plane
        // ahead of U and V.
        super(0, 0);
    }
    
    /**
     * Creates a new <code>PlanarYUVLuminanceSource</code> object with
     * arguments that specify the image data and offset, width, and height.
     *
     * @param yuvData Represents raw YUV data
     * @param dataWidth Represents the full width of the image
     * @param dataHeight Represents the full height of the image
     * @param left Represents the horizontal offset from the left of the image
     * @param top Represents the vertical offset from the top of the image
     * @param width Represents the width of the image
     * @param height Represents the height of the image
     *
     * @throws IllegalArgumentException
     */
    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                                    int width, int height)
    {
        // This takes left before top, the opposite order to BitmapLuminanceSource. When the two
        // offsets differ, passing them the wrong way round moves the crop region.
        super(0, 0);
    }
    
    /**
     * A row of data from this source. Implementations may throw exceptions if
     * this function is not supported (<code>net.rim.device.api.barcodelib.PlanarYUVLuminanceSource.isRotateSupported()</code>
     * returns <b>false</b>).
     *
     * @param x The top-most (x=0) position of the current row 
     * @param row The <code>LuminanceSouce</code> for the current row
     */
    native public byte[] getRow(int x, byte[] row);

    /**
     * Returns a two-dimentional representation of the matrix of this source.
     *
     */
    native public byte[] getMatrix();
	
}
