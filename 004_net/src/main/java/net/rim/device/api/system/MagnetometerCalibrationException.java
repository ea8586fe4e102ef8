/*
 * Checked exception, constructed with or without a detail message passed to Exception.
 */
package net.rim.device.api.system;

public class MagnetometerCalibrationException extends Exception {
   public MagnetometerCalibrationException() {
   }

   public MagnetometerCalibrationException(String message) {
      super(message);
   }
}
