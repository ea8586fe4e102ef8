package net.rim.device.api.system;

/**
 * Represents WBMP encoded image data
 */
public final class WBMPEncodedImage extends EncodedImage
{
    public WBMPEncodedImage() { super(new byte[0], 0, 0); }
    /**
     * Returns the bitmap type at the given index
     * @param n the index where the image bitmap type would be returned. index is zero-based where 0 refers to the type of the bitmap
     * @return the type of bitmap color at the requested index. This can be one of the following values:
     * or 0 if the index specified is not within the appropriate bounds for this type of image
     * * {@link Bitmap#BITMAP_TYPE_INDEX_1_ALPHA_8}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_1}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_2}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_2_ALPHA_8}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_4}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_4_ALPHA_8}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_8}
     * * {@link Bitmap#BITMAP_TYPE_INDEX_8_ALPHA_8}
     * * {@link Bitmap#BITMAP_TYPE_RGB_565}
     * * {@link Bitmap#BITMAP_TYPE_RGB_565_ALPHA_8}
     * * {@link Bitmap#BITMAP_TYPE_RGB_666}
     * * {@link Bitmap#BITMAP_TYPE_RGB_666_ALPHA_8}
     * * {@link Bitmap#BITMAP_TYPE_RGB_888}
     * * {@link Bitmap#BITMAP_TYPE_RGB_888_ALPHA_8}
     */
    public native int getBitmapType( int n );

    /**
     * Returns the MIME Type of the actual image
     * @return the MIME Type of the actual image
     */
    public native String getMIMEType();

    /**
     * Returns the type of WBMP
     * @return the type of WBMP
     */
    public native int getType();
}
