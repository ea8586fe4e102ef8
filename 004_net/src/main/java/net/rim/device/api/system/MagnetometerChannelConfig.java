/*
 * Native accessors read the frequency and read or set the foreground and background modes; the
 * frequency has no setter in this class.
 */
package net.rim.device.api.system;

public final class MagnetometerChannelConfig {
   public MagnetometerChannelConfig() {
   }

   public MagnetometerChannelConfig(int frequency) {
   }

   public MagnetometerChannelConfig(int frequency, boolean foregroundMode, boolean backgroundMode) {
   }

   public native int getFrequency();

   public native boolean isForegroundMode();

   public native void setForegroundMode(boolean foregroundMode);

   public native boolean isBackgroundMode();

   public native void setBackgroundMode(boolean backgroundMode);
}
