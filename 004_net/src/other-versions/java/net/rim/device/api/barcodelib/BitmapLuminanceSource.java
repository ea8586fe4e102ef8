package net.rim.device.api.barcodelib;

import com.google.zxing.LuminanceSource;

import net.rim.device.api.system.Bitmap;

/** A class that performs operations on an array of black and white pixels. */
public final class BitmapLuminanceSource extends LuminanceSource {

  /**
   * Constructor for entire image.
   *
   * @param bitmap the bitmap.
   * @throws IllegalArgumentException if the input image is completely transparent.
   */
  public BitmapLuminanceSource(Bitmap bitmap) {
    // The reported size is always the full bitmap's width and height. A null bitmap throws
    // NullPointerException here, before the superclass constructor runs.
    super(bitmap.getWidth(), bitmap.getHeight());
  }

  /**
   * Constructor to crop an image.
   *
   * @param bitmap the bitmap to crop.
   * @param x the left x coordinate.
   * @param y the top y coordinate.
   * @param width the width.
   * @param height the height.
   * @throws IllegalArgumentException if the input could not be cropped with the given parameters.
   */
  public BitmapLuminanceSource(final Bitmap bitmap, final int x, final int y, final int width, final int height) {
    // The reported size is the crop size only; x and y do not change it. Cropping 100 by 50 from a
    // 640 by 480 bitmap gives a 100 by 50 source.
    super(width, height);
  }

  /**
   * @see com.google.zxing.LuminanceSource#getRow(int, byte[])
   */
  public native byte[] getRow(final int rowNumber, final byte[] rowArray);

  /**
   * @see com.google.zxing.LuminanceSource#getMatrix()
   */
  public native byte[] getMatrix();
}
