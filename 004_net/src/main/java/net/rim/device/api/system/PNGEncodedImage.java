package net.rim.device.api.system;

/**
 * Represents PNG encoded image data.
 */
public final class PNGEncodedImage extends EncodedImage
{
    public PNGEncodedImage() { super(new byte[0], 0, 0); }
    /**
     * Converts a Bitmap into a PNG encoded image
     * @param input the image bitmap
     * @return a new PNGEncodedImage if encoding is successful, null otherwise
     */
    public static native PNGEncodedImage encode( Bitmap input );

    /**
     * Returns the alpha bit depth of this image
     * @return the alpha bit depth of this image
     */
    public native int getAlphaBitDepth();

    /**
     * Returns the number of bits per color for this image
     * Example: 16 for 565
     * @return the number of bits per color for this image
     */
    public native int getBitDepth();

    /**
     * Gets the type of this bitmap
     * @param bitsPerPixel the number of bits in each pixel of the bitmap
     * @return an integer indicating the type of bitmap. The following constants describe how this value is encoded:
     * * {@link Bitmap#BITMAP_TYPE_COLOR_BITS_MASK}
     * * {@link Bitmap#BITMAP_TYPE_ALPHA_BITS_MASK}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_BITS_MASK}
     * @see Bitmap#BITMAP_TYPE_INDEX_1
     * @see Bitmap#BITMAP_TYPE_INDEX_2
     * @see Bitmap#BITMAP_TYPE_INDEX_4
     * @see Bitmap#BITMAP_TYPE_INDEX_8
     * @see Bitmap#BITMAP_TYPE_RGB_444
     * @see Bitmap#BITMAP_TYPE_RGB_555
     * @see Bitmap#BITMAP_TYPE_RGB_565
     * @see Bitmap#BITMAP_TYPE_RGB_512
     */
    public native int getBitmapType( int bitsPerPixel );

    /**
     * Returns the type of color of the bitmap
     * @return the type of color of the bitmap
     */
    public native int getColorType();

    /**
     * Returns the MIME type of the encoded image.
     * @return the MIME Type of the actual image
     */
    public native String getMIMEType();

    /**
     * Returns true if the image has transparency
     * @return true if the image has transaparency
     */
    public native boolean hasAlpha();
}
