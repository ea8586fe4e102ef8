package net.rim.device.api.barcodelib;

import com.google.zxing.common.ByteMatrix;

import net.rim.device.api.system.Bitmap;

/** Helper class to create a Bitmap from a ByteMatrix. */
public final class BarcodeBitmap {
  /**
   * Generates a barcode bitmap.
   *
   * @param rainbowedMatrix the matrix.
   *
   * @return the bitmap.
   *
   * @throws IllegalArgumentException if the input matrix is not n-rainbowed grayscale.
   */
  public static native Bitmap createBitmap(ByteMatrix rainbowedMatrix);

  /**
   * Generates a barcode bitmap.
   *
   * @param rainbowedMatrix the matrix.
   * @param scale the scale; if less than 1, a minimum value of 1 is used.
   * @return the bitmap.
   * @throws IllegalArgumentException if the input matrix is not n-rainbowed grayscale.
   */
  public static native Bitmap createBitmap(ByteMatrix rainbowedMatrix, int scale);

}
