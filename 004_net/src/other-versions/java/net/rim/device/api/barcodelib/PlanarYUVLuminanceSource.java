package net.rim.device.api.barcodelib;

import com.google.zxing.LuminanceSource;

/** This object extends LuminanceSource to provide a view of barcode prepared from YUV formatted image data. */
public final class PlanarYUVLuminanceSource extends LuminanceSource {

  /** @see LuminanceSource#LuminanceSource(int, int) */
  public PlanarYUVLuminanceSource(final byte[] planarYUVData, final int dataWidth, final int dataHeight) {
    // The whole frame is used, so the data dimensions are also the reported dimensions.
    super(dataWidth, dataHeight);
  }

  /**
   * @see com.google.zxing.LuminanceSource#LuminanceSource(int, int)
   * @see com.google.zxing.common.GlobalHistogramBinarizer
   */
  public PlanarYUVLuminanceSource(final byte[] yuvData, final int dataWidth, final int dataHeight, final int x, final int y, final int width,
      final int height) {
    // The reported size is the crop window, not the frame. A 200 by 200 window in a 640 by 480
    // frame gives a 200 by 200 source.
    super(width, height);
  }

  /**
   * @see LuminanceSource#getRow(int, byte[])
   */
  public native byte[] getRow(int y, byte[] row);

  /**
   * @see LuminanceSource#getMatrix()
   */
  public native byte[] getMatrix();
}
