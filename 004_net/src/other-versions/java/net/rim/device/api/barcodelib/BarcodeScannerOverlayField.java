package net.rim.device.api.barcodelib;

import com.google.zxing.ResultPoint;

import javax.microedition.media.control.VideoControl;

import net.rim.device.api.amms.control.camera.ViewfinderOverlay;
import net.rim.device.api.ui.Graphics;

/** A viewfinder overlay with possible targets and camera guides. */
public class BarcodeScannerOverlayField extends ViewfinderOverlay.VideoControlOverlayField {
  /**
   * Constructor of the overlay viewfinder.
   *
   * @param decoder the barcode decoder.
   * @param videoControl the player's video controller.
   */
  public BarcodeScannerOverlayField(final BarcodeDecoder decoder, final VideoControl videoControl) {
  }

  /**
   * Used by the barcode scanner to display targets when found.
   * Removes based on age property. Does not reset age when called again.
   *
   * @param point the result point.
   */
  public native void addResultPoint(ResultPoint point);

  /**
   * Used by the barcode scanner to enable the indication of a framing rectangle.
   *
   * @param enable <code>true</code> to enable the rectangle hint; <code>false</code> to disable it.
   */
  public native void enableRectangeHint(boolean enable);

  /**
   * Used by the barcode scanner to enable the indication of a barcode scan line.
   *
   * @param enable <code>true</code> to enable the scan line hint; <code>false</code> to disable it.
   */
  public native void enableScanLineHint(boolean enable);

  /**
   * @see net.rim.device.api.ui.Field#paint(Graphics)
   */
  protected native void paint(Graphics graphics);
}
