package net.rim.device.api.barcodelib;

import com.google.zxing.MultiFormatReader;

import java.util.Hashtable;

import net.rim.device.api.amms.control.camera.ImageDecoder;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.XYRect;

/**
 * The core decoder class that implements the ImageDecoder interface.
 */
public class BarcodeDecoder implements ImageDecoder {

  /**
   * Instantiate BarcodeDecoder without hints.
   */
  public BarcodeDecoder() {
  }

  /**
   * Constructor.
   *
   * @param hints the hints.
   * @see DecodeHintType
   */
  public BarcodeDecoder(final Hashtable hints) {
  }

  /**
   * Converts an image represented by a set of bytes to a target object. In this case, the
   * target object is a String corresponding to the barcode data.
   *
   * @param imageData byte array, assumed to contain a full frame of the YUV video format.
   * @param imageHeight the height of the video image.
   * @param imageWidth the width of the video image.
   * @return String contained within the image.
   * @see com.google.zxing.common.HybridBinarizer
   */
  public native Object decode(final byte[] imageData, final int imageHeight, final int imageWidth);

  /**
   * Set the framing rectangle to crop the image to.
   *
   * @param rect the XYRect representing the cropping area.
   * @param imageHeight the height of the camera image.
   * @param imageWidth the width of the camera image.
   */
  public native void crop(final XYRect rect, final int imageHeight, final int imageWidth);

  /**
   * Enables the decode method to crop or not to crop the image.
   *
   * @param enable <code>true</code> to enable cropping; <code>false</code> otherwise.
   */
  public final native void enableCrop(final boolean enable);

  /**
   * Determines if cropping should be done.
   *
   * @return <code>true</code> if cropping enabled; <code>false</code> if cropping disabled.
   */
  public final native boolean isCrop();

  /**
   * Generates a rectangle within the passed-in overall rectangle to correspond to the image
   * snapshot underneath.
   *
   * @param rect the rect.
   * @param height the height.
   * @param width the width.
   */
  public static native void getFramingRect(final XYRect rect, final int height, final int width);

  /**
   * Returns the hints.
   *
   * @return the hints.
   * @see DecodeHintType
   */
  public native Hashtable getHints();

  /**
   * Returns the reader.
   * @return the MultiformatReader.
   */
  public native MultiFormatReader getReader();

  /**
   * @see com.google.zxing.Reader#decode(BinaryBitmap, Map)
   */
  public native Object decode(final Bitmap image);
}
