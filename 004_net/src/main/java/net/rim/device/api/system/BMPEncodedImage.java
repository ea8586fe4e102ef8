package net.rim.device.api.system;

/**
 * A BMPEncodedImage encapsulation of an encoded BMP image.
 */
public final class BMPEncodedImage extends EncodedImage {
   public BMPEncodedImage() { super(new byte[0], 0, 0); }


   
   /**
     * Retrieves the bit-depth of the image. Refer to {@link net.rim.device.api.system.Bitmap} for documentation on defined constant values for each bitmap type.
     * @return The bit depth of the image. 
     */
   public native int getBitDepth();

   /**
    * Retrieves the bitmap type of the image.  If the image does not have a color table, the value returned is one of
    * <p>{@link net.rim.device.api.system.Bitmap#ARGB8888 Bitmap.ARGB8888},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB8880 Bitmap.ARGB8880},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0888 Bitmap.ARGB0888},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0880 Bitmap.ARGB0880},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB4444 Bitmap.ARGB4444},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB4440 Bitmap.ARGB4440},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0444 Bitmap.ARGB0444},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0440 Bitmap.ARGB0440},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB3553 Bitmap.ARGB3553},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB3550 Bitmap.ARGB3550},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0353 Bitmap.ARGB0353},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0350 Bitmap.ARGB0350},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB2222 Bitmap.ARGB2222},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB2220 Bitmap.ARGB2220},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0222 Bitmap.ARGB0222},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0220 Bitmap.ARGB0220},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB1111 Bitmap.ARGB1111},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB1110 Bitmap.ARGB1110},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB1551 Bitmap.ARGB1551},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB1550 Bitmap.ARGB1550},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB1155 Bitmap.ARGB1155},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB1150 Bitmap.ARGB1150},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0111 Bitmap.ARGB0111},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0110 Bitmap.ARGB0110},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0011 Bitmap.ARGB0011},
    * <br>{@link net.rim.device.api.system.Bitmap#ARGB0010 Bitmap.ARGB0010},
    * <br>{@link net.rim.device.api.system.Bitmap#RGB565 Bitmap.RGB565},
    * <br>{@link net.rim.device.api.system.Bitmap#RGB555 Bitmap.RGB555},
    * <br>{@link net.rim.device.api.system.Bitmap#RGB444 Bitmap.RGB444},
    * <br>{@link net.rim.device.api.system.Bitmap#RBGx444 Bitmap.RBGx444},
    * <br>{@link net.rim.device.api.system.Bitmap#RGB333 Bitmap.RGB333},
    * <br>{@link net.rim.device.api.system.Bitmap#RGB222 Bitmap.RGB222},
    * <br>{@link net.rim.device.api.system.Bitmap#RGB111 Bitmap.RGB111}, or
    * <br>{@link net.rim.device.api.system.Bitmap#RGB000 Bitmap.RGB000}</p>
    * <p>If the image does have a color table, one of the following is returned:</p>
    * <p>{@link net.rim.device.api.system.Bitmap#COLTABLE_PALETTE_ARGB8880 Bitmap.COLTABLE_PALETTE_ARGB8880},
    * <br>{@link net.rim.device.api.system.Bitmap#COLTABLE_PALETTE_ARGB8888 Bitmap.COLTABLE_PALETTE_ARGB8888},
    * <br>{@link net.rim.device.api.system.Bitmap#COLTABLE_PALETTE_RGB888 Bitmap.COLTABLE_PALETTE_RGB888}, or
    * <br>{@link net.rim.device.api.system.Bitmap#COLTABLE_PALETTE_NAMED Bitmap.COLTABLE_PALETTE_NAMED}</p>
    * <p>{@link net.rim.device.api.system.Bitmap#COLTABLE_PALETTE_NAMED Bitmap.COLTABLE_PALETTE_NAMED} is returned if the color table
    * is a palette ID, meaning that another table is used to map the palette ID to a bitmap type.</p>
    * @param maxBitmapType The maximum bitmap type, which must be one of the constants defined in {@link net.rim.device.api.system.Bitmap}.
    * @return The bitmap type of the image or -1 if the value is invalid.
    */
   public native int getBitmapType(int maxBitmapType);

   /**
    * Retrieves the MIME type for this BMPEncodedImage ("image/bmp").
    * @return The MIME type for this encoded image.
    */
   public native String getMIMEType();
}
