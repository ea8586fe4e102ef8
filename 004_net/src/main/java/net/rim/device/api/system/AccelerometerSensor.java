/*
 * Exposes the accelerometer through native calls: static methods check support and open a Channel
 * for an Application (raw, orientation-only or per an AccelerometerChannelConfig), and the Channel
 * then handles listeners, polling and closing.
 */
package net.rim.device.api.system;

public class AccelerometerSensor {
   public static final int ORIENTATION_LEFT_UP = 0;
   public static final int ORIENTATION_RIGHT_UP = 1;
   public static final int ORIENTATION_TOP_UP = 2;
   public static final int ORIENTATION_BOTTOM_UP = 3;
   public static final int ORIENTATION_FRONT_UP = 4;
   public static final int ORIENTATION_BACK_UP = 5;
   /**
    * Set at 10, outside the 0 to 5 range used by the six known orientations.
    */
   public static final int ORIENTATION_UNKNOWN = 10;
   public static final int G_FORCE_VALUE = 1000;

   public static native boolean isSupported();

   public static native AccelerometerSensor.Channel openRawDataChannel(Application application);

   public static native AccelerometerSensor.Channel openOrientationDataChannel(Application application);

   public static native AccelerometerSensor.Channel openChannel(Application application, AccelerometerChannelConfig config) throws IllegalStateException, IllegalArgumentException;

   public static class Channel {
      /**
       * The four listener methods synchronize on the Channel, so registration calls run one at a
       * time; close, isOpen and the data getters do not.
       */
      public synchronized native void setAccelerometerListener(AccelerometerListener listener);

      public synchronized native void addAccelerometerListener(AccelerometerListener listener);

      public synchronized native void removeAccelerometerListener();

      public synchronized native void removeAccelerometerListener(AccelerometerListener listener);

      public native void close();

      public native boolean isOpen();

      /**
       * Fills a caller-supplied short array rather than returning a new one, and declares both
       * IllegalArgumentException and IllegalStateException.
       */
      public native void getLastAccelerationData(short[] data) throws IllegalArgumentException, IllegalStateException;

      public native AccelerometerData getAccelerometerData() throws IllegalStateException;

      public native int getOrientation() throws IllegalStateException;

      public native boolean isActive();
   }
}
