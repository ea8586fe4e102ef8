package net.rim.device.api.barcodelib;

import java.io.IOException;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import net.rim.device.api.amms.control.camera.ImageDecoderListener;
import net.rim.device.api.amms.control.camera.ImageScanner;
import net.rim.device.api.ui.Field;

/**
 * Class that provides an interface to the camera field.
 */
public final class BarcodeScanner extends ImageScanner {

  /**
   * Default constructor.
   *
   * @param decoder the barcode decoder.
   * @param listener the listener to notify.
   * @throws IOException if an input/output exception occurs.
   * @throws MediaException if the player cannot find start.
   */
  public BarcodeScanner(final BarcodeDecoder decoder, final BarcodeDecoderListener listener) throws IOException, MediaException {
  }

  /**
   * Constructor with a generic image decoder listener.
   * @param decoder the barcode decoder.
   * @param listener a Barcode Scanner listener
   * @throws IOException if an input/output exception occurs.
   * @throws MediaException if the player cannot find start.
   */
  public BarcodeScanner(final BarcodeDecoder decoder, final ImageDecoderListener listener) throws IOException, MediaException {
  }

  /**
   * Gets the player for this scanner.
   *
   * @return the player.
   */
  public native Player getPlayer();

  /**
   * Gets the video controller for the player.
   *
   * @return the video control.
   */
  public native VideoControl getVideoControl();

  /**
   * Gets the view port field for displaying the video image.
   *
   * @return the overlay viewfinder field.
   */
  public native Field getViewfinder();

  /**
   * Gets the view port field for displaying the video image without any overlays.
   *
   * @return the viewfinder field.
   */
  public final native Field getVanillaViewfinder();

  /**
   * Starts the scanning of frames to produce a String decoded from the barcode.
   *
   * @see #setBarcodeDecoder(BarcodeDecoder)
   * @throws MediaException if the playing attempt could not be made.
   */
  public native void startScan() throws MediaException;

  /**
   * Stops the scanning of frames.
   *
   * @throws MediaException if the playing attempt could not be made.
   */
  public native void stopScan() throws MediaException;

  /**
   * Sets a barcode decoder.
   *
   * @param decoder the barcode decoder.
   * @throws IllegalArgumentException if an illegal or inappropriate argument was passed to
   * the method.
   */
  public native void setBarcodeDecoder(final BarcodeDecoder decoder) throws IllegalArgumentException;
}
