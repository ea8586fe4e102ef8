package net.rim.device.api.system;

/**
 * Represents TIFF encoded image data.
 */
public final class TIFFEncodedImage extends EncodedImage
{
    public TIFFEncodedImage() { super(new byte[0], 0, 0); }
    /**
     * Returns the bitmap type at the given index
     *
     * @param n index number, n is zero-based
     * @return the type of bitmap color at the requested index. This can be one of the following values:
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
     *
     * @return the MIME Type of the actual image
     */
    public native String getMIMEType();
}
